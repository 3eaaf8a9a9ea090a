/*
 * Builds the HandleGatewayAdResponse use case as a HandleGatewayAndroidAdResponse fed by eleven
 * services from the ServicesRegistry. They include three repositories, the WebView container and
 * bridge use cases, the ad-viewer invocation handler, diagnostics, the operative event API and the
 * latest WebView configuration. The last two are the AdPlayerScope and GetAdPlayer, whose own
 * factories also appear in this package. LoadFactory in turn requests a HandleGatewayAdResponse
 * from the registry as one of its own arguments.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleGatewayAndroidAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

/**
 * Holds only the registry, and nothing resolved is kept between calls, so each invoke repeats all
 * eleven lookups.
 */
internal class HandleGatewayAdResponseFactory(private val registry: ServicesRegistry): () -> HandleGatewayAdResponse {
    /**
     * If any one of the eleven casts throws, the exception propagates out of invoke and no partly
     * built handler is returned.
     */
    override fun invoke(): HandleGatewayAdResponse {
        // Lookups run left to right on each call; the AdPlayerScope is cast to AdPlayerScope here,
        // whereas the GetAdPlayer factory casts the same key to CoroutineScope.
        return HandleGatewayAndroidAdResponse(
            registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
            registry.resolveService(ServiceKey("", AndroidGetWebViewContainerUseCase::class)) as AndroidGetWebViewContainerUseCase,
            registry.resolveService(ServiceKey("", GetWebViewBridgeUseCase::class)) as GetWebViewBridgeUseCase,
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", HandleInvocationsFromAdViewer::class)) as HandleInvocationsFromAdViewer,
            registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", GetOperativeEventApi::class)) as GetOperativeEventApi,
            registry.resolveService(ServiceKey("", GetLatestWebViewConfiguration::class)) as GetLatestWebViewConfiguration,
            registry.resolveService(ServiceKey("", AdPlayerScope::class)) as AdPlayerScope,
            registry.resolveService(ServiceKey("", GetAdPlayer::class)) as GetAdPlayer
        )
    }
}
