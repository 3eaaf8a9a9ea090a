/*
 * Wraps the Google Mobile Ads SDK for interstitial, rewarded, banner and app-open ads and reports
 * each ad's progress back through AdsHelper's static callbacks. One lazily built instance holds at
 * most one loaded ad of each format, plus flags that keep a second load of a format from starting
 * while one is in flight. init starts the SDK once; its completion marks the SDK ready and makes
 * the first requests, each of which returns early unless AdsHelper's matching request flag is set.
 * A show method drops the held ad before showing it, and the close callback loads the next one, so
 * each loaded ad is shown at most once. App-open loads skip the ready check and can also be
 * started when AppLovin finishes starting.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.games.helper.ads.AdsHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.player.UnityPlayer;

/**
 * Singleton wrapper over Google Mobile Ads (AdMob) interstitial, rewarded, banner and app-open
 * ads. AppLovinAds also reports its own init and load failures here.
 */
public class AdHub {
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static AdHub instance;

    /**
     * Holds a loaded ad not yet shown; null means none is ready, and showFull sets it back to null
     * before showing.
     */
    private InterstitialAd interstitialAd = null;
    private RewardedAd rewardedAd = null;
    /**
     * Non-null as soon as requestBanner builds the view, before it has loaded; bannerReady tracks
     * the load.
     */
    private AdView bannerView = null;
    private AppOpenAd appOpenAd = null;

    /**
     * sdkState is -1 before start, 0 while initializing and 1 once ready. rewardState is -1 before
     * any load, 0 while loading or after a failure, and 1 when loaded.
     */
    private int sdkState = -1;
    /**
     * Set just before a load starts and cleared in both load callbacks; with the ad field it keeps
     * at most one interstitial load in flight.
     */
    private boolean interstitialLoading = false;
    private boolean rewardLoading = false;
    private boolean openAdLoading = false;
    private int rewardState = -1;
    /**
     * Set on the first successful banner load; nothing resets it.
     */
    private boolean bannerReady = false;
    /**
     * Cleared at the start of each rewarded show and set by the reward listener; the dismiss
     * callback reads it.
     */
    private boolean rewardGranted = false;

    public static AdHub getInstance() {
        if (AdHub.instance == null) {
            AdHub.instance = new AdHub();
        }
        return AdHub.instance;
    }

