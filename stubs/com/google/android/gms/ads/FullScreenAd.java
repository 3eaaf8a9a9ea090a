/*
 * Stand-in for what AdMob's interstitial, rewarded and app-open ads share (not a class of the real
 * SDK): a load posted on the main looper that fails while MobileAds.noFill is set, and an ad that
 * shows once (showed, reward for a rewarded ad, dismissed); a second show fails.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown = false;

    protected static <T> void load(final AdLoadCallback<T> callback, final Supplier<T> ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.noFill) callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            else callback.onAdLoaded(ad.get());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(Runnable reward) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        callback.onAdShowedFullScreenContent();
        reward.run();
        callback.onAdDismissedFullScreenContent();
    }
}
