package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.unity3d.player.UnityPlayer;

/**
 * Singleton holding one native banner view and its show timing. A lastShowTime of -1 means the ad
 * has not been shown since the last full teardown.
 */
public class FacebookBanner {
    private static FacebookBanner instance;

    private boolean initialized = false;
    private NativeAd nativeAd = null;
    private View adView = null;
    private boolean ready = false;
    private int state = 0;
    private int count = 0;
    private long lastShowTime = -1;
    private float posX = 0;
    private float posY = 0;
    private Handler handler = new Handler(Looper.getMainLooper());

    private FacebookBanner() {
        this.initialized = false;
    }

    public static FacebookBanner getInstance() {
        if (FacebookBanner.instance == null) {
            FacebookBanner.instance = new FacebookBanner();
        }
        return FacebookBanner.instance;
    }

    public boolean hasAdView() {
        return this.adView != null;
    }

    public int getCount() {
        return this.count;
    }

    public int getBannerHeight() {
        // Adds 0.5 before rounding, so a height of 50 gives Math.round(50.5) = 51.
        return Math.round(AdSize.BANNER_HEIGHT_50.getHeight() + 0.5f);
    }

    public int getNativeWidth() {
        if (this.adView == null) {
            return 0;
        }
        return this.adView.getWidth();
    }

    public int getNativeHeight() {
        if (this.adView == null) {
            return 0;
        }
        return this.adView.getHeight();
    }

    public int getState() {
        return this.state;
    }

    public void initialize() {
        // Repeat calls return here, so the Audience Network SDK is initialized at most once.
        if (this.initialized) {
            return;
        }

        this.initialized = true;

        //Ad settings
        AdSettings.setDataProcessingOptions(new String[0]);

        AudienceNetworkAds.initialize(UnityPlayer.currentActivity);
    }

    public void destroyAd() {
        // When lastShowTime is -1 the difference is the current time plus one, far above 20000, so
        // teardown always goes ahead.
        if ((System.currentTimeMillis() - this.lastShowTime) < 20000)
        {
            // Within 20s of first being shown the ad is only hidden, not destroyed
            this.adView.setVisibility(View.GONE);
            return;
        }
        this.lastShowTime = -1;
        this.state = 0;
        this.count = 0;

        if (this.adView != null) {
            this.adView.setVisibility(View.GONE);
            // Removes both the ad view and the container holding it, two levels up the hierarchy.
            ViewGroup oAdViewParent = (ViewGroup)this.adView.getParent();
            if (oAdViewParent != null) {
                oAdViewParent.removeView(this.adView);
                ViewGroup oOuterParent = (ViewGroup)oAdViewParent.getParent();
                if (oOuterParent != null) {
                    oOuterParent.removeView(oAdViewParent);
                }
            }
            this.adView = null;
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
        // setPosition stores values only while posY is below 1, so this reset takes effect only in
        // that case.
        this.setPosition(0, 0);
    }

    public void requestNative(final int wid, final int hei) {
        // A native ad that is loaded or still loading is kept, so repeat requests do nothing.
        if (this.nativeAd != null) {
            return;
        }

        this.state = 1;
        this.ready = false;
        this.nativeAd = new NativeAd(UnityPlayer.currentActivity, "YOUR_NATIVE_PLACEMENT_ID");
        this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                state = 2;
                count++;
                ready = true;

                // Full-screen container over the Unity content, with the ad wid x hei pixels at
                // posX/posY inside it. destroyAd removes both.
                RelativeLayout ll = new RelativeLayout(UnityPlayer.currentActivity);
                UnityPlayer.currentActivity.addContentView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(wid, hei);
                adParams.leftMargin = Math.round(posX);
                adParams.topMargin = Math.round(posY);

                adView = NativeAdView.render(UnityPlayer.currentActivity, nativeAd);
                // Starts hidden. showAd makes it visible.
                adView.setVisibility(View.GONE);
                ll.addView(adView, adParams);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The failed ad is dropped, so a later request loads a new one.
                nativeAd.destroy();
                nativeAd = null;
                state = 0;
            }
        }).build());
    }

    public void setPosition(float x, float y) {
        // Once posY reaches 1 or more, later positions are ignored until posY drops below 1 again.
        if (this.posY < 1) {
            this.posX = x;
            this.posY = y;
        }
    }

    public boolean showAd() {
        if (this.adView == null) {
            return false;
        }

        // Show the ad on the UI thread and remember when it was first shown
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                // A teardown that ran before this left nothing to show. Otherwise only the first
                // show after a teardown starts the 20 s window that destroyAd checks.
                if (adView == null) {
                    return;
                }
                if (lastShowTime == -1) {
                    lastShowTime = System.currentTimeMillis();
                }
                adView.setVisibility(View.VISIBLE);
            }
        });
        return true;
    }

}
