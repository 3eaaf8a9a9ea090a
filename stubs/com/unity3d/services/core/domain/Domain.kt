// Stands in for the ad SDK's types in com.unity3d.services.core.domain: the dispatchers the load
// and show scopes run on (the host supplies them).
package com.unity3d.services.core.domain

import kotlinx.coroutines.CoroutineDispatcher

interface ISDKDispatchers {
    val default: CoroutineDispatcher
    val main: CoroutineDispatcher
}

class SDKDispatchers(override val default: CoroutineDispatcher, override val main: CoroutineDispatcher) : ISDKDispatchers
