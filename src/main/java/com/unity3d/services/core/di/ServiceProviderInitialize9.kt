package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Factory for the show coroutine scope, resolved from the same three keys as the load scope
 * factory.
 */
internal class ServiceProviderInitialize9(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Lambda<CoroutineScope>(0), Function0<@JvmSuppressWildcards CoroutineScope> {
    override fun invoke(): CoroutineScope {
        // A resolved object of the wrong type fails at its cast with ClassCastException.
        return module.showCoroutineScope(
            (registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers),
            (registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler),
            (registry.resolveService(ServiceKey("public_job", Job::class)) as Job)
        )
    }
}
