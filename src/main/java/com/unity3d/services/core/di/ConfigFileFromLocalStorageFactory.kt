/*
 * Builds a new ConfigFileFromLocalStorage on each invoke and passes it the ISDKDispatchers
 * resolved from the registry. The cast throws if the registry returns another type.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage

internal class ConfigFileFromLocalStorageFactory(private val registry: ServicesRegistry) : () -> ConfigFileFromLocalStorage {
    override fun invoke(): ConfigFileFromLocalStorage = ConfigFileFromLocalStorage(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
}
