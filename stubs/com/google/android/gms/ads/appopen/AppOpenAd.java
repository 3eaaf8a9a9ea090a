/* Stand-in for AdMob's app-open ad (see FullScreenAd). */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    /**
     * Unlike AdMob, this ignores the context, ad unit and request, so MobileAds.noFill alone
     * decides the result.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        load(callback, AppOpenAd::new);
    }

    public void show(Activity activity) {
        present(() -> { });
    }
}
