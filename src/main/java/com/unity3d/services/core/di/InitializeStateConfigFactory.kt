package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

internal class InitializeStateConfigFactory(private val registry: ServicesRegistry) : Function0<InitializeStateConfig> {
    /**
     * The loader is a separately registered InitializeStateConfigWithLoader, resolved after the
     * dispatchers; this factory does not build it itself.
     */
    public override operator fun invoke(): InitializeStateConfig = InitializeStateConfig(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(InitializeStateConfigWithLoader::class.java))) as InitializeStateConfigWithLoader)
}
