// Stands in for the ad SDK's types in com.unity3d.services.store (constructors only).
package com.unity3d.services.store

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.core.StoreExceptionHandler

class StoreMonitor(val storeExceptionHandler: StoreExceptionHandler)
class StoreWebViewEventSender(val eventSender: IEventSender)
