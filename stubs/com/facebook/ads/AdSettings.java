/* Stand-in for Audience Network's ad settings: logs the data processing options it is given. */
package com.facebook.ads;

import android.util.Log;

import java.util.Arrays;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
        Log.i("AudienceNetwork", "dataProcessingOptions=" + Arrays.toString(options));
    }
}
