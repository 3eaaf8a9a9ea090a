/*
 * Builds a new InitializeStateReset on each invoke. It is given the ISDKDispatchers resolved from
 * the registry and cast to that type.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateReset

internal class InitializeStateResetFactory(private val registry: ServicesRegistry) : () -> InitializeStateReset {
    override fun invoke(): InitializeStateReset = InitializeStateReset(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
}
