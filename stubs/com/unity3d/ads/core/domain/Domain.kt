// Stands in for the ad SDK's types in com.unity3d.ads.core.domain: the use cases the di factories
// build (constructors only), each behind the interface its factory returns, and the ones the host
// supplies.
package com.unity3d.ads.core.domain

import android.content.Context
import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

// supplied by the host
interface ExecuteAdViewerRequest
interface GetByteStringId
interface HandleGatewayUniversalResponse
interface SendDiagnosticEvent
interface SendWebViewClientErrorDiagnostics

/**
 * Unlike the SDK's use-case interfaces, none of these declares an invoke operator.
 */
interface AwaitInitialization
interface CacheFile
interface ClearCache
interface GetAdDataRefreshRequest
interface GetAdObject
interface GetAdPlayer
interface GetAdPlayerConfigRequest
interface GetAdRequest
interface GetAsyncHeaderBiddingToken
interface GetClientInfo
interface GetHeaderBiddingToken
interface GetInitializationCompletedRequest
interface GetInitializationRequest
interface GetInitializationState
interface GetIsFileCache
interface GetLimitedSessionToken
interface GetOpenGLRendererInfo
interface GetRequestPolicy
interface GetSharedDataTimestamps
interface GetUniversalRequestForPayLoad
interface GetUniversalRequestSharedData
interface GetWebViewBridgeUseCase
interface HandleGatewayAdResponse
interface Load
interface SetInitializationState
interface Show

