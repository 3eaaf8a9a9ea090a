/*
 * Supplies the GatewayClient interface with a CommonGatewayClient. That client is built from four
 * registry services: the HttpClient, HandleGatewayUniversalResponse, SendDiagnosticEvent and
 * SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.network.core.HttpClient

internal class GatewayClientFactory(private val registry: ServicesRegistry) : () -> GatewayClient {
    /**
     * Callers see only GatewayClient, so the concrete client can change here without touching
     * them. The argument order must match CommonGatewayClient's constructor.
     */
    override fun invoke(): GatewayClient = CommonGatewayClient(registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient, registry.resolveService(ServiceKey("", HandleGatewayUniversalResponse::class)) as HandleGatewayUniversalResponse, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
}
