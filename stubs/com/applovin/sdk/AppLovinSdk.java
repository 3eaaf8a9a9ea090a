/*
 * Stand-in for the AppLovin MAX SDK entry point: initialization completes on the main looper.
 * Test switches: noFill makes every MAX load fail; revenue is what each impression pays.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {
    public static boolean noFill = false;
    public static double revenue = 0;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public void initialize(final AppLovinSdkInitializationConfiguration config, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("AppLovinSdk", "initialized: key=" + config.sdkKey + ", mediation=" + config.mediationProvider);
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }
}
