/*
 * Drives the ad and billing helpers through the calls a game would make, inside a Robolectric
 * activity, and then fills a Unity Ads service registry by hand and resolves a few services from
 * it. Between groups of calls, step advances the main looper so that callbacks posted by the
 * helpers and SDKs are delivered before the next call reads state. UnityPlayer.currentActivity is
 * shared by every helper and must be set before the first call. The registry part registers the
 * context, dispatchers, a job and do-nothing proxies under the same name-and-class keys the
 * factories look up.
 */
package com.games.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.PlayStore;
import com.games.helper.ads.AdsHelper;
import com.games.helper.billing.BillingHelper;
import com.unity3d.ads.core.domain.Load;
import com.unity3d.ads.core.domain.Show;
import com.unity3d.player.UnityPlayer;
import com.unity3d.services.ads.token.TokenStorage;
import com.unity3d.services.core.di.ServiceKey;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.domain.ISDKDispatchers;
import com.unity3d.services.core.domain.SDKDispatchers;
import com.unity3d.services.core.domain.task.InitializeSDK;

import java.lang.reflect.Proxy;
import java.time.Duration;

import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the Unity engine's part (the engine cannot run here) and makes the calls a game
 * makes, under Robolectric. Not a test: run with `mvn -B -q -Pexample test`. Every message Unity
 * receives shows as a line under tag Unity, each analytics event under FA and AppsFlyer.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {
    /** Runs the main looper for a second, as the engine's frames would, then says what was done. */
    private static void step(String done) {
        // idleFor advances the shadow looper's clock by one second and runs every task that falls
        // due in that time, so delayed callbacks fire here rather than never.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("-- " + done);
    }

    @Test
    public void main() {
        // Routes android.util.Log output to standard out; it must be set before the first helper
        // call or earlier log lines are not printed.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, giving a live activity
        // whose content view the banner code can add layouts to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AdHub and the other helpers read this static field for every SDK call and view they
        // create.
        UnityPlayer.currentActivity = activity;
        final int max = AdsHelper.ADS_TYPE_MAX, fb = AdsHelper.ADS_TYPE_FB;

        // This comes before initAds because AdHub loads an app-open ad at init only if
        // AdsHelper.mRequestOpenAd is already true at that moment.
        AdsHelper.requestOpenAd();
        AdsHelper.initAds(max, false);
        step("consent, then AppLovin MAX started");
        AdsHelper.requestAdsFull(max);
        AdsHelper.requestAdsGift(max);
        AdsHelper.requestBanner(40);
        step("interstitial, rewarded and banner requested");
        System.out.println("gift status " + AdsHelper.getStatusGift(max));
        System.out.println("show interstitial: " + AdsHelper.showFullWithType(max));
        step("interstitial closed");
        System.out.println("show rewarded: " + AdsHelper.showGiftWithType(max));
        step("rewarded closed");
        System.out.println("show banner: " + AdsHelper.showBanner());
        step("banner shown");
        System.out.println("banner showing " + AdsHelper.isShowingBanner() + ", height " + AdsHelper.getHeightBanner());
        AdsHelper.hideBanner();
        step("banner hidden");
        System.out.println("banner showing " + AdsHelper.isShowingBanner());

        AdsHelper.initAds(fb, false);
        // The position is set before the native request so it is already in place when the ad is
        // shown.
        app.ads.FacebookBanner.getInstance().setPosition(10, 20);
        AdsHelper.requestAdsNative(fb, 300, 150);
        step("native ad requested");
        System.out.println("native loaded: " + AdsHelper.checkShowNative(fb) + ", show: " + AdsHelper.showAdsNative(fb));
        step("native ad shown");
        System.out.println("native size " + AdsHelper.getWidNative(fb) + "x" + AdsHelper.getHeiNative(fb));
        AdsHelper.removeNative(fb);
        step("native removed (within 20 s of its show it is only hidden)");

        AdsHelper.showOpenAd();
        step("app-open ad shown and closed");

        // The store's console is the host's part: two products for sale.
        PlayStore.addProduct("gold", "1.00");
        PlayStore.addProduct("gems", "2.00");
        BillingHelper.getInstance().requestInfoInapp("gold-gems");
        step("product info");
        BillingHelper.getInstance().purchaseProducts("gold");
        step("purchase (the store answers unpaid)");
        BillingHelper.getInstance().queryPurchase();
        step("restore (nothing owned)");

        // Each entry below is keyed by a name plus a Kotlin class, the same pair the factories
        // pass to resolveService, so a name registered under another class is not found.
        ServicesRegistry registry = ServiceProvider.initialize();
        // The Unconfined dispatcher runs a coroutine on the calling thread until its first
        // suspension, so SDK work runs inline on this thread with no pool to wait for.
        CoroutineDispatcher dispatcher = Dispatchers.getUnconfined();
        register(registry, "", Context.class, activity);
        // These three names are the ones the factories resolve, for example "main_dispatcher" and
        // "default_dispatcher" in AndroidGetWebViewContainerUseCaseFactory and "io_dispatcher" in
        // GatewayDataStoreFactory; all three get the same dispatcher.
        for (String name : new String[] {"io_dispatcher", "default_dispatcher", "main_dispatcher"}) {
            register(registry, name, CoroutineDispatcher.class, dispatcher);
        }
        register(registry, "", ISDKDispatchers.class, new SDKDispatchers(dispatcher, dispatcher));
        // SupervisorJob(null) has no parent, and a failing child job does not cancel its siblings.
        register(registry, "public_job", Job.class, SupervisorKt.SupervisorJob(null));
        // Names are relative to com.unity3d; the prefix is added when each is loaded.
        for (String service : new String[] {"ads.core.data.repository.AdRepository",
                "ads.core.data.repository.CacheRepository", "ads.core.data.repository.CampaignRepository",
                "ads.core.data.repository.DeveloperConsentRepository", "ads.core.data.repository.DeviceInfoRepository",
                "ads.core.data.repository.LegacyUserConsentRepository", "ads.core.data.repository.MediationRepository",
                "ads.core.data.repository.OpenMeasurementRepository", "ads.core.data.repository.SessionRepository",
                "ads.core.data.datasource.LifecycleDataSource", "ads.core.data.datasource.WebviewConfigurationDataSource",
                "ads.core.configuration.AlternativeFlowReader", "ads.core.configuration.GameServerIdReader",
                "ads.core.domain.ExecuteAdViewerRequest", "ads.core.domain.GetByteStringId",
                "ads.core.domain.HandleGatewayUniversalResponse", "ads.core.domain.SendDiagnosticEvent",
                "ads.core.domain.SendWebViewClientErrorDiagnostics", "ads.core.domain.events.GetOperativeEventApi",
                "services.core.network.core.HttpClient", "services.core.request.metrics.SDKMetricsSender",
                "services.core.webview.bridge.IEventSender"}) {
            hostService(registry, "com.unity3d." + service);
        }
        for (Class<?> type : new Class<?>[] {InitializeSDK.class, Load.class, Show.class, TokenStorage.class}) {
            // ServiceKey takes a KClass, so the Java Class is converted first; the empty name
            // matches how these types are registered.
            Object service = registry.resolveService(new ServiceKey("", JvmClassMappingKt.getKotlinClass(type)));
            System.out.println("service " + type.getSimpleName() + " -> " + service.getClass().getName());
        }
    }

    private static void register(ServicesRegistry registry, String name, Class<?> type, Object service) {
        // The lambda returns the same object on every call, so every lookup of this key yields
        // this one instance.
        registry.register(new ServiceKey(name, JvmClassMappingKt.getKotlinClass(type)), () -> service);
    }

    /** A service of the SDK's own that no factory here builds: the host hands in an object of its type. */
    private static void hostService(ServicesRegistry registry, String className) {
        try {
            // A listed name missing from the classpath throws here; it is rethrown unchecked so
            // the run stops at once.
            Class<?> type = Class.forName(className);
            // Proxy.newProxyInstance accepts only interfaces, so every listed name must be one;
            // every call on the proxy returns null, and a method with a primitive return type
            // would throw NullPointerException.
            register(registry, "", type, Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> null));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
