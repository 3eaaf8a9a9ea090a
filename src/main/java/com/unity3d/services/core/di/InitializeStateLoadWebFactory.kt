/*
 * Builds InitializeStateLoadWeb from three registry services: the dispatchers,
 * InitializeStateNetworkError and HttpClient.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.network.core.HttpClient

internal class InitializeStateLoadWebFactory(private val registry: ServicesRegistry) : () -> InitializeStateLoadWeb {
    /**
     * The line breaks before ".resolveService". Kotlin treats a leading dot as continuing the
     * previous expression, so HttpClient stays the third constructor argument.
     */
    override fun invoke(): InitializeStateLoadWeb = InitializeStateLoadWeb(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", InitializeStateNetworkError::class)) as InitializeStateNetworkError, registry
            .resolveService(ServiceKey("", HttpClient::class)) as HttpClient)
}
