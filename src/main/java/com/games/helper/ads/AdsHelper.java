/*
 * Bridges Unity calls to several ad providers and holds init, full, gift and banner requests
 * behind a Google UMP consent check. Those methods move to the UI thread, then hand a
 * provider-specific Runnable to processUMP, which runs it at once when consent already allows ads,
 * or queues it in mLsUmp until the consent flow ends. The numeric type argument picks the provider
 * through the ADS_TYPE_* constants, while banner calls pick between two providers by mIsRqChl.
 * Events go back to Unity as delayed UnitySendMessage calls posted on the main-looper handler.
 */
package com.games.helper.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdHub;
import app.ads.FacebookBanner;
import app.ads.AppLovinAds;

public class AdsHelper {
    /**
     * Consent state shared by all entry points: -2 before any init, -1 idle or after a failure
     * (the next request restarts the flow), 0 while the consent request is in flight, 1 once ads
     * may be requested.
     */
    private static int mStatusUmp = -2;
    /**
     * Runnables waiting for consent, run in order by runAfterUMP and then cleared.
     */
    private static List<Runnable> mLsUmp = new ArrayList<>();
    private static ConsentInformation mConsentInfo = null;

    public static float mPositionBanner = -1;

    private static Handler mHander = new Handler(Looper.getMainLooper());

    /**
     * An action is added only while 10 or fewer are queued, so at most 11 come in through here and
     * the next one is dropped without notice; front insertions for isFirst in processUMP skip this
     * cap.
     */
    private static void addAction(Runnable action) {
        if (mLsUmp.size() > 10) {
            return;
        }

        mLsUmp.add(action);
    }

    public static int mWidBanner, mHeiBanner;

    /**
     * Native ads exist only for ADS_TYPE_FB; any other type gets false here, or 0 from the size
     * getters below, without touching a provider.
     */
    public static boolean showAdsNative(int type) {
        if (type == ADS_TYPE_FB) {
            return FacebookBanner.getInstance().showAd();
        }
        return false;
    }

    public static boolean checkShowNative(int type) {
        if (type == ADS_TYPE_FB) {
            return FacebookBanner.getInstance().hasAdView();
        }
        return false;
    }

    public static int getWidNative(int type) {
        if (type == ADS_TYPE_FB) {
            return FacebookBanner.getInstance().getNativeWidth();
        }
        return 0;
    }

    public static int getHeiNative(int type) {
        if (type == ADS_TYPE_FB) {
            return FacebookBanner.getInstance().getNativeHeight();
        }
        return 0;
    }

    /**
     * The taller height is cached on first use and then padded by one eighth with integer
     * division, e.g. 50 gives 50 + 6 = 56; the cache is refilled only while it is 0 or less, so a
     * 0 from both sources is tried again on the next call.
     */
    public static int getHeightBanner() {
        if (mHeiBanner <= 0) {
            // use the taller of the two banner sources
            int fbHei = FacebookBanner.getInstance().getBannerHeight();
            int adHei = AdHub.getInstance().getBannerHeight();
            if (fbHei > adHei) mHeiBanner = fbHei;
            else mHeiBanner = adHei;
        }
        return mHeiBanner + mHeiBanner / 8;
    }

    public static boolean mIsRqChl = false;

    public static boolean isShowBanner = false;

    public static void initAds(final int adsType, boolean isRqChl) {
        // While consent is pending the call is dropped, and mIsRqChl is not updated either.
        if (mStatusUmp == 0) return;
        mIsRqChl = isRqChl;
        UnityPlayer.currentActivity.runOnUiThread(() -> {
            // isFirst puts the init action at the front of the queue, ahead of requests queued
            // earlier; in this class it is also the only call that moves the state off -2 and
            // starts the consent flow.
            requestUmpProcess(() -> {
                switch (adsType) {
                    case ADS_TYPE_ADMODE:
                        AdHub.getInstance().init();
                        break;
                    case ADS_TYPE_FB:
                        FacebookBanner.getInstance().initialize();
                        break;
                    case ADS_TYPE_MAX:
                        AppLovinAds.getInstance().initSdk();
                        break;
                }
            }, true);
        });
    }

