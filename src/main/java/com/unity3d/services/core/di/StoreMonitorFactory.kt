package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

internal class StoreMonitorFactory(private val registry: ServicesRegistry) : Function0<StoreMonitor> {
    /**
     * The exception handler is resolved by its interface type, not the
     * GatewayStoreExceptionHandler class.
     */
    public override operator fun invoke(): StoreMonitor = StoreMonitor(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(StoreExceptionHandler::class.java))) as StoreExceptionHandler)
}
