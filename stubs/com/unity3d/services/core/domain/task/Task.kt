// Stands in for the ad SDK's types in com.unity3d.services.core.domain.task (constructors only).
package com.unity3d.services.core.domain.task

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.network.core.HttpClient
import com.unity3d.services.core.request.metrics.SDKMetricsSender

class ConfigFileFromLocalStorage(val dispatchers: ISDKDispatchers)
/**
 * Only holds its steps in this stub, whereas the ad SDK's InitializeSDK runs them in turn when
 * invoked.
 */
class InitializeSDK(
    val dispatchers: ISDKDispatchers, val configFileFromLocalStorage: ConfigFileFromLocalStorage, val initializeStateReset: InitializeStateReset,
    val initializeStateError: InitializeStateError, val initializeStateConfig: InitializeStateConfig, val initializeStateCreate: InitializeStateCreate,
    val initializeStateLoadCache: InitializeStateLoadCache, val initializeStateLoadWeb: InitializeStateLoadWeb, val initializeStateComplete: InitializeStateComplete,
)
class InitializeStateComplete(val dispatchers: ISDKDispatchers)
class InitializeStateConfig(val dispatchers: ISDKDispatchers, val initializeStateConfigWithLoader: InitializeStateConfigWithLoader)
class InitializeStateConfigWithLoader(val dispatchers: ISDKDispatchers, val initializeStateNetworkError: InitializeStateNetworkError, val tokenStorage: TokenStorage, val sdkMetricsSender: SDKMetricsSender)
class InitializeStateCreate(val dispatchers: ISDKDispatchers)
class InitializeStateError(val dispatchers: ISDKDispatchers)
class InitializeStateLoadCache(val dispatchers: ISDKDispatchers)
class InitializeStateLoadWeb(val dispatchers: ISDKDispatchers, val initializeStateNetworkError: InitializeStateNetworkError, val httpClient: HttpClient)
class InitializeStateNetworkError(val dispatchers: ISDKDispatchers)
class InitializeStateReset(val dispatchers: ISDKDispatchers)
