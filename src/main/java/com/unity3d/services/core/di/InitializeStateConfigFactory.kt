/*
 * Builds InitializeStateConfig from the registry's ISDKDispatchers and an
 * InitializeStateConfigWithLoader. The loader step is resolved through the registry rather than
 * constructed here, so its own dependencies are wired wherever it is registered.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader

internal class InitializeStateConfigFactory(private val registry: ServicesRegistry) : () -> InitializeStateConfig {
    override fun invoke(): InitializeStateConfig = InitializeStateConfig(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", InitializeStateConfigWithLoader::class)) as InitializeStateConfigWithLoader)
}
