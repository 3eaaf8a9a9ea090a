package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

internal class DiagnosticEventRequestWorkModifierFactory(private val registry: ServicesRegistry) : Function0<DiagnosticEventRequestWorkModifier> {
    /**
     * Both dependencies are resolved on every call, session repository first; a null or mistyped
     * result throws at its cast before the modifier is built.
     */
    public override operator fun invoke(): DiagnosticEventRequestWorkModifier = DiagnosticEventRequestWorkModifier(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(SessionRepository::class.java))) as SessionRepository, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(LifecycleDataSource::class.java))) as LifecycleDataSource)
}
