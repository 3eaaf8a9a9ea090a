package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies CommonSetInitializationState; it and the GetInitializationState factory resolve the
 * same SessionRepository key.
 */
internal class ServiceProviderInitialize82(
    private val registry: ServicesRegistry
) : Lambda<SetInitializationState>(0), Function0<@JvmSuppressWildcards SetInitializationState> {
    override fun invoke(): SetInitializationState {
        return CommonSetInitializationState(
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
        )
    }
}
