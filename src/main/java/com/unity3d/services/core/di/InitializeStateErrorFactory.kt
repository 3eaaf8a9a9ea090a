/*
 * Builds a new InitializeStateError on each invoke. It is given the ISDKDispatchers resolved from
 * the registry and cast to that type.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateError

internal class InitializeStateErrorFactory(private val registry: ServicesRegistry) : () -> InitializeStateError {
    override fun invoke(): InitializeStateError = InitializeStateError(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
}
