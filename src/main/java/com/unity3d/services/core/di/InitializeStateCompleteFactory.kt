package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateComplete

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

internal class InitializeStateCompleteFactory(private val registry: ServicesRegistry) : Function0<InitializeStateComplete> {
    /**
     * Needs only the dispatchers; InitializeSDKFactory resolves this state as its last constructor
     * argument.
     */
    public override operator fun invoke(): InitializeStateComplete = InitializeStateComplete(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers)
}
