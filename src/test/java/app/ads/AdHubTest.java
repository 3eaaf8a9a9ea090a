/*
 * Drives AdMob ads through AdsHelper's static calls the way the game does. The main looper is
 * advanced by hand with idle, so loads and show callbacks run at known points. Each test checks
 * the messages logged under the Unity tag, in order. The tests also check the banner view's layout
 * and visibility, and the open ad before and after a purchase.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.games.helper.ads.AdsHelper;
import com.games.helper.ads.AdsTestBase;
import com.games.helper.billing.BillingHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** AdMob through AdsHelper as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class AdHubTest extends AdsTestBase {
    private static final int ADMOB = AdsHelper.ADS_TYPE_ADMODE;

    @Test
    public void adMobInterstitialAndRewardedEarnedThenClosedEarly() {
        AdsHelper.initAds(ADMOB, false);
        AdsHelper.requestAdsFull(ADMOB);
        AdsHelper.requestAdsGift(ADMOB);
        // The interstitial has not loaded before the looper runs, so showing it fails. The gift
        // status stays -1 until idle(0) lets the load finish, and then it is 1.
        assertFalse(AdsHelper.showFullWithType(ADMOB));
        assertEquals(-1, AdsHelper.getStatusGift(ADMOB));
        idle(0);
        assertEquals(1, AdsHelper.getStatusGift(ADMOB));
        assertTrue(AdsHelper.showFullWithType(ADMOB));
        assertTrue(AdsHelper.showGiftWithType(ADMOB));
        // The loaded rewarded ad was used by the show just before, so an immediate second show
        // returns false.
        assertFalse(AdsHelper.showGiftWithType(ADMOB));
        idle(1000);
        RewardedAd.closeEarly = true; // the next ads loaded after each close
        assertTrue(AdsHelper.showFullWithType(ADMOB));
        assertTrue(AdsHelper.showGiftWithType(ADMOB));
        idle(1000);
        // Each show logs two Unity lines. The interstitials end with 7 both times. The earned
        // rewarded run ends with 5, while the early-closed one ends with 4.
        assertEquals(Arrays.asList("AdsManager.nativeOnShowFull: 2-0", "AdsManager.nativeOnShowFull: 7-0",
                "AdsManager.nativeOnShowGift: 2-0", "AdsManager.nativeOnShowGift: 5-0",
                "AdsManager.nativeOnShowFull: 2-0", "AdsManager.nativeOnShowFull: 7-0",
                "AdsManager.nativeOnShowGift: 2-0", "AdsManager.nativeOnShowGift: 4-0"), log("Unity"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void adMobBannerWithHeightAndVisibilityMessages() {
        AdsHelper.initAds(ADMOB, true);
        AdsHelper.requestBanner(40);
        assertFalse(AdsHelper.showBanner()); // not loaded yet: shown once it loads
        idle(1000);
        AdView banner = find(AdView.class);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Under xhdpi, the requested position 40 becomes the top margin unchanged. The view is 100
        // pixels high, while getHeightBanner reports 112.
        assertEquals(40, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).topMargin);
        assertEquals(100, banner.getHeight());
        assertEquals(112, AdsHelper.getHeightBanner());
        assertTrue(AdsHelper.isShowingBanner());
        AdsHelper.hideBanner();
        idle(1000);
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(AdsHelper.isShowingBanner());
        assertEquals(Arrays.asList("AdsManager.nativeOnVisibleBanner: 2-0", "AdsManager.nativeOnVisibleBanner: 7-0"), log("Unity"));
    }

    @Test
    public void openAdShownAfterRequestAndNoneOnceAPurchaseClearedIt() {
        AdsHelper.requestOpenAd();
        // The open ad is requested before initAds, yet after idle(0) the showOpenAd call logs both
        // visibility lines.
        AdsHelper.initAds(ADMOB, false);
        idle(0);
        AdsHelper.showOpenAd();
        idle(1000);
        assertEquals(Arrays.asList("AdsManager.nativeOnVisibleOpenAd: 2-0", "AdsManager.nativeOnVisibleOpenAd: 7-0"), log("Unity"));
        // After the product result, the Unity log grows by only one line, to three, so the second
        // showOpenAd logs no visibility pair.
        BillingHelper.getInstance().javaOnResultProducts(1, "gold", "token");
        AdsHelper.showOpenAd();
        idle(1000);
        assertEquals(3, log("Unity").size());
    }
}
