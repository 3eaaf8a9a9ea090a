package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.network.core.HttpClient

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

internal class InitializeStateLoadWebFactory(private val registry: ServicesRegistry) : Function0<InitializeStateLoadWeb> {
    /**
     * Besides the dispatchers, this state takes the network error state and the HttpClient, the
     * client type GatewayClientFactory also resolves; a null or mistyped result throws at its
     * cast.
     */
    public override operator fun invoke(): InitializeStateLoadWeb = InitializeStateLoadWeb(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(InitializeStateNetworkError::class.java))) as InitializeStateNetworkError, registry
            .resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(HttpClient::class.java))) as HttpClient)
}
