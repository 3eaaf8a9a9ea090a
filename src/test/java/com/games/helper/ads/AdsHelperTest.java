/*
 * Runs the consent step and then AppLovin MAX ads through AdsHelper's static calls. The tests
 * check messages logged under the AppLovinSdk, FA, AppsFlyer and Unity tags. Ad requests made
 * while consent is pending reach the SDK only after idle lets consent finish. A failed consent
 * update leaves the status at -1 until a later ad request starts it again. Failed loads are
 * retried after growing delays, and each failure is reported to Unity.
 */
package com.games.helper.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Consent, then AppLovin MAX through AdsHelper as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest extends AdsTestBase {
    private static final int MAX = AdsHelper.ADS_TYPE_MAX;

    /**
     * Builds the expected log line for an analytics event logged with no parameters.
     */
    private static String event(String name) {
        return "Logging event: name=" + name + ", params={}";
    }

    @Test
    public void consentThenMaxInterstitialShownWithEventsAndPaidImpression() {
        AppLovinSdk.revenue = 0.25;
        AdsHelper.initAds(MAX, false);
        AdsHelper.requestAdsFull(MAX); // while consent is pending
        // Nothing reaches AppLovinSdk until idle(0) lets consent finish, and then exactly one line
        // is logged there.
        assertEquals(0, log("AppLovinSdk").size());
        idle(0);
        assertEquals(1, log("AppLovinSdk").size());
        assertEquals(Arrays.asList(event("inter_attempt"), event("inter_load")), log("FA"));

        ShadowLog.clear();
        assertTrue(AdsHelper.showFullWithType(MAX));
        idle(1000);
        assertEquals(Arrays.asList("AdsManager.nativeOnShowFull: 2-4", "AdsManager.nativeOnShowFull: 7-4"), log("Unity"));
        // The paid impression comes first, with value 0.25 taken from AppLovinSdk.revenue. The
        // same amount appears in the AppsFlyer revenue line. inter_load comes after inter_show, so
        // the next interstitial is requested after the show.
        assertEquals(Arrays.asList("Logging event: name=ad_impression, params={ad_format=INTER, ad_platform=appLovin, "
                        + "ad_source=AppLovin, ad_unit_name=YOUR_INTERSTITIAL_AD_UNIT_ID, currency=USD, value=0.25}",
                event("inter_attempt"), event("inter_show"), event("inter_load")), log("FA"));
        assertEquals(Arrays.asList("ad revenue: network=AppLovin, mediation=applovinmax, revenue=0.25 USD, "
                + "params={ad_type=INTER, ad_unit=YOUR_INTERSTITIAL_AD_UNIT_ID}"), log("AppsFlyer"));
    }

    @Test
    public void failedConsentUpdateLeavesMinusOneAndALaterCallStartsItAgain() throws Exception {
        UserMessagingPlatform.failUpdate = true;
        AdsHelper.initAds(MAX, false);
        idle(0);
        // mStatusUmp is private and static, so it is read by reflection with a null target.
        assertEquals(-1, field(AdsHelper.class, "mStatusUmp").get(null));
        assertEquals(0, log("AppLovinSdk").size());

        UserMessagingPlatform.failUpdate = false;
        // With consent at -1, this ad request starts the update again. Once it succeeds, the SDK
        // starts once and the rewarded ad loads, giving status 1.
        AdsHelper.requestAdsGift(MAX);
        idle(0);
        assertEquals(1, field(AdsHelper.class, "mStatusUmp").get(null));
        assertEquals(1, log("AppLovinSdk").size());
        assertEquals(1, AdsHelper.getStatusGift(MAX));
    }

    @Test
    public void maxRewardedEarnedThenClosedEarly() {
        AdsHelper.initAds(MAX, false);
        AdsHelper.requestAdsGift(MAX);
        assertEquals(-1, AdsHelper.getStatusGift(MAX));
        idle(0);
        assertEquals(1, AdsHelper.getStatusGift(MAX));
        assertTrue(AdsHelper.showGiftWithType(MAX));
        idle(1000);
        MaxRewardedAd.closeEarly = true;
        assertTrue(AdsHelper.showGiftWithType(MAX));
        idle(1000);
        assertEquals(Arrays.asList("AdsManager.nativeOnShowGift: 2-4", "AdsManager.nativeOnShowGift: 5-4",
                "AdsManager.nativeOnShowGift: 2-4", "AdsManager.nativeOnShowGift: 4-4"), log("Unity"));
        // reward_show is logged for both shows, including the one closed early.
        assertEquals(2, count("FA", "reward_show"));
    }

    @Test
    public void maxLoadFailureRetriedAfter2Then4SecondsAndToldToUnity() {
        AppLovinSdk.noFill = true;
        AdsHelper.initAds(MAX, false);
        AdsHelper.requestAdsFull(MAX);
        AdsHelper.requestAdsGift(MAX);
        idle(0);
        assertEquals(0, AdsHelper.getStatusGift(MAX));
        assertFalse(AdsHelper.showFullWithType(MAX));
        assertEquals(1, count("FA", "inter_attempt"));
        // Attempts happen at 0 ms, exactly 2000 ms later and then 4000 ms after that. The
        // idle(1999) and idle(3999) calls stop one millisecond short, proving no retry runs early.
        idle(1999);
        assertEquals(1, count("FA", "inter_attempt"));
        idle(1);
        assertEquals(2, count("FA", "inter_attempt"));
        idle(3999);
        assertEquals(2, count("FA", "inter_attempt"));
        idle(1);
        assertEquals(3, count("FA", "inter_attempt"));
        idle(200);
        // Each ad type has reported a failure to Unity three times, once per attempt.
        assertEquals(3, count("Unity", "AdsManager.nativeOnShowFull: 0-4"));
        assertEquals(3, count("Unity", "AdsManager.nativeOnShowGift: 0-4"));
    }

    @Test
    public void maxBannerShownAtRequestedPositionThenHidden() {
        AdsHelper.initAds(MAX, false);
        AdsHelper.requestBanner(30);
        idle(0);
        MaxAdView banner = find(MaxAdView.class);
        assertEquals(View.GONE, banner.getVisibility());
        // After idle(0) the banner view exists but is GONE. showBanner takes effect at once, with
        // no idle needed.
        assertTrue(AdsHelper.showBanner());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A requested position of 30 yields a top margin of 31 for the MAX banner.
        assertEquals(31, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).topMargin);
        assertTrue(AdsHelper.isShowingBanner());
        AdsHelper.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(AdsHelper.isShowingBanner());
    }
}
