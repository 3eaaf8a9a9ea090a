package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.core.request.metrics.SDKMetricsSender

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineDispatcher

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

/**
 * Callers get an SDKErrorHandler typed only as CoroutineExceptionHandler.
 */
internal class ErrorHandlerFactory(private val registry: ServicesRegistry) : Function0<CoroutineExceptionHandler> {
    /**
     * The dispatcher is looked up under the "io_dispatcher" name, unlike the three others, so its
     * registration has to carry that name too.
     */
    public override operator fun invoke(): CoroutineExceptionHandler = SDKErrorHandler(registry.resolveService(ServiceKey("io_dispatcher", Reflection.getOrCreateKotlinClass(CoroutineDispatcher::class.java))) as CoroutineDispatcher, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(AlternativeFlowReader::class.java))) as AlternativeFlowReader, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(SendDiagnosticEvent::class.java))) as SendDiagnosticEvent, registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(SDKMetricsSender::class.java))) as SDKMetricsSender)
}
