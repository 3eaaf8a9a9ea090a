/*
 * Creates one UnityAdsModule and one ServicesRegistry, registers a factory for each service key,
 * and returns the registry. Each factory keeps the registry and looks up its dependencies only
 * when it is invoked, so the order of the add calls does not matter. What matters is that every
 * key a factory resolves is registered before that factory first runs. The module is shared by the
 * factories that build scopes, data stores and the byte string source.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdObject
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetAndroidAdPlayerContext
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetCachedAsset
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SetInitializationState
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.configuration.ConfigurationReader
import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.domain.task.InitializeStateComplete
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateCreate
import com.unity3d.services.core.domain.task.InitializeStateError
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.domain.task.InitializeStateReset
import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory
import com.unity3d.services.store.core.StoreExceptionHandler
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * The start: registers every factory of this package under the key its consumers resolve. The host
 * then registers what no factory builds: Context, the "io_dispatcher", "default_dispatcher" and
 * "main_dispatcher" CoroutineDispatchers, ISDKDispatchers, the "public_job" Job and the SDK's own
 * services.
 */
object ServiceProvider {
    @JvmStatic
    fun initialize(): ServicesRegistry {
        // This single instance is passed to LoadCoroutineScopeFactory, ShowCoroutineScopeFactory,
        // GatewayDataStoreFactory, PrivacyDataStoreFactory and ByteStringDataSourceFactory.
        val module = UnityAdsModule()
        // The factories below capture r while it is still empty; this works because they resolve
        // nothing until invoke.
        val r = ServicesRegistry()
        // named defaults to "", matching the ServiceKey("", ...) lookups inside the factories. A
        // factory typed () -> T is accepted as () -> Any? because function return types are
        // covariant.
        fun add(type: KClass<*>, provider: () -> Any?, named: String = "") = r.register(ServiceKey(named, type), provider)

        // LoadCoroutineScopeFactory resolves exactly ServiceKey("sdk",
        // CoroutineExceptionHandler::class), so renaming this entry breaks the load scope.
        add(CoroutineExceptionHandler::class, ErrorHandlerFactory(r), named = "sdk")
        // Both CoroutineScope entries differ only by name, so a lookup with the name "" finds
        // neither of them.
        add(CoroutineScope::class, LoadCoroutineScopeFactory(module, r), named = "load_scope")
        add(CoroutineScope::class, ShowCoroutineScopeFactory(module, r), named = "show_scope")
        // The key holds the raw DataStore class with no type argument, so this store and the
        // "privacy.pb" store are told apart only by name. Callers must cast to the right
        // DataStore<...>.
        add(DataStore::class, GatewayDataStoreFactory(module, r))
        add(DataStore::class, PrivacyDataStoreFactory(module, r), named = "privacy.pb")
        add(ByteStringDataSource::class, ByteStringDataSourceFactory(module, r))
        // LoadFactory passes only the "ad_req" policy into AndroidLoad.
        add(GetRequestPolicy::class, GetAdRequestPolicyProvider(r), named = "ad_req")
        // Same SessionRepository input as "ad_req", but this entry builds GetInitRequestPolicy.
        add(GetRequestPolicy::class, GetInitRequestPolicyProvider(r), named = "init_req")

        add(ConfigFileFromLocalStorage::class, ConfigFileFromLocalStorageFactory(r))
        add(DiagnosticEventRequestWorkModifier::class, DiagnosticEventRequestWorkModifierFactory(r))
        add(GatewayClient::class, GatewayClientFactory(r))
        add(GetCachedAsset::class, GetCachedAssetProvider(r))
        add(GetLatestWebViewConfiguration::class, GetLatestWebViewConfigurationProvider(r))
        add(GetLimitedSessionToken::class, GetLimitedSessionTokenProvider(r))
        add(GetOpenGLRendererInfo::class, GetOpenGLRendererInfoProvider(r))
        // This entry, like ConfigurationReaderFactory, HandleInvocationsFromAdViewerFactory,
        // StoreExceptionHandlerFactory, TokenStorageFactory and VolumeChangeFactory, is passed
        // without r and takes no registry.
        add(GetSharedDataTimestamps::class, GetSharedDataTimestampsProvider)
        add(GetUniversalRequestForPayLoad::class, GetUniversalRequestForPayLoadProvider(r))
        add(GetUniversalRequestSharedData::class, GetUniversalRequestSharedDataProvider(r))
        add(GetWebViewBridgeUseCase::class, GetWebViewBridgeUseCaseProvider(r))
        add(InitializeSDK::class, InitializeSDKFactory(r))
        add(InitializeStateComplete::class, InitializeStateCompleteFactory(r))
        add(InitializeStateConfig::class, InitializeStateConfigFactory(r))
        add(InitializeStateConfigWithLoader::class, InitializeStateConfigWithLoaderFactory(r))
        add(InitializeStateCreate::class, InitializeStateCreateFactory(r))
        add(InitializeStateError::class, InitializeStateErrorFactory(r))
        add(InitializeStateLoadCache::class, InitializeStateLoadCacheFactory(r))
        add(InitializeStateLoadWeb::class, InitializeStateLoadWebFactory(r))
        add(InitializeStateReset::class, InitializeStateResetFactory(r))
        add(ConfigurationReader::class, ConfigurationReaderFactory)
        add(AdPlayerScope::class, AdPlayerScopeFactory(r))
        add(AndroidWebViewClient::class, AndroidWebViewClientFactory(r))
        add(AndroidGetWebViewContainerUseCase::class, AndroidGetWebViewContainerUseCaseFactory(r))
        // AndroidLoad resolves GetAdRequest, GetAdPlayerConfigRequest and HandleGatewayAdResponse,
        // which are registered further down; this works only because lookups are deferred to
        // invoke.
        add(Load::class, LoadFactory(r))
        add(AwaitInitialization::class, AwaitInitializationFactory(r))
        // Its invoke needs GetHeaderBiddingToken, GetInitializationState and AwaitInitialization,
        // which are all registered in this method.
        add(GetAsyncHeaderBiddingToken::class, GetAsyncHeaderBiddingTokenProvider(r))
        add(GetAdPlayer::class, GetAdPlayerProvider(r))
        // This factory and GetAdPlayerProvider both read the AdPlayerScope key, but they cast it
        // to different types.
        add(HandleGatewayAdResponse::class, HandleGatewayAdResponseFactory(r))
        // No registry is needed here, and each invoke returns a new HandleInvocationsFromAdViewer.
        add(HandleInvocationsFromAdViewer::class, HandleInvocationsFromAdViewerFactory)
        // Resolves the Load key registered above, so it receives AndroidLoad through the Load
        // interface.
        add(LegacyLoadUseCase::class, LegacyLoadUseCaseFactory(r))
        add(InitializeStateNetworkError::class, InitializeStateNetworkErrorFactory(r))
        add(GetAdAssetLoader::class, GetAdAssetLoaderProvider(r))
        add(GetWebViewCacheAssetLoader::class, GetWebViewCacheAssetLoaderProvider(r))
        add(Show::class, ShowFactory(r))
        add(CacheFile::class, CacheFileFactory(r))
        add(ClearCache::class, ClearCacheFactory(r))
        add(GetAdObject::class, GetAdObjectProvider(r))
        // Depends on GetClientInfo and GetSharedDataTimestamps from this method; it also needs
        // GetByteStringId and the repositories, which are not registered here.
        add(GetHeaderBiddingToken::class, GetHeaderBiddingTokenProvider(r))
        add(GetInitializationState::class, GetInitializationStateProvider(r))
        add(GetIsFileCache::class, GetIsFileCacheProvider(r))
        add(SetInitializationState::class, SetInitializationStateFactory(r))
        add(GetAdDataRefreshRequest::class, GetAdDataRefreshRequestProvider(r))
        add(GetAdPlayerConfigRequest::class, GetAdPlayerConfigRequestProvider(r))
        add(GetAndroidAdPlayerContext::class, GetAndroidAdPlayerContextProvider(r))
        add(GetAdRequest::class, GetAdRequestProvider(r))
        // Both the header bidding token factory and the initialization request factory resolve
        // this key, so removing it breaks both when they run.
        add(GetClientInfo::class, GetClientInfoProvider(r))
        add(GetInitializationCompletedRequest::class, GetInitializationCompletedRequestProvider(r))
        add(GetInitializationRequest::class, GetInitializationRequestProvider(r))
        add(StoreEventListenerFactory::class, StoreEventListenerFactoryProvider(r))
        add(StoreExceptionHandler::class, StoreExceptionHandlerFactory)
        add(StoreMonitor::class, StoreMonitorFactory(r))
        add(StoreWebViewEventSender::class, StoreWebViewEventSenderFactory(r))
        add(TokenStorage::class, TokenStorageFactory)
        add(VolumeChange::class, VolumeChangeFactory)
        // The module itself is not returned; it can be reached only through the factories that
        // captured it.
        return r
    }
}
