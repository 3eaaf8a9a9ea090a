/*
 * Returns a CommonGetInitializationState backed by the registry's SessionRepository, constructed
 * anew each time the factory runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.GetInitializationState

internal class GetInitializationStateProvider(
    private val registry: ServicesRegistry
) : () -> GetInitializationState {
    override fun invoke(): GetInitializationState {
        return CommonGetInitializationState(
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
        )
    }
}
