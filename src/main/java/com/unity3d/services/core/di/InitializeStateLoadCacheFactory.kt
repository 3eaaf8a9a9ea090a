/*
 * Builds a new InitializeStateLoadCache on each invoke. It is given the ISDKDispatchers resolved
 * from the registry and cast to that interface.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadCache

internal class InitializeStateLoadCacheFactory(private val registry: ServicesRegistry) : () -> InitializeStateLoadCache {
    override fun invoke(): InitializeStateLoadCache = InitializeStateLoadCache(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
}
