package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

internal class StoreWebViewEventSenderFactory(private val registry: ServicesRegistry) : Function0<StoreWebViewEventSender> {
    /**
     * Wraps whatever IEventSender is registered; StoreEventListenerFactoryProvider resolves the
     * resulting sender by its concrete class.
     */
    public override operator fun invoke(): StoreWebViewEventSender = StoreWebViewEventSender(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(IEventSender::class.java))) as IEventSender)
}
