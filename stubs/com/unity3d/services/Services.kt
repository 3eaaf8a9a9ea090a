// Stands in for the ad SDK's types in com.unity3d.services: its coroutine error handler, which
// logs each uncaught failure.
package com.unity3d.services

import android.util.Log
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler

class SDKErrorHandler(val ioDispatcher: CoroutineDispatcher, val alternativeFlowReader: AlternativeFlowReader, val sendDiagnosticEvent: SendDiagnosticEvent, val sdkMetricsSender: SDKMetricsSender) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * This only logs, and the injected senders go unused, unlike the SDK, which reports failures
     * through them.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("SDKErrorHandler", "uncaught failure: $exception", exception)
    }
}
