package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateError

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

internal class InitializeStateErrorFactory(private val registry: ServicesRegistry) : Function0<InitializeStateError> {
    /**
     * Only the dispatchers are resolved; InitializeSDKFactory looks this state up by its class.
     */
    public override operator fun invoke(): InitializeStateError = InitializeStateError(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers)
}
