// Stands in for the ad SDK's types in com.unity3d.services.store.core (constructors only).
package com.unity3d.services.store.core

import com.unity3d.services.store.StoreWebViewEventSender

interface StoreExceptionHandler
class GatewayStoreExceptionHandler : StoreExceptionHandler
class StoreEventListenerFactory(val storeWebViewEventSender: StoreWebViewEventSender)
