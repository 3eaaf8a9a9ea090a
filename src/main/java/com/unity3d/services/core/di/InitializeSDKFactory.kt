/*
 * Assembles the InitializeSDK task from the registry. It passes the task the dispatchers, the
 * local config file reader and seven initialization states, each resolved and cast in turn. Every
 * call to invoke performs all nine lookups and creates a new InitializeSDK.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.domain.task.InitializeStateComplete
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateCreate
import com.unity3d.services.core.domain.task.InitializeStateError
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateReset

internal class InitializeSDKFactory(private val registry: ServicesRegistry) : () -> InitializeSDK {
    /**
     * Arguments are positional: the dispatchers, ConfigFileFromLocalStorage, then the Reset,
     * Error, Config, Create, LoadCache, LoadWeb and Complete states. Because every state has a
     * distinct type, misordering them fails to compile. A missing or wrongly typed registration
     * shows up only when invoke runs.
     */
    override fun invoke(): InitializeSDK = InitializeSDK(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", ConfigFileFromLocalStorage::class)) as ConfigFileFromLocalStorage, registry.resolveService(ServiceKey("", InitializeStateReset::class)) as InitializeStateReset, registry.resolveService(ServiceKey("", InitializeStateError::class)) as InitializeStateError, registry.resolveService(ServiceKey("", InitializeStateConfig::class)) as InitializeStateConfig, registry.resolveService(ServiceKey("", InitializeStateCreate::class)) as InitializeStateCreate, registry.resolveService(ServiceKey("", InitializeStateLoadCache::class)) as InitializeStateLoadCache, registry.resolveService(ServiceKey("", InitializeStateLoadWeb::class)) as InitializeStateLoadWeb, registry.resolveService(ServiceKey("", InitializeStateComplete::class)) as InitializeStateComplete)
}
