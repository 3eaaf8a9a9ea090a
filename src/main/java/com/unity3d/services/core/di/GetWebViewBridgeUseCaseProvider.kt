/*
 * Creates GetCommonWebViewBridgeUseCase, handing it the coroutine dispatcher registered under the
 * name default_dispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetCommonWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GetWebViewBridgeUseCaseProvider(private val registry: ServicesRegistry) : () -> GetWebViewBridgeUseCase {
    override fun invoke(): GetWebViewBridgeUseCase {
        // Unlike the other lookups here, this key uses a specific name, and the dispatcher is
        // passed by parameter name rather than by position.
        return GetCommonWebViewBridgeUseCase(
            defaultDispatcher = registry.resolveService(
                ServiceKey(
                    named = "default_dispatcher",
                    type = CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher
        )
    }
}
