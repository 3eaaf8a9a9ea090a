package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateNetworkError

internal class InitializeStateNetworkErrorFactory(private val registry: ServicesRegistry): () -> InitializeStateNetworkError {
    override fun invoke(): InitializeStateNetworkError {
        // Takes ISDKDispatchers rather than a named CoroutineDispatcher, so no dispatcher name is involved.
        return InitializeStateNetworkError(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
        )
    }
}
