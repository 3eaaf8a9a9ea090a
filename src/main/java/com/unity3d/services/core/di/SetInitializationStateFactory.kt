/*
 * Builds a new CommonSetInitializationState on each invoke from the SessionRepository found under
 * the unnamed key. If nothing is registered there, casting the null lookup to SessionRepository
 * throws NullPointerException.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState

/**
 * Supplies CommonSetInitializationState; it and the GetInitializationState factory resolve the
 * same SessionRepository key.
 */
internal class SetInitializationStateFactory(
    private val registry: ServicesRegistry
) : () -> SetInitializationState {
    override fun invoke(): SetInitializationState {
        return CommonSetInitializationState(
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
        )
    }
}
