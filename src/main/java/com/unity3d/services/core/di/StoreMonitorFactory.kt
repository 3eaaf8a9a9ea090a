/*
 * Builds a StoreMonitor around whichever StoreExceptionHandler the registry holds. The concrete
 * handler is therefore chosen where it is registered, not here.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler

internal class StoreMonitorFactory(private val registry: ServicesRegistry) : () -> StoreMonitor {
    override fun invoke(): StoreMonitor = StoreMonitor(registry.resolveService(ServiceKey("", StoreExceptionHandler::class)) as StoreExceptionHandler)
}
