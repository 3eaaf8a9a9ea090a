/*
 * Builds the show coroutine scope through the module each time it is invoked, resolving the
 * dispatchers, the "sdk" exception handler and the "public_job" Job from the registry at that
 * moment.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ShowCoroutineScopeFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        // A key nobody registered resolves to null, and the cast to a non-null type then throws
        // NullPointerException.
        return module.showCoroutineScope(
            (registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers),
            (registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler),
            (registry.resolveService(ServiceKey("public_job", Job::class)) as Job)
        )
    }
}
