/*
 * This singleton object needs no registry. Each invoke returns a new GatewayStoreExceptionHandler
 * typed as StoreExceptionHandler.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreExceptionHandler

internal object StoreExceptionHandlerFactory : () -> StoreExceptionHandler {
    override fun invoke(): StoreExceptionHandler = GatewayStoreExceptionHandler()
}
