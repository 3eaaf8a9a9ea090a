package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateReset

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

internal class InitializeStateResetFactory(private val registry: ServicesRegistry) : Function0<InitializeStateReset> {
    /**
     * Takes only the dispatchers; InitializeSDKFactory resolves this state right after the config
     * reader.
     */
    public override operator fun invoke(): InitializeStateReset = InitializeStateReset(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers)
}
