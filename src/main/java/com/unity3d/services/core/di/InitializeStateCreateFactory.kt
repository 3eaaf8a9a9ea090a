package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateCreate

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

internal class InitializeStateCreateFactory(private val registry: ServicesRegistry) : Function0<InitializeStateCreate> {
    /**
     * Depends only on the dispatchers; constructed afresh each time this factory is invoked.
     */
    public override operator fun invoke(): InitializeStateCreate = InitializeStateCreate(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers)
}
