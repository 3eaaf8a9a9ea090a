/*
 * Builds the InitializeStateConfigWithLoader step from four registry services: the dispatchers,
 * the InitializeStateNetworkError step, TokenStorage and SDKMetricsSender.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class InitializeStateConfigWithLoaderFactory(private val registry: ServicesRegistry) : () -> InitializeStateConfigWithLoader {
    /**
     * The call wraps after "registry."; Kotlin joins the two lines because an expression cannot
     * end on a trailing dot. Arguments follow the constructor's order, and each cast throws if the
     * registry returns another type.
     */
    override fun invoke(): InitializeStateConfigWithLoader = InitializeStateConfigWithLoader(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", InitializeStateNetworkError::class)) as InitializeStateNetworkError, registry.
            resolveService(ServiceKey("", TokenStorage::class)) as TokenStorage, registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender)
}
