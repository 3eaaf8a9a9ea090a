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
        val module = UnityAdsModule()
        val r = ServicesRegistry()
        fun add(type: KClass<*>, provider: () -> Any?, named: String = "") = r.register(ServiceKey(named, type), provider)

        add(CoroutineExceptionHandler::class, ErrorHandlerFactory(r), named = "sdk")
        add(CoroutineScope::class, ServiceProviderInitialize8(module, r), named = "load_scope")
        add(CoroutineScope::class, ServiceProviderInitialize9(module, r), named = "show_scope")
        add(DataStore::class, DataStoreFactory(module, r))
        add(DataStore::class, ServiceProviderInitialize1_15(module, r), named = "privacy.pb")
        add(ByteStringDataSource::class, ServiceProviderInitialize1_16(module, r))
        add(GetRequestPolicy::class, ServiceProviderInitialize83(r), named = "ad_req")
        add(GetRequestPolicy::class, GetRequestPolicyProvider(r), named = "init_req")

        add(ConfigFileFromLocalStorage::class, ConfigFileFromLocalStorageFactory(r))
        add(DiagnosticEventRequestWorkModifier::class, DiagnosticEventRequestWorkModifierFactory(r))
        add(GatewayClient::class, GatewayClientFactory(r))
        add(GetCachedAsset::class, GetCachedAssetProvider(r))
        add(GetLatestWebViewConfiguration::class, GetLatestWebViewConfigurationProvider(r))
        add(GetLimitedSessionToken::class, GetLimitedSessionTokenProvider(r))
        add(GetOpenGLRendererInfo::class, GetOpenGLRendererInfoProvider(r))
        add(GetSharedDataTimestamps::class, GetSharedDataTimestampsProvider.INSTANCE)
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
        add(ConfigurationReader::class, ServiceProviderInitialize1_150)
        add(AdPlayerScope::class, ServiceProviderInitialize1_151(r))
        add(AndroidWebViewClient::class, ServiceProviderInitialize1_152(r))
        add(AndroidGetWebViewContainerUseCase::class, ServiceProviderInitialize1_153(r))
        add(Load::class, ServiceProviderInitialize1_154(r))
        add(AwaitInitialization::class, ServiceProviderInitialize1_155(r))
        add(GetAsyncHeaderBiddingToken::class, ServiceProviderInitialize1_156(r))
        add(GetAdPlayer::class, ServiceProviderInitialize1_157(r))
        add(HandleGatewayAdResponse::class, ServiceProviderInitialize1_158(r))
        add(HandleInvocationsFromAdViewer::class, ServiceProviderInitialize1_159)
        add(LegacyLoadUseCase::class, ServiceProviderInitialize1_160(r))
        add(InitializeStateNetworkError::class, ServiceProviderInitialize1_161(r))
        add(GetAdAssetLoader::class, ServiceProviderInitialize1_162(r))
        add(GetWebViewCacheAssetLoader::class, ServiceProviderInitialize1_163(r))
        add(Show::class, ServiceProviderInitialize75(r))
        add(CacheFile::class, ServiceProviderInitialize76(r))
        add(ClearCache::class, ServiceProviderInitialize77(r))
        add(GetAdObject::class, ServiceProviderInitialize78(r))
        add(GetHeaderBiddingToken::class, ServiceProviderInitialize79(r))
        add(GetInitializationState::class, ServiceProviderInitialize80(r))
        add(GetIsFileCache::class, ServiceProviderInitialize81(r))
        add(SetInitializationState::class, ServiceProviderInitialize82(r))
        add(GetAdDataRefreshRequest::class, ServiceProviderInitialize84(r))
        add(GetAdPlayerConfigRequest::class, ServiceProviderInitialize85(r))
        add(GetAndroidAdPlayerContext::class, ServiceProviderInitialize86(r))
        add(GetAdRequest::class, ServiceProviderInitialize87(r))
        add(GetClientInfo::class, ServiceProviderInitialize88(r))
        add(GetInitializationCompletedRequest::class, ServiceProviderInitialize89(r))
        add(GetInitializationRequest::class, ServiceProviderInitialize90(r))
        add(StoreEventListenerFactory::class, StoreEventListenerFactoryProvider(r))
        add(StoreExceptionHandler::class, StoreExceptionHandlerFactory)
        add(StoreMonitor::class, StoreMonitorFactory(r))
        add(StoreWebViewEventSender::class, StoreWebViewEventSenderFactory(r))
        add(TokenStorage::class, TokenStorageFactory)
        add(VolumeChange::class, VolumeChangeFactory)
        return r
    }
}
