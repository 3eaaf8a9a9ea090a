package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

internal class ConfigFileFromLocalStorageFactory(private val registry: ServicesRegistry) : Function0<ConfigFileFromLocalStorage> {
    /**
     * Only the dispatchers are needed; InitializeSDKFactory resolves this type as well, so it must
     * be resolvable before InitializeSDK is built.
     */
    public override operator fun invoke(): ConfigFileFromLocalStorage = ConfigFileFromLocalStorage(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers)
}
