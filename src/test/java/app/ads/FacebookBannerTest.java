/*
 * Exercises the Audience Network native ad through AdsHelper. The first test covers a no-fill
 * request and a filled request shown at a set position and size. It then checks that removal only
 * hides the view until 20 seconds have passed since the show. The second test runs the show from
 * another thread, so it is posted to the main looper, and checks that a removal made before it
 * runs wins. Private FacebookBanner fields are read and set through the base class's reflection
 * helper.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AudienceNetworkAds;
import com.games.helper.ads.AdsHelper;
import com.games.helper.ads.AdsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Audience Network native ad through AdsHelper as the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class FacebookBannerTest extends AdsTestBase {
    private static final int FB = AdsHelper.ADS_TYPE_FB;

    @Test
    public void nativeAdRequestedShownSizedAndRemovedOnly20sAfterShow() throws Exception {
        AdsHelper.initAds(FB, false);
        idle(0);
        AudienceNetworkAds.noFill = true;
        AdsHelper.requestAdsNative(FB, 200, 100);
        idle(0);
        // With noFill set, the request yields no ad, so checkShowNative stays false.
        assertFalse(AdsHelper.checkShowNative(FB));

        AudienceNetworkAds.noFill = false;
        FacebookBanner.getInstance().setPosition(10, 20);
        AdsHelper.requestAdsNative(FB, 200, 100);
        idle(0);
        assertTrue(AdsHelper.checkShowNative(FB));
        View ad = (View) field(FacebookBanner.class, "adView").get(FacebookBanner.getInstance());
        // The loaded ad view starts GONE, and showAdsNative makes it visible once the looper runs.
        assertEquals(View.GONE, ad.getVisibility());
        assertTrue(AdsHelper.showAdsNative(FB));
        idle(100);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(200, AdsHelper.getWidNative(FB));
        assertEquals(100, AdsHelper.getHeiNative(FB));
        // The view's left and top match the x and y given to setPosition, and the reported size is
        // the one requested.
        assertEquals(10, ad.getLeft());
        assertEquals(20, ad.getTop());

        AdsHelper.removeNative(FB); // within 20 s of the show: only hidden
        assertEquals(View.GONE, ad.getVisibility());
        assertTrue(AdsHelper.checkShowNative(FB));
        // Moving lastShowTime back 20000 ms makes the next removal a full one. It detaches the
        // view, empties the content frame and zeroes the reported width.
        field(FacebookBanner.class, "lastShowTime").set(FacebookBanner.getInstance(), System.currentTimeMillis() - 20000);
        AdsHelper.removeNative(FB);
        assertFalse(AdsHelper.checkShowNative(FB));
        assertEquals(0, AdsHelper.getWidNative(FB));
        assertNull(ad.getParent());
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void nativeAdRemovedBeforeItsPostedShowRunsStaysRemoved() throws Exception {
        AdsHelper.initAds(FB, false);
        AdsHelper.requestAdsNative(FB, 200, 100);
        idle(0);
        Thread unity = new Thread(() -> AdsHelper.showAdsNative(FB)); // off the UI thread: the show is posted
        unity.start();
        unity.join();
        AdsHelper.removeNative(FB); // on the UI thread, before the posted show runs
        idle(100);
        assertFalse(AdsHelper.checkShowNative(FB));
        // lastShowTime still holds -1, so the posted show never recorded a show time after the
        // removal.
        assertEquals(-1L, field(FacebookBanner.class, "lastShowTime").get(FacebookBanner.getInstance()));
    }
}
