/*
 * Stand-in for the Audience Network SDK entry point: initialization completes at once.
 * Test switch: noFill makes every native ad load fail.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    public static boolean noFill = false;

    public static void initialize(Context context) {
        Log.i("AudienceNetwork", "initialized");
    }
}
