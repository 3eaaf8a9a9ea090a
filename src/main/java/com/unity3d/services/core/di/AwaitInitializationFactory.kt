/*
 * Supplies AwaitInitialization as a CommonAwaitInitialization built on the registry's
 * SessionRepository, which is looked up again on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization

internal class AwaitInitializationFactory(private val registry: ServicesRegistry): () -> AwaitInitialization {
    override fun invoke(): AwaitInitialization {
        return CommonAwaitInitialization(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