    public static int getStatusGift(int type) {
        switch (type) {
            case ADS_TYPE_ADMODE:
                return AdHub.getInstance().getStatusGift();
            case ADS_TYPE_MAX:
                return AppLovinAds.getInstance().getRewardState();
        }
        return 0;
    }

    public static void hideBanner() {
        isShowBanner = false;
        AppLovinAds.getInstance().hideBanner();
        AdHub.getInstance().hideBanner();
    }

    public static boolean isShowingBanner() {
        // mIsRqChl picks the banner provider: false uses AppLovinAds and true uses AdHub, the same
        // split as in showBanner and requestBanner.
        if (!mIsRqChl) return AppLovinAds.getInstance().isBannerShowing();

        return AdHub.getInstance().isShowingBanner();
    }

    public static void javaOnShowFull(final int type, final int isShow) {
        // Unity gets "type-isShow" on AdsManager after 200 ms, e.g. type 4 and isShow 1 give
        // "4-1".
        mHander.postDelayed(() -> UnityPlayer.UnitySendMessage("AdsManager", "nativeOnShowFull", type + "-" + isShow), 200);
    }

    public static void javaOnShowGift(final int type, final int isShow) {
        mHander.postDelayed(() -> UnityPlayer.UnitySendMessage("AdsManager", "nativeOnShowGift", type + "-" + isShow), 200);
    }

    public static void javaOnShowOpenAd(String adsCode) {
        mHander.postDelayed(() -> UnityPlayer.UnitySendMessage("AdsManager", "nativeOnVisibleOpenAd", adsCode), 50);
    }

    public static void javaOnVisibleBanner(String adsCode) {
        mHander.postDelayed(() -> UnityPlayer.UnitySendMessage("AdsManager", "nativeOnVisibleBanner", adsCode), 100);
    }

