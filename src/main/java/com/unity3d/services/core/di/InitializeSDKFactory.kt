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

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

/**
 * Wires the initialization sequence: dispatchers, the local config reader, and one separately
 * resolved object for each initialize state.
 */
internal class InitializeSDKFactory(private val registry: ServicesRegistry) : Function0<InitializeSDK> {
    /**
     * Lookups run left to right in constructor order, and each of the nine types needs its own
     * registration; a null or mistyped result throws at the matching cast before InitializeSDK is
     * constructed.
     */
    public override operator fun invoke(): InitializeSDK = InitializeSDK(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ConfigFileFromLocalStorage::class.java))) as ConfigFileFromLocalStorage, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(InitializeStateReset::class.java))) as InitializeStateReset, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(InitializeStateError::class.java))) as InitializeStateError, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(InitializeStateConfig::class.java))) as InitializeStateConfig, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(InitializeStateCreate::class.java))) as InitializeStateCreate, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(InitializeStateLoadCache::class.java))) as InitializeStateLoadCache, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(InitializeStateLoadWeb::class.java))) as InitializeStateLoadWeb, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(InitializeStateComplete::class.java))) as InitializeStateComplete)
}
