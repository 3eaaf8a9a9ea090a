/*
 * Builds LegacyLoadUseCase from seven registry entries: a dispatcher, the Load use case,
 * diagnostics, initialization state and waiting, and the session and ad repositories. Unlike
 * LoadFactory, which gives AndroidLoad the "default_dispatcher", this factory passes the
 * dispatcher named "main_dispatcher".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Keeps only the registry, so nothing is cached and each invoke resolves all seven entries again.
 */
internal class LegacyLoadUseCaseFactory(private val registry: ServicesRegistry): () -> LegacyLoadUseCase {
    /**
     * Load is requested by type like the other services here, and LoadFactory is the factory in
     * this package that returns a Load. A wrong type under any key throws ClassCastException
     * before the use case is built.
     */
    override fun invoke(): LegacyLoadUseCase {
        // Uses the "main_dispatcher" CoroutineDispatcher and resolves Load, AwaitInitialization and both
        // repositories at call time, so all must be registered first.
        return LegacyLoadUseCase(
            registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", Load::class)) as Load,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState,
            registry.resolveService(ServiceKey("", AwaitInitialization::class)) as AwaitInitialization,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository
        )
    }
}