    private static void processUMP(Runnable ads, boolean isFirst) {
        // From -2 only an isFirst call goes on, switching to -1 so the flow below starts; any
        // other call just waits in the queue.
        if (mStatusUmp == -2) {
            if (!isFirst) {
                addAction(ads);
                return;
            } else mStatusUmp = -1;
        }

        if (mStatusUmp == 1) {
            ads.run();
            return;
        }

        if (mStatusUmp == 0) { //waiting
            if (!isFirst) addAction(ads);
            else mLsUmp.add(0, ads);
            return;
        }

        // State -1: mark as waiting, queue this action and start a consent info update with
        // default parameters.
        mStatusUmp = 0;
        if (!isFirst) addAction(ads);
        else mLsUmp.add(0, ads);

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .build();
        mConsentInfo = UserMessagingPlatform.getConsentInformation(UnityPlayer.currentActivity);
        mConsentInfo.requestConsentInfoUpdate(UnityPlayer.currentActivity, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(UnityPlayer.currentActivity, new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(@Nullable FormError e) {
                                // Queued actions run before the state becomes 1; a dismissal
                                // without error while ads still cannot be requested leaves the
                                // state as it is.
                                if (getConsentInfo().canRequestAds()) {
                                    runPendingActions();
                                    setStatusUmp(1);
                                } else if (e != null) {
                                    setStatusUmp(-1);
                                }
                            }
                        });
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
                        // The queue is kept, so a later request can restart the flow and still run
                        // the earlier actions.
                        setStatusUmp(-1);
                    }
                });
        // Checked right after the asynchronous update starts, so consent the SDK already holds
        // lets the queue run now; the state stays 0 until the dismissal callback changes it.
        if (mConsentInfo.canRequestAds()) {
            runAfterUMP();
        }
    }

    public static void removeNative(final int type) {
        UnityPlayer.currentActivity.runOnUiThread(() -> {
            if (type == ADS_TYPE_FB) FacebookBanner.getInstance().destroyAd();
        });
    }

    public static void requestAdsFull(final int type) {
        // The flag is set before the pending check, so it records the request even when the call
        // returns early.
        mRequestFull = true;
        if (mStatusUmp == 0) return;
        UnityPlayer.currentActivity.runOnUiThread(() -> {
            requestUmpProcess(() -> {
                switch (type) {
                    case ADS_TYPE_ADMODE:
                        AdHub.getInstance().requestFull();
                        break;
                    case ADS_TYPE_MAX:
                        AppLovinAds.getInstance().createInterstitial();
                        break;
                }
            }, false);

        });
    }

    public static void requestAdsGift(final int type) {
        mRequestGift = true;
        if (mStatusUmp == 0) return;
        UnityPlayer.currentActivity.runOnUiThread(() -> {
            requestUmpProcess(() -> {
                switch (type) {
                    case ADS_TYPE_ADMODE:
                        AdHub.getInstance().requestGift();
                        break;
                    case ADS_TYPE_MAX:
                        AppLovinAds.getInstance().createRewardedAd();
                        break;
                }
            }, false);

        });
    }

    public static void requestAdsNative(final int type, final int wid, final int hei
    ) {
        UnityPlayer.currentActivity.runOnUiThread(() -> {
            if (type == ADS_TYPE_FB) {
                FacebookBanner.getInstance().requestNative(wid, hei);
            }
        });
    }

    public static void requestBanner(int px) {
        mRequestBanner = true;
        mPositionBanner = px;
        if (mStatusUmp == 0) return;

        UnityPlayer.currentActivity.runOnUiThread(() -> {
            requestUmpProcess(() -> {
                if (!mIsRqChl) AppLovinAds.getInstance().createBanner();
                else AdHub.getInstance().requestBanner();
            }, false);
        });
    }

    public static void requestOpenAd() {
        // Only records the request; showOpenAd checks it, and a result of 1 in
        // BillingHelper.javaOnResultProducts clears it.
        mRequestOpenAd = true;
    }

    public static boolean mRequestOpenAd = false,
            mRequestBanner = false,
            mRequestFull = false,
            mRequestGift = false;

    private static void runAfterUMP() {
        // The size is read on each pass, so actions added while draining also run before the
        // clear.
        for (int i = 0; i < mLsUmp.size(); i++) {
            mLsUmp.get(i).run();
        }
        mLsUmp.clear();
    }

    public static boolean showBanner() {
        isShowBanner = true;
        if (!mIsRqChl) return AppLovinAds.getInstance().showBanner();

        return AdHub.getInstance().showBanner();
    }

    public static boolean showFullWithType(int type) {
        switch (type) {
            case ADS_TYPE_ADMODE:
                return AdHub.getInstance().showFull();
            case ADS_TYPE_MAX:
                return AppLovinAds.getInstance().showInterstitial();
        }
        return false;
    }

    public static boolean showGiftWithType(int type) {
        switch (type) {
            case ADS_TYPE_ADMODE:
                return AdHub.getInstance().showGift();
            case ADS_TYPE_MAX:
                return AppLovinAds.getInstance().showRewardedAd();
        }
        return false;
    }

    static void setStatusUmp(int status) {
        mStatusUmp = status;
    }

    static ConsentInformation getConsentInfo() {
        return mConsentInfo;
    }

    static void requestUmpProcess(Runnable action, boolean isFirst) {
        processUMP(action, isFirst);
    }

    static void runPendingActions() {
        runAfterUMP();
    }


    public static void showOpenAd() {
        if (mRequestOpenAd) {
            AdHub.getInstance().showOpenAd();
        }
    }

    /**
     * ADS_S_* are status codes; ADS_TYPE_* pick the provider in the switches above, where 2 and 3
     * match no case and get the default results.
     */
    public static final int
            ADS_S_LOADFAIL = 0,
            ADS_S_LOAD_OK = 1,
            ADS_S_WILL_SHOW = 2,
            ADS_S_DID_CLICK = 3,
            ADS_S_NOT_COM = 4,
            ADS_S_COM = 5,
            ADS_S_WILL_DIS = 6,
            ADS_S_DID_DIS = 7,
            ADS_S_START_FAIL = 8,
            ADS_TYPE_ADMODE = 0,
            ADS_TYPE_FB = 1,
            ADS_TYPE_UNITY = 2,
            ADS_TYPE_VUNGLE = 3,
            ADS_TYPE_MAX = 4;
}
