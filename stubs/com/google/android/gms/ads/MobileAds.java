/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK entry point: initialization completes on the
 * main looper. Test switch: noFill makes every AdMob load fail.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static boolean noFill = false;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("Ads", "Mobile Ads initialized");
            listener.onInitializationComplete(new InitializationStatus() {});
        });
    }
}
