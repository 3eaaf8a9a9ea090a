/*
 * Stand-in for AdMob's rewarded ad (see FullScreenAd). Test switch: closeEarly makes the viewer
 * close it before the reward.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static boolean closeEarly = false;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        load(callback, RewardedAd::new);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(() -> {
            if (!closeEarly) listener.onUserEarnedReward(new RewardItem() {});
        });
    }
}