class AndroidGetWebViewContainerUseCase(val context: Context, val androidWebViewClient: AndroidWebViewClient, val sendWebViewClientErrorDiagnostics: SendWebViewClientErrorDiagnostics, val mainDispatcher: CoroutineDispatcher, val defaultDispatcher: CoroutineDispatcher)
class AndroidLoad(
    val defaultDispatcher: CoroutineDispatcher, val getAdRequest: GetAdRequest, val getAdPlayerConfigRequest: GetAdPlayerConfigRequest, val getRequestPolicy: GetRequestPolicy,
    val handleGatewayAdResponse: HandleGatewayAdResponse, val sessionRepository: SessionRepository, val gatewayClient: GatewayClient, val adRepository: AdRepository,
) : Load
class AndroidShow(val adRepository: AdRepository, val gameServerIdReader: GameServerIdReader, val sendDiagnosticEvent: SendDiagnosticEvent) : Show
class CommonAwaitInitialization(val sessionRepository: SessionRepository) : AwaitInitialization
class CommonCacheFile(val cacheRepository: CacheRepository, val sendDiagnosticEvent: SendDiagnosticEvent) : CacheFile
class CommonClearCache(val cacheRepository: CacheRepository, val sendDiagnosticEvent: SendDiagnosticEvent) : ClearCache
class CommonGetAdObject(val adRepository: AdRepository) : GetAdObject
class CommonGetAdPlayer(
    val deviceInfoRepository: DeviceInfoRepository, val sessionRepository: SessionRepository, val executeAdViewerRequest: ExecuteAdViewerRequest, val sendDiagnosticEvent: SendDiagnosticEvent,
    val defaultDispatcher: CoroutineDispatcher, val adPlayerScope: CoroutineScope, val openMeasurementRepository: OpenMeasurementRepository,
) : GetAdPlayer
class CommonGetHeaderBiddingToken(
    val getByteStringId: GetByteStringId, val getClientInfo: GetClientInfo, val getSharedDataTimestamps: GetSharedDataTimestamps,
    val deviceInfoRepository: DeviceInfoRepository, val sessionRepository: SessionRepository, val campaignRepository: CampaignRepository,
) : GetHeaderBiddingToken
class CommonGetInitializationState(val sessionRepository: SessionRepository) : GetInitializationState
class CommonGetIsFileCache(val cacheRepository: CacheRepository, val sendDiagnosticEvent: SendDiagnosticEvent) : GetIsFileCache
class CommonInitAwaitingGetHeaderBiddingToken(val getHeaderBiddingToken: GetHeaderBiddingToken, val sendDiagnosticEvent: SendDiagnosticEvent, val getInitializationState: GetInitializationState, val awaitInitialization: AwaitInitialization) : GetAsyncHeaderBiddingToken
class CommonSetInitializationState(val sessionRepository: SessionRepository) : SetInitializationState
class GetAdRequestPolicy(val sessionRepository: SessionRepository) : GetRequestPolicy
class GetAndroidAdDataRefreshRequest(val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad, val sessionRepository: SessionRepository, val deviceInfoRepository: DeviceInfoRepository, val campaignRepository: CampaignRepository) : GetAdDataRefreshRequest
class GetAndroidAdPlayerConfigRequest(val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad) : GetAdPlayerConfigRequest
class GetAndroidAdPlayerContext(val deviceInfoRepository: DeviceInfoRepository, val sessionRepository: SessionRepository)
class GetAndroidAdRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad, val sessionRepository: SessionRepository, val deviceInfoRepository: DeviceInfoRepository,
    val campaignRepository: CampaignRepository, val webviewConfigurationDataSource: WebviewConfigurationDataSource,
) : GetAdRequest
class GetAndroidClientInfo(val sessionRepository: SessionRepository, val mediationRepository: MediationRepository) : GetClientInfo
class GetAndroidInitializationCompletedRequest(val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad, val deviceInfoRepository: DeviceInfoRepository) : GetInitializationCompletedRequest
class GetAndroidInitializationRequest(
    val getUniversalRequestForPayLoad: GetUniversalRequestForPayLoad, val getClientInfo: GetClientInfo, val sessionRepository: SessionRepository,
    val deviceInfoRepository: DeviceInfoRepository, val legacyUserConsentRepository: LegacyUserConsentRepository,
) : GetInitializationRequest
class GetAndroidLimitedSessionToken(val deviceInfoRepository: DeviceInfoRepository, val sessionRepository: SessionRepository, val mediationRepository: MediationRepository) : GetLimitedSessionToken
class GetAndroidOpenGLRendererInfo(val sessionRepository: SessionRepository) : GetOpenGLRendererInfo
class GetAndroidSharedDataTimestamps : GetSharedDataTimestamps
class GetAndroidUniversalRequestForPayLoad(val getUniversalRequestSharedData: GetUniversalRequestSharedData) : GetUniversalRequestForPayLoad
class GetAndroidUniversalRequestSharedData(
    val getSharedDataTimestamps: GetSharedDataTimestamps, val sessionRepository: SessionRepository, val deviceInfoRepository: DeviceInfoRepository,
    val getLimitedSessionToken: GetLimitedSessionToken, val developerConsentRepository: DeveloperConsentRepository,
) : GetUniversalRequestSharedData
class GetCachedAsset(val cacheRepository: CacheRepository, val context: Context)
class GetCommonWebViewBridgeUseCase(val defaultDispatcher: CoroutineDispatcher) : GetWebViewBridgeUseCase
class GetInitRequestPolicy(val sessionRepository: SessionRepository) : GetRequestPolicy
class GetLatestWebViewConfiguration(val webviewConfigurationDataSource: WebviewConfigurationDataSource)
class HandleGatewayAndroidAdResponse(
    val adRepository: AdRepository, val getWebViewContainerUseCase: AndroidGetWebViewContainerUseCase, val getWebViewBridge: GetWebViewBridgeUseCase,
    val deviceInfoRepository: DeviceInfoRepository, val handleInvocationsFromAdViewer: HandleInvocationsFromAdViewer, val campaignRepository: CampaignRepository,
    val sendDiagnosticEvent: SendDiagnosticEvent, val getOperativeEventApi: GetOperativeEventApi, val getLatestWebViewConfiguration: GetLatestWebViewConfiguration,
    val adPlayerScope: AdPlayerScope, val getAdPlayer: GetAdPlayer,
) : HandleGatewayAdResponse
class HandleInvocationsFromAdViewer
class LegacyLoadUseCase(
    val dispatcher: CoroutineDispatcher, val load: Load, val sendDiagnosticEvent: SendDiagnosticEvent, val getInitializationState: GetInitializationState,
    val awaitInitialization: AwaitInitialization, val sessionRepository: SessionRepository, val adRepository: AdRepository,
)
