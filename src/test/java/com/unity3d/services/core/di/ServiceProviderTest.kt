/*
 * Checks the registry that ServiceProvider.initialize fills. The tests cover which implementation
 * each key resolves to and that the privacy store and its data source share one file. They also
 * check that the load and show scopes run on their dispatchers and pass failures to the SDK error
 * handler. The last test shows how a factory fails when a dependency is missing or of the wrong
 * type. start adds, after initialize, the keys a host registers itself, with interface
 * dependencies answered by proxies whose every call returns null.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.datasource.AndroidByteStringDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.*
import com.unity3d.ads.core.domain.*
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeContentObserver
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.SDKDispatchers
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.network.core.HttpClient
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreEventListenerFactory
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import kotlin.coroutines.ContinuationInterceptor
import kotlin.reflect.KClass
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import unnamed.GatewayData

@RunWith(RobolectricTestRunner::class)
class ServiceProviderTest {
    /**
     * The Robolectric application, whose files directory holds the store files checked below.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** ServiceProvider.initialize, then what the host registers itself. */
    private fun start(default: CoroutineDispatcher, main: CoroutineDispatcher) = ServiceProvider.initialize().apply {
        // Each provider returns the same value, so these keys resolve to one shared object, unlike
        // the factory-built services.
        fun put(type: KClass<*>, value: Any, named: String = "") = register(ServiceKey(named, type)) { value }
        put(Context::class, context)
        // Dispatchers.Unconfined runs work on the calling thread, keeping io work synchronous in
        // these tests.
        put(CoroutineDispatcher::class, Dispatchers.Unconfined, "io_dispatcher")
        put(CoroutineDispatcher::class, default, "default_dispatcher")
        put(CoroutineDispatcher::class, main, "main_dispatcher")
        put(ISDKDispatchers::class, SDKDispatchers(default, main))
        put(Job::class, SupervisorJob(), "public_job")
        // Every interface here is registered as a proxy, which only has to pass the casts in the
        // factories that resolve it.
        listOf(
            AdRepository::class, CacheRepository::class, CampaignRepository::class, DeveloperConsentRepository::class,
            DeviceInfoRepository::class, LegacyUserConsentRepository::class, MediationRepository::class,
            OpenMeasurementRepository::class, SessionRepository::class, LifecycleDataSource::class,
            WebviewConfigurationDataSource::class, AlternativeFlowReader::class, GameServerIdReader::class,
            ExecuteAdViewerRequest::class, GetByteStringId::class, HandleGatewayUniversalResponse::class,
            SendDiagnosticEvent::class, SendWebViewClientErrorDiagnostics::class, GetOperativeEventApi::class,
            HttpClient::class, SDKMetricsSender::class, IEventSender::class,
        ).forEach { put(it, Proxy.newProxyInstance(it.java.classLoader, arrayOf(it.java)) { _, _, _ -> null }) }
    }

    private fun ServicesRegistry.get(type: KClass<*>, named: String = "") = resolveService(ServiceKey(named, type))

    @Test
    fun servicesResolveToWhatTheirFactoriesBuild() {
        val r = start(Dispatchers.Unconfined, Dispatchers.Unconfined)
        assertTrue(r.get(InitializeSDK::class) is InitializeSDK)
        val load = r.get(Load::class) as AndroidLoad
        assertTrue(load.getRequestPolicy is GetAdRequestPolicy)
        assertTrue((r.get(LegacyLoadUseCase::class) as LegacyLoadUseCase).load is AndroidLoad)
        assertTrue((r.get(HandleGatewayAdResponse::class) as HandleGatewayAndroidAdResponse).getAdPlayer is CommonGetAdPlayer)
        assertTrue(r.get(GetAdPlayer::class) is CommonGetAdPlayer)
        assertTrue(r.get(Show::class) is AndroidShow)
        // Show's factory runs on each resolve, so two lookups give two different objects.
        assertNotSame(r.get(Show::class), r.get(Show::class))
        assertTrue(r.get(TokenStorage::class) is InMemoryTokenStorage)
        assertTrue(r.get(VolumeChange::class) is VolumeChangeContentObserver)
        assertTrue(r.get(StoreMonitor::class) is StoreMonitor)
        assertTrue(r.get(StoreEventListenerFactory::class) is StoreEventListenerFactory)

        // the privacy store keeps its message in files/privacy.pb; the ByteStringDataSource reads that file
        @Suppress("UNCHECKED_CAST")
        val store = r.get(DataStore::class, "privacy.pb") as DataStore<GatewayData>
        val source = r.get(ByteStringDataSource::class) as AndroidByteStringDataSource
        runBlocking { store.updateData { GatewayData(byteArrayOf(1, 2)) } }
        assertArrayEquals(byteArrayOf(1, 2), File(context.filesDir, "privacy.pb").readBytes())
        assertArrayEquals(byteArrayOf(1, 2), runBlocking { source.dataStore.data.first().data })
        // The gateway store uses its own file, which a write through the privacy store leaves
        // untouched.
        assertFalse(File(context.filesDir, "gateway.pb").exists())
    }

    @Test
    fun scopesRunOnTheirDispatchersAndHandFailuresToTheSdkHandler() {
        // Naming the default dispatcher's thread lets the test see which dispatcher ran a
        // coroutine.
        val executor = Executors.newSingleThreadExecutor { Thread(it, "sdk-default") }
        val main = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        val r = start(executor.asCoroutineDispatcher(), main)
        val load = r.get(CoroutineScope::class, "load_scope") as CoroutineScope
        // The show scope's continuation interceptor is the main dispatcher itself.
        assertSame(main, (r.get(CoroutineScope::class, "show_scope") as CoroutineScope).coroutineContext[ContinuationInterceptor])
        runBlocking {
            assertEquals("sdk-default", load.async { Thread.currentThread().name }.await())
            // The failure goes to the scope's CoroutineExceptionHandler, and join returns once the
            // child has finished.
            load.launch { throw IllegalStateException("load failed") }.join()
            // The scope stays active after its child fails because its parent, registered as
            // public_job, is a SupervisorJob.
            assertTrue(load.isActive)
        }
        assertTrue(ShadowLog.getLogsForTag("SDKErrorHandler").any { it.throwable?.message == "load failed" })
        // Both executors are shut down so their threads do not outlive the test.
        executor.shutdown()
        main.close()
    }

    @Test
    fun aFactoryWhoseDependencyNobodyRegisteredThrowsAtItsCast() {
        val r = ServiceProvider.initialize()
        // A bare initialize registers no SessionRepository, so looking it up gives null rather
        // than throwing.
        assertNull(r.get(SessionRepository::class))
        // Load's factory casts that null lookup to a non-null type, which throws
        // NullPointerException.
        assertThrows(NullPointerException::class.java) { r.get(Load::class) }
        // With a String under default_dispatcher, resolving AdPlayerScope throws
        // ClassCastException when the lookup is cast.
        r.register(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) { "not a dispatcher" }
        assertThrows(ClassCastException::class.java) { r.get(AdPlayerScope::class) }
    }
}