    public void init() {
        // Only the first call proceeds. sdkState leaves -1 here and nothing sets it back.
        if (this.sdkState != -1) {
            return;
        }

        this.sdkState = 0;

        MobileAds.initialize(UnityPlayer.currentActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                // Must be 1 before the request calls, since each returns early otherwise.
                AdHub.this.sdkState = 1;
                AdHub.this.requestBanner();
                AdHub.this.requestFull();
                AdHub.this.requestGift();
                if (AdsHelper.mRequestOpenAd) {
                    AdHub.this.loadOpenAd();
                }
            }
        });
    }

    public void requestFull() {
        // Does nothing before the SDK is ready, when not asked for, or while an ad is loaded or
        // loading.
        if (this.sdkState != 1 || !AdsHelper.mRequestFull || this.interstitialAd != null || this.interstitialLoading) {
            return;
        }

        // Set before the load call, so a second requestFull made while this load runs returns at
        // the check above.
        this.interstitialLoading = true;
        InterstitialAd.load(UnityPlayer.currentActivity, "YOUR_ADMOB_INTERSTITIAL_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                AdHub.this.interstitialLoading = false;
                AdHub.this.interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        AdsHelper.javaOnShowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_ADMODE);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        AdsHelper.javaOnShowFull(AdsHelper.ADS_S_DID_DIS, AdsHelper.ADS_TYPE_ADMODE);
                        // Loads the next interstitial right after the close, but only while
                        // AdsHelper.mRequestFull is still true.
                        AdHub.this.requestFull();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        // A failed show is reported with the same closed status as a normal
                        // dismissal, so the game resumes the same way in both cases.
                        AdsHelper.javaOnShowFull(AdsHelper.ADS_S_DID_DIS, AdsHelper.ADS_TYPE_ADMODE);
                        AdHub.this.requestFull();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // No retry here: the next requestFull loads again.
                AdHub.this.interstitialLoading = false;
                AdsHelper.javaOnShowFull(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_ADMODE);
            }
        });
    }

    public void requestGift() {
        if (this.sdkState != 1 || !AdsHelper.mRequestGift || this.rewardedAd != null || this.rewardLoading) {
            return;
        }

        this.rewardLoading = true;
        // rewardState becomes 0 as soon as a load starts, so getStatusGift reads 0 both during a
        // load and after a failed one.
        this.rewardState = 0;
        RewardedAd.load(UnityPlayer.currentActivity, "YOUR_ADMOB_REWARDED_ID", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                AdHub.this.rewardLoading = false;
                AdHub.this.rewardedAd = ad;
                AdHub.this.rewardState = 1;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        AdsHelper.javaOnShowGift(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_ADMODE);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // rewardGranted is set only by onUserEarnedReward during this show.
                        AdsHelper.javaOnShowGift(AdHub.this.rewardGranted ? AdsHelper.ADS_S_COM : AdsHelper.ADS_S_NOT_COM, AdsHelper.ADS_TYPE_ADMODE);
                        AdHub.this.requestGift();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        // A show that fails is reported as not completed, and no reward is given.
                        AdsHelper.javaOnShowGift(AdsHelper.ADS_S_NOT_COM, AdsHelper.ADS_TYPE_ADMODE);
                        AdHub.this.requestGift();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                AdHub.this.rewardLoading = false;
                AdsHelper.javaOnShowGift(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_ADMODE);
            }
        });
    }

    public void requestBanner() {
        // Because bannerView is set before loadAd, any later call returns here whether or not the
        // first load succeeded.
        if (this.sdkState != 1 || !AdsHelper.mRequestBanner || this.bannerView != null) {
            return;
        }

        // Full-screen container over the Unity content, one per banner view.
        RelativeLayout ll = new RelativeLayout(UnityPlayer.currentActivity);
        // addContentView places the container above the existing content, so the banner is drawn
        // over the game's view.
        UnityPlayer.currentActivity.addContentView(ll, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Top centre; showBanner sets the top margin.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        this.bannerView = new AdView(UnityPlayer.currentActivity);
        // getBannerHeight measures this same fixed size, so changing the size here means changing
        // it there too.
        this.bannerView.setAdSize(AdSize.BANNER);
        this.bannerView.setAdUnitId("YOUR_ADMOB_BANNER_ID");
        this.bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AdHub.this.bannerReady = true;
                // A banner asked for before it loaded is shown now.
                if (AdsHelper.isShowBanner) {
                    AdHub.this.showBanner();
                }
            }
        });
        ll.addView(this.bannerView, adParams);
        // Starts hidden until showBanner.
        this.bannerView.setVisibility(View.GONE);
        this.bannerView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns true once the show is handed to the UI thread, before the ad appears; a failure to
     * show arrives later through onAdFailedToShowFullScreenContent.
     */
    public boolean showFull() {
        if (this.interstitialAd == null) {
            return false;
        }

        // An AdMob ad shows once, so it is dropped here and the next one loads after the close.
        final InterstitialAd ad = this.interstitialAd;
        this.interstitialAd = null;
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
        // it to the main looper.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show(UnityPlayer.currentActivity);
            }
        });
        return true;
    }

    public boolean showGift() {
        if (this.rewardedAd == null) {
            return false;
        }

        final RewardedAd ad = this.rewardedAd;
        this.rewardedAd = null;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared inside the task, just before show, so a reward earned in an earlier show
                // cannot count for this one.
                AdHub.this.rewardGranted = false;
                ad.show(UnityPlayer.currentActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem reward) {
                        AdHub.this.rewardGranted = true;
                    }
                });
            }
        });
        return true;
    }

    public int getStatusGift() {
        return this.rewardState;
    }

    public boolean showBanner() {
        // Both checks are needed: the view exists from the moment the request starts, but it can
        // be shown only after onAdLoaded.
        if (this.bannerView == null || !this.bannerReady) {
            return false;
        }

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) AdHub.this.bannerView.getLayoutParams();
                // topMargin is in pixels, and the position is rounded to a whole pixel, for
                // example 40.6 gives 41.
                layoutParams.topMargin = Math.round(AdsHelper.mPositionBanner);
                AdHub.this.bannerView.setLayoutParams(layoutParams);
                AdHub.this.bannerView.setVisibility(View.VISIBLE);
                // The status and network type go out as one string joined by "-", unlike the
                // two-argument full-screen callbacks.
                AdsHelper.javaOnVisibleBanner(AdsHelper.ADS_S_WILL_SHOW + "-" + AdsHelper.ADS_TYPE_ADMODE);
            }
        });
        return true;
    }

    public void hideBanner() {
        // Before the banner loads, nothing is hidden and no callback is sent.
        if (this.bannerView == null || !this.bannerReady) {
            return;
        }

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHub.this.bannerView.setVisibility(View.GONE);
                AdsHelper.javaOnVisibleBanner(AdsHelper.ADS_S_DID_DIS + "-" + AdsHelper.ADS_TYPE_ADMODE);
            }
        });
    }

    public boolean isShowingBanner() {
        if (this.bannerView == null) {
            return false;
        }
        // Reports the requested state in AdsHelper, as AppLovinAds does.
        return AdsHelper.isShowBanner;
    }

    public int getBannerHeight() {
        if (this.bannerView == null) {
            return 0;
        }
        // AdSize.BANNER is 320 by 50 dp, so on a screen with density 3.0 this returns 150 pixels.
        return AdSize.BANNER.getHeightInPixels(UnityPlayer.currentActivity);
    }

    private void loadOpenAd() {
        // Needs no init: AdMob starts itself on the first load, so MAX-only games get open ads too.
        if (this.appOpenAd != null || this.openAdLoading) {
            return;
        }

        // Cleared in both callbacks; a failed load leaves appOpenAd null, so the next showOpenAd
        // or dismissal tries again.
        this.openAdLoading = true;
        AppOpenAd.load(UnityPlayer.currentActivity, "YOUR_ADMOB_APP_OPEN_ID", new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AdHub.this.openAdLoading = false;
                AdHub.this.appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                AdHub.this.openAdLoading = false;
            }
        });
    }

    public void showOpenAd() {
        if (this.appOpenAd == null) {
            // With no ad held, the call only starts a load and shows nothing, so the game must
            // call again once the ad has loaded.
            this.loadOpenAd();
            return;
        }

        final AppOpenAd ad = this.appOpenAd;
        this.appOpenAd = null;
        // The callback is attached before show so that the shown and dismissed events are caught.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                AdsHelper.javaOnShowOpenAd(AdsHelper.ADS_S_WILL_SHOW + "-" + AdsHelper.ADS_TYPE_ADMODE);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                AdsHelper.javaOnShowOpenAd(AdsHelper.ADS_S_DID_DIS + "-" + AdsHelper.ADS_TYPE_ADMODE);
                AdHub.this.loadOpenAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                // Unlike a dismissal, a failed show sends nothing to AdsHelper; it only starts a
                // new load.
                AdHub.this.loadOpenAd();
            }
        });
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show(UnityPlayer.currentActivity);
            }
        });
    }

    public void onAppLovinInitialized() {
        // A game that runs MAX alone still gets app-open ads from AdMob.
        if (AdsHelper.mRequestOpenAd) {
            this.loadOpenAd();
        }
    }

    /**
     * Only the failure is passed on, tagged as MAX; no retry is started here.
     */
    public void onInterstitialLoadFailed() {
        AdsHelper.javaOnShowFull(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_MAX);
    }

    public void onRewardedLoadFailed() {
        AdsHelper.javaOnShowGift(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_MAX);
    }
}
