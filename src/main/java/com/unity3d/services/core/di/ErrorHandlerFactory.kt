/*
 * Supplies the coroutine exception handler by building an SDKErrorHandler from four registry
 * services. It is returned under the broader CoroutineExceptionHandler type, so callers can use it
 * only through that interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.core.request.metrics.SDKMetricsSender

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Callers get an SDKErrorHandler typed only as CoroutineExceptionHandler.
 */
internal class ErrorHandlerFactory(private val registry: ServicesRegistry) : () -> CoroutineExceptionHandler {
    /**
     * The dispatcher is looked up with the name "io_dispatcher" instead of the name the other
     * three keys share. The other three services follow in constructor order. A failed cast of any
     * result throws ClassCastException.
     */
    override fun invoke(): CoroutineExceptionHandler = SDKErrorHandler(registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher, registry.resolveService(ServiceKey("", AlternativeFlowReader::class)) as AlternativeFlowReader, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender)
}
