/*
 * Builds a new InitializeStateCreate on each invoke. It is given the ISDKDispatchers resolved from
 * the registry and cast to that interface.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateCreate

internal class InitializeStateCreateFactory(private val registry: ServicesRegistry) : () -> InitializeStateCreate {
    override fun invoke(): InitializeStateCreate = InitializeStateCreate(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
}
