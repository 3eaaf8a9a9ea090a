/*
 * Builds a new DiagnosticEventRequestWorkModifier on each invoke from two registry services.
 * SessionRepository and LifecycleDataSource are passed in that order, which matches the
 * constructor's parameters. Each cast throws if the registry returns a different type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier

internal class DiagnosticEventRequestWorkModifierFactory(private val registry: ServicesRegistry) : () -> DiagnosticEventRequestWorkModifier {
    override fun invoke(): DiagnosticEventRequestWorkModifier = DiagnosticEventRequestWorkModifier(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", LifecycleDataSource::class)) as LifecycleDataSource)
}
