package com.unity3d.services.core.di

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.request.metrics.SDKMetricsSender

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

internal class InitializeStateConfigWithLoaderFactory(private val registry: ServicesRegistry) : Function0<InitializeStateConfigWithLoader> {
    /**
     * Four lookups in constructor order: dispatchers, network error state, token storage, metrics
     * sender. InitializeStateLoadWebFactory resolves the same key for its network error state.
     */
    public override operator fun invoke(): InitializeStateConfigWithLoader = InitializeStateConfigWithLoader(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(InitializeStateNetworkError::class.java))) as InitializeStateNetworkError, registry.
            resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(TokenStorage::class.java))) as TokenStorage, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(SDKMetricsSender::class.java))) as SDKMetricsSender)
}
