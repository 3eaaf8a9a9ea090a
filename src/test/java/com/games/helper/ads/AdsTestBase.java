/*
 * Gives each ads test a fresh activity, published as UnityPlayer.currentActivity. It also resets
 * AdsHelper's static fields, the ad singletons and the SDK behaviour switches, because all of
 * these are static and would otherwise carry over from one test to the next. Helpers reach private
 * fields by reflection, advance the main looper by a set time and read logged messages by tag.
 * Another helper finds the first view of a given class in the activity's tree.
 */
package com.games.helper.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.ads.AdHub;
import app.ads.AppLovinAds;
import app.ads.FacebookBanner;

/** Fresh activity, AdsHelper statics, ad singletons, stand-in switches and log for each test. */
public abstract class AdsTestBase {
    protected Activity activity;

    @Before
    public void resetAds() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // Consent status goes back to -2 and mLsUmp is emptied, so the next test starts consent
        // afresh.
        AdsHelper.setStatusUmp(-2);
        ((List<?>) field(AdsHelper.class, "mLsUmp").get(null)).clear();
        AdsHelper.mPositionBanner = -1;
        AdsHelper.mWidBanner = AdsHelper.mHeiBanner = 0;
        AdsHelper.mIsRqChl = AdsHelper.isShowBanner = false;
        AdsHelper.mRequestOpenAd = AdsHelper.mRequestBanner = AdsHelper.mRequestFull = AdsHelper.mRequestGift = false;
        for (Class<?> c : new Class<?>[]{AppLovinAds.class, AdHub.class, FacebookBanner.class}) {
            // Nulling each static instance field drops the previous test's ad objects.
            field(c, "instance").set(null, null);
        }
        AppLovinSdk.noFill = MobileAds.noFill = AudienceNetworkAds.noFill = false;
        AppLovinSdk.revenue = 0;
        MaxRewardedAd.closeEarly = RewardedAd.closeEarly = false;
        UserMessagingPlatform.failUpdate = false;
        ShadowLog.clear();
    }

    protected static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        // setAccessible allows private fields to be read and written. Static fields take null as
        // the target object.
        f.setAccessible(true);
        return f;
    }

    protected static void idle(long ms) {
        // Runs every main-looper task due within ms of simulated time, delayed ones included.
        // idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The messages logged under a tag, oldest first. */
    protected static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Matches messages containing the text rather than equal to it, so a bare event name matches
     * its whole log line.
     */
    protected static long count(String tag, String text) {
        return log(tag).stream().filter(m -> m.contains(text)).count();
    }

    protected <T extends View> T find(Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    /**
     * Depth-first search in child order that returns the first match, or null when the tree has
     * none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
