/*
 * Manages AppLovin MAX ads for the Unity activity through one shared instance. It initializes the
 * SDK once, then creates at most one banner, one interstitial and one rewarded ad, each only if
 * its AdsHelper request flag is set. Ad listeners set readiness flags, report display and close
 * outcomes to AdsHelper as numeric codes, reload after each close or failed display, and retry
 * failed full-screen loads with growing delays. The show and hide methods check readiness and then
 * post the view work to the UI thread. This object is the revenue listener of every ad it creates
 * and forwards each paid impression to Firebase Analytics and AppsFlyer.
 */
package app.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.facebook.ads.AdSettings;
import com.games.helper.ads.AdsHelper;
import com.games.helper.game.GameHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AppLovinAds implements MaxAdRevenueListener {
    /**
     * Created lazily by getInstance on first use and kept for the process lifetime.
     */
    private static AppLovinAds instance;

    private MaxInterstitialAd interstitialAd = null;
    private MaxRewardedAd rewardedAd = null;
    private MaxAdView bannerView = null;
    private MaxAppOpenAd appOpenAd = null;

    /**
     * -1 before initSdk, 0 while the SDK initializes, 1 once its callback has run; initSdk
     * proceeds only from -1 and the create methods only from 1.
     */
    private int sdkState = -1;
    /**
     * Set true by onAdLoaded and cleared whenever a new load starts, so a show is refused between
     * a close and the next successful load.
     */
    private boolean interstitialReady = false;
    private boolean rewardReady = false;
    /**
     * Exposed through getRewardState: -1 before the rewarded ad is first loaded, 0 while a load is
     * pending or after a failure, 1 once an ad has loaded.
     */
    private int rewardState = -1;
    private boolean bannerReady = false;
    /**
     * Set by onUserRewarded and cleared before each show and on display; onAdHidden reads it to
     * pick the outcome code.
     */
    private boolean rewardGranted = false;

    /**
     * Exponents for the retry delay; each is reset to 0 by a successful load of its format.
     */
    private int interstitialRetries = 0;
    private int rewardRetries = 0;

    /**
     * Called only from listeners of an already created interstitial, so interstitialAd is non-null
     * here.
     */
    private void loadInterstitial() {
        this.interstitialReady = false;
        this.interstitialAd.loadAd();
        GameHelper.logFirEventNotParam("inter_attempt");
    }

    private void loadRewardedAd() {
        this.rewardState = 0;
        this.rewardReady = false;
        this.rewardedAd.loadAd();
        GameHelper.logFirEventNotParam("reward_attempt");
    }

    public static AppLovinAds getInstance() {
        if (AppLovinAds.instance == null) {
            AppLovinAds.instance = new AppLovinAds();
        }
        return AppLovinAds.instance;
    }

    /**
     * Returns false if the ad was never created or is not loaded; in the not-created case creation
     * is scheduled so a later call can succeed, though it still waits on sdkState and
     * AdsHelper.mRequestFull. True means the show was posted, not that the ad appeared.
     */
    public boolean showInterstitial() {
        if (this.interstitialAd == null || !this.interstitialReady || !this.interstitialAd.isReady()) {
            if (this.interstitialAd == null) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppLovinAds.this.createInterstitial();
                    }
                });
            }
            return false;
        }

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLovinAds.this.interstitialAd.showAd(UnityPlayer.currentActivity);
                GameHelper.logFirEventNotParam("inter_show");
            }
        });

        return true;
    }

    /**
     * Same checks as showInterstitial, but for the rewarded ad and its AdsHelper.mRequestGift
     * flag.
     */
    public boolean showRewardedAd() {
        if (rewardedAd == null || !rewardReady || !rewardedAd.isReady()) {
            if (rewardedAd == null) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppLovinAds.this.createRewardedAd();
                    }
                });
            }
            return false;
        }

        //Show ad
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared before the show so a reward from an earlier show cannot count toward
                // this one.
                AppLovinAds.this.rewardGranted = false;
                AppLovinAds.this.rewardedAd.showAd(UnityPlayer.currentActivity);
                GameHelper.logFirEventNotParam("reward_show");
            }
        });

        return true;
    }

    public boolean showBanner() {
        if (this.bannerView == null) {
            return false;
        }

        if (!this.bannerReady) {
            return false;
        }

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adds 0.5 before rounding, so 12.3 becomes 13 and a whole 12.0 also becomes 13
                // (12.5 rounds up); the result is used directly as the top margin.
                int dp = Math.round(AdsHelper.mPositionBanner + 0.5f);
                // The cast holds because createBanner gave the view RelativeLayout.LayoutParams.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) AppLovinAds.this.bannerView.getLayoutParams();
                layoutParams.topMargin = dp;
                AppLovinAds.this.bannerView.setLayoutParams(layoutParams);
                AppLovinAds.this.bannerView.setVisibility(View.VISIBLE);
                // Refresh runs only while the banner is visible; hideBanner stops it again.
                AppLovinAds.this.bannerView.startAutoRefresh();
            }
        });

        return true;
    }

    /**
     * Called for the banner, interstitial and rewarded ads alike, since each registers this object
     * as its revenue listener.
     */
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        double revenue = ad.getRevenue();

        // Send ad revenue info to firebase
        Bundle params = new Bundle();
        params.putString("ad_platform", "appLovin");
        params.putString("ad_source", ad.getNetworkName());
        params.putString("ad_format", ad.getFormat().getLabel());
        params.putString("ad_unit_name", ad.getAdUnitId());
        params.putDouble("value", revenue);
        // Both reports label the revenue as US dollars; the amount is passed on as the SDK reports
        // it.
        params.putString("currency", "USD");
        FirebaseAnalytics.getInstance(UnityPlayer.currentActivity).logEvent("ad_impression", params);

        // Send ad revenue info to AppsFlyer
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("ad_unit", ad.getAdUnitId());
        parameters.put("ad_type", ad.getFormat().getLabel());

        // The network that served the ad is reported alongside AppLovin MAX as the mediation
        // network.
        AppsFlyerAdRevenue.logAdRevenue(ad.getNetworkName(), MediationNetwork.applovinmax,
                Currency.getInstance(Locale.US), revenue, parameters);
    }

    /**
     * Polled by callers to see whether a rewarded ad is loaded, loading or failed.
     */
    public int getRewardState() {
        return this.rewardState;
    }

    /**
     * Does nothing before the first banner load, because bannerReady is still false.
     */
    public void hideBanner() {
        if (this.bannerView == null) {
            return;
        }

        if (!this.bannerReady) {
            return;
        }

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLovinAds.this.bannerView.setVisibility(View.GONE);
                AppLovinAds.this.bannerView.stopAutoRefresh();
            }
        });
    }

    /**
     * Only the first call proceeds; repeated calls return at once, even while initialization is
     * still pending.
     */
    public void initSdk() {
        if (sdkState != -1) {
            return;
        }

        sdkState = 0;

        //Ad settings
        AdSettings.setDataProcessingOptions(new String[0]);

        // Initialize the AppLovin SDK
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration
                .builder("YOUR_APPLOVIN_SDK_KEY", UnityPlayer.currentActivity)
                .setMediationProvider("max")
                .build();
        AppLovinSdk.getInstance(UnityPlayer.currentActivity).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // Must be set before the create calls, since each of them returns early unless
                // sdkState is 1.
                AppLovinAds.this.sdkState = 1;
                AppLovinAds.this.createBanner();
                AppLovinAds.this.createInterstitial();
                AppLovinAds.this.createRewardedAd();
                // AdHub is told only after the three create attempts have run.
                AdHub.getInstance().onAppLovinInitialized();
            }
        });
    }

    /**
     * Follows the AdsHelper.isShowBanner flag rather than the view's actual visibility.
     */
    public boolean isBannerShowing() {
        if (this.bannerView == null) {
            return false;
        } else {
            return AdsHelper.isShowBanner;
        }
    }

    /**
     * Needs an initialized SDK, the interstitial request flag and no existing ad; any failed check
     * leaves things unchanged.
     */
    public void createInterstitial() {
        if (this.sdkState != 1)
        {
            return;
        }

        if (!AdsHelper.mRequestFull)
        {
            return;
        }

        // Ad is created before?
        if (this.interstitialAd != null)
        {
            return;
        }

        this.interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", UnityPlayer.currentActivity);

        this.interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                // Resetting the counter makes the next run of failures start again from a 2 second
                // delay.
                AppLovinAds.this.interstitialRetries = 0;
                AppLovinAds.this.interstitialReady = true;

                GameHelper.logFirEventNotParam("inter_load");
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                // Display reports code 2 and a close or failed display reports 7; every call here
                // passes 4 as the second argument.
                AdsHelper.javaOnShowFull(2, 4);
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                AdsHelper.javaOnShowFull(7, 4);
                // Reloads right after a close so the next showInterstitial call finds an ad ready.
                loadInterstitial();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                AdsHelper.javaOnShowFull(7, 4);
                loadInterstitial();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // Retry with exponential backoff, capped at 2^6 seconds
                AppLovinAds.this.interstitialRetries++;
                // Retry 1 waits 2 s, retry 3 waits 8 s, and retry 6 or any later one waits 64 s.
                long delayMs = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, interstitialRetries)));

                // Posted to the main looper, so the reload runs on the main thread whatever thread
                // delivered the failure.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitial();
                    }
                }, delayMs);

                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // AdHub is notified on every failure, including failures of the automatic
                        // retries.
                        AdHub.getInstance().onInterstitialLoadFailed();
                    }
                });

            }
        });
        this.interstitialAd.setRevenueListener(this);

        // Load the first ad
        this.interstitialAd.loadAd();
        GameHelper.logFirEventNotParam("inter_attempt");
    }

    /**
     * Same guards as createInterstitial, using the rewarded request flag.
     */
    public void createRewardedAd() {
        if (sdkState != 1) {
            return;
        }

        if (!AdsHelper.mRequestGift)
        {
            return;
        }

        // Ad is created before?
        if (this.rewardedAd != null)
        {
            return;
        }

        // Obtained from the SDK's per-ad-unit getInstance rather than by a constructor.
        this.rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", UnityPlayer.currentActivity);

        this.rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                AppLovinAds.this.rewardRetries = 0;
                AppLovinAds.this.rewardReady = true;
                AppLovinAds.this.rewardState = 1;

                GameHelper.logFirEventNotParam("reward_load");
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                AppLovinAds.this.rewardGranted = false;
                AdsHelper.javaOnShowGift(2, 4);
            }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Reports 5 when the user earned the reward during this show and 4 when the ad
                // closed without one.
                if (!AppLovinAds.this.rewardGranted)
                {
                    AdsHelper.javaOnShowGift(4, 4);
                } else {
                    AdsHelper.javaOnShowGift(5, 4);
                }
                loadRewardedAd();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                // A failed display reports the same code as a close without a reward.
                AdsHelper.javaOnShowGift(4, 4);
                loadRewardedAd();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // Retry with exponential backoff, capped at 2^6 seconds
                AppLovinAds.this.rewardState = 0;
                AppLovinAds.this.rewardRetries++;
                long delayMs = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, rewardRetries)));

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardedAd();
                    }
                }, delayMs);

                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdHub.getInstance().onRewardedLoadFailed();
                    }
                });
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward)
            {
                // Only recorded here; the outcome is reported when the ad is hidden.
                AppLovinAds.this.rewardGranted = true;
            }
        });
        this.rewardedAd.setRevenueListener(this);

        //Load the first ad
        this.rewardedAd.loadAd();
        GameHelper.logFirEventNotParam("reward_attempt");
    }

    /**
     * Needs an initialized SDK, the banner request flag and no existing banner view; at most one
     * banner is ever made.
     */
    public void createBanner() {
        if (this.sdkState != 1)
        {
            return;
        }
        if (!AdsHelper.mRequestBanner)
        {
            return;
        }

        if (this.bannerView != null)
        {
            return; //Cant create another banner
        }

        //Add layout
        RelativeLayout.LayoutParams oLLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout ll = new RelativeLayout(UnityPlayer.currentActivity);
        ll.setVisibility(View.VISIBLE);
        // A full-screen RelativeLayout is laid over the existing activity content to hold the
        // banner.
        UnityPlayer.currentActivity.addContentView(ll, oLLParams);

        //Add layout param
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(UnityPlayer.currentActivity.getResources().getDimensionPixelSize(R.dimen.banner_width), UnityPlayer.currentActivity.getResources().getDimensionPixelSize(R.dimen.banner_height));
        // Top-aligned and centered; showBanner later moves it down by setting topMargin.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        this.bannerView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID",UnityPlayer.currentActivity);
        this.bannerView.setListener(new MaxAdViewAdListener()
        {
            @Override
            public void onAdExpanded(MaxAd ad) {}

            @Override
            public void onAdCollapsed(MaxAd ad) {}

            @Override
            public void onAdLoaded(final MaxAd ad)
            {
                // Runs on every load, including refreshes, so the banner is shown or hidden again
                // to match AdsHelper.isShowBanner.
                AppLovinAds.this.bannerReady = true;
                if (AdsHelper.isShowBanner) {
                    AppLovinAds.this.showBanner();
                } else {
                    AppLovinAds.this.hideBanner();
                }
            }

            // Failures are ignored and bannerReady keeps its value, so a banner that never loaded
            // stays unshowable.
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
            }

            @Override
            public void onAdDisplayed(final MaxAd ad){}
            @Override
            public void onAdHidden(final MaxAd ad)
            {
            }
            @Override
            public void onAdClicked(final MaxAd ad){}
            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error){}

        });
        this.bannerView.setRevenueListener(this);
        this.bannerView.setLayoutParams(adParams);
        this.bannerView.setBackgroundColor(UnityPlayer.currentActivity.getResources().getColor(R.color.bg_banner_color, UnityPlayer.currentActivity.getTheme()));
        ll.addView(this.bannerView);
        // Starts hidden; only showBanner makes it visible.
        this.bannerView.setVisibility(View.GONE);
        this.bannerView.loadAd();
    }

}
