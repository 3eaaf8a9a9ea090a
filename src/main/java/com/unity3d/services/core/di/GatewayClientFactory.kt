package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.network.core.HttpClient

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

/**
 * Builds the gateway client from four registry lookups, made left to right in constructor order.
 */
internal class GatewayClientFactory(private val registry: ServicesRegistry) : Function0<GatewayClient> {
    /**
     * If any lookup yields null or another type, the cast throws here rather than inside the
     * client.
     */
    public override operator fun invoke(): GatewayClient = CommonGatewayClient(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(HttpClient::class.java))) as HttpClient, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(HandleGatewayUniversalResponse::class.java))) as HandleGatewayUniversalResponse, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(SendDiagnosticEvent::class.java))) as SendDiagnosticEvent, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))) as SessionRepository)
}
