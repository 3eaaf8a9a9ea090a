package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

/**
 * This provider builds a StoreEventListenerFactory; the two are separate classes despite the
 * similar names.
 */
internal class StoreEventListenerFactoryProvider(private val registry: ServicesRegistry) : Function0<StoreEventListenerFactory> {
    public override operator fun invoke(): StoreEventListenerFactory = StoreEventListenerFactory(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(StoreWebViewEventSender::class.java))) as StoreWebViewEventSender)
}
