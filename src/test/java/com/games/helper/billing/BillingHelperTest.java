/*
 * Checks BillingHelper against the PlayStore billing client, which holds products a at 1.00 and b
 * at 2.00. The tests cover product info requests, paid, unpaid and unknown purchases, restoring
 * owned purchases, and a failed connection. Results reach the game as messages under the Unity
 * tag. unity() collects them after running the main looper and then clears the log, so each
 * assertion sees only the lines logged since the previous call.
 */
package com.games.helper.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.PlayStore;
import com.games.helper.ads.AdsHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
    private static final String INFO = "MyApp.nativeOnGetInfoInapp: ";
    private static final String RESULT = "MyApp.nativeOnResultProduct: ";

    @Before
    public void setUp() {
        // BillingHelper reads the activity once, when its class loads.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Dropping the singleton gives each test a new helper, so no product info from an earlier
        // test is cached.
        BillingHelper.mInstance = null;
        PlayStore.reset();
        PlayStore.addProduct("a", "1.00");
        PlayStore.addProduct("b", "2.00");
    }

    private static List<String> unity() {
        // Runs the main looper first, so posted callbacks have logged before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) lines.add(item.msg);
        ShadowLog.clear();
        return lines;
    }

    @Test
    public void requestInfoInappReportsPricesThenAnswersFromCache() {
        // Empty ids between dashes are skipped. The reply is 1, a semicolon, then the found
        // id=price pairs joined by dashes.
        BillingHelper.getInstance().requestInfoInapp("a--b-");
        assertEquals(List.of(INFO + "1;a=1.00-b=2.00"), unity());

        PlayStore.reset();
        // The store is emptied, yet asking for c returns the first answer again, so the filled
        // cache is reported without asking the store.
        BillingHelper.getInstance().requestInfoInapp("c");
        assertEquals(List.of(INFO + "1;a=1.00-b=2.00"), unity());
    }

    @Test
    public void requestInfoInappOfUnknownIdsReportsMinusOne() {
        BillingHelper.getInstance().requestInfoInapp("x-y");
        // When none of the ids is known, the reply is -1 with nothing after the semicolon.
        assertEquals(List.of(INFO + "-1;"), unity());
    }

    @Test
    public void paidPurchaseIsConsumedAndReported() {
        BillingHelper helper = BillingHelper.getInstance();
        helper.requestInfoInapp("a-b");
        unity();
        AdsHelper.mRequestOpenAd = true;
        String token = PlayStore.payNext();

        helper.purchaseProducts("b");
        // Result fields are split by =;= as status 1, product b, the purchase token and 0. The
        // paid purchase also clears mRequestOpenAd and records b for getPkRq.
        assertEquals(List.of(RESULT + "1=;=b=;=" + token + "=;=0"), unity());
        assertFalse(AdsHelper.mRequestOpenAd);
        assertEquals("b", helper.getPkRq());
    }

    @Test
    public void unpaidPurchaseIsCancelledAndUnknownProductRefused() {
        BillingHelper helper = BillingHelper.getInstance();
        helper.requestInfoInapp("a");
        unity();

        helper.purchaseProducts("a");
        // An unpaid purchase gives -3 with an empty product and token. After the products are
        // removed from the store, the same purchase gives -1.
        assertEquals(List.of(RESULT + "-3=;==;==;=0"), unity());

        PlayStore.reset();
        helper.purchaseProducts("a");
        assertEquals(List.of(RESULT + "-1=;==;==;=0"), unity());
    }

    @Test
    public void purchaseOfProductNotInCacheGivesNoCallback() {
        PlayStore.payNext();
        BillingHelper.getInstance().purchaseProducts("a");
        // a was never fetched by requestInfoInapp, so even with a payment queued the purchase
        // sends nothing and getPkRq stays empty.
        assertEquals(List.of(), unity());
        assertEquals("", BillingHelper.getInstance().getPkRq());
    }

    @Test
    public void queryPurchaseConsumesOwnedPurchaseOnce() {
        String token = PlayStore.own("a");
        // Two restores at once both see the purchase; the second consume fails.
        BillingHelper.getInstance().queryPurchase();
        BillingHelper.getInstance().queryPurchase();
        // The first restore reports 1 with the token, and the second reports -2 for a with no
        // token.
        assertEquals(List.of(RESULT + "1=;=a=;=" + token + "=;=0", RESULT + "-2=;=a=;==;=0"), unity());
    }

    @Test
    public void failedSetupRunsNothingAndNextRequestConnectsAgain() {
        PlayStore.failSetup(true);
        BillingHelper helper = BillingHelper.getInstance();
        helper.requestInfoInapp("a");
        helper.queryPurchase();
        // While setup fails, neither call reaches Unity. Once setup works, the next request
        // connects again and answers.
        assertEquals(List.of(), unity());

        PlayStore.failSetup(false);
        helper.requestInfoInapp("a");
        assertEquals(List.of(INFO + "1;a=1.00"), unity());
    }
}
