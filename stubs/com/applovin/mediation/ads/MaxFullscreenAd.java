/*
 * Stand-in for what AppLovin MAX's interstitial and rewarded ads share: a load posted on the main
 * looper that fails while AppLovinSdk.noFill is set, and a show that calls displayed, revenue,
 * (rewarded: reward) and hidden in the SDK's order. The ad pays AppLovinSdk.revenue.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /**
     * Network name is always "AppLovin" here; real ads name the network that served them.
     */
    static MaxAd ad(final String adUnitId, final MaxAdFormat format) {
        final double revenue = AppLovinSdk.revenue;
        return new MaxAd() {
            public double getRevenue() { return revenue; }
            public String getNetworkName() { return "AppLovin"; }
            public MaxAdFormat getFormat() { return format; }
            public String getAdUnitId() { return adUnitId; }
        };
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        loaded = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.noFill) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {});
            } else {
                loaded = ad(adUnitId, format);
                listener.onAdLoaded(loaded);
            }
        });
    }

    public void showAd(Activity activity) {
        MaxAd ad = loaded;
        loaded = null;
        if (ad == null) {
            listener.onAdDisplayFailed(null, new MaxError() {});
            return;
        }
        // Every callback runs inside showAd, whereas the real ad calls hidden only when the viewer
        // closes it.
        listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        watched(ad);
        listener.onAdHidden(ad);
    }

    void watched(MaxAd ad) {
    }
}
