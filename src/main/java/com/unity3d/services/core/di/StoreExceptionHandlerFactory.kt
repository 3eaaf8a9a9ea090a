package com.unity3d.services.core.di

import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreExceptionHandler

import kotlin.jvm.functions.Function0

internal object StoreExceptionHandlerFactory : Function0<StoreExceptionHandler> {
    /**
     * No dependencies; each call returns a new GatewayStoreExceptionHandler, typed as the
     * interface.
     */
    public override operator fun invoke(): StoreExceptionHandler = GatewayStoreExceptionHandler()
}
