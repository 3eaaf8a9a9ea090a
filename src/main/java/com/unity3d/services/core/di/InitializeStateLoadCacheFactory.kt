package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadCache

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

internal class InitializeStateLoadCacheFactory(private val registry: ServicesRegistry) : Function0<InitializeStateLoadCache> {
    /**
     * Needs only the dispatchers, resolved under the blank name like most lookups in these
     * factories.
     */
    public override operator fun invoke(): InitializeStateLoadCache = InitializeStateLoadCache(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(ISDKDispatchers::class.java))) as ISDKDispatchers)
}
