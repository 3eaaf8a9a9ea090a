/*
 * Stand-in for AppLovin MAX's rewarded ad (behaviour in MaxFullscreenAd): the viewer watches to
 * the end and is rewarded, unless the test switch closeEarly is set.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxFullscreenAd {
    public static boolean closeEarly = false;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    @Override
    void watched(MaxAd ad) {
        if (!closeEarly) ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() {});
    }
}
