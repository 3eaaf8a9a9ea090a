/*
 * Obtains a CoroutineScope from UnityAdsModule.loadCoroutineScope. It passes in the SDK
 * dispatchers, the exception handler named "sdk" and the Job named "public_job".
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class LoadCoroutineScopeFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        // The handler and the Job must be registered under exactly these names, because each key
        // pairs the name with the class.
        return module.loadCoroutineScope(
            (registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers),
            (registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler),
            (registry.resolveService(ServiceKey("public_job", Job::class)) as Job)
        )
    }
}
