/*
 * Builds a new StoreWebViewEventSender on each invoke. It wraps the IEventSender resolved from the
 * registry and cast to that bridge interface.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender

internal class StoreWebViewEventSenderFactory(private val registry: ServicesRegistry) : () -> StoreWebViewEventSender {
    override fun invoke(): StoreWebViewEventSender = StoreWebViewEventSender(registry.resolveService(ServiceKey("", IEventSender::class)) as IEventSender)
}
