package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Factory for the load coroutine scope; each invoke resolves its three inputs from the registry
 * again.
 */
internal class ServiceProviderInitialize8(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : Lambda<CoroutineScope>(0), Function0<@JvmSuppressWildcards CoroutineScope> {
    override fun invoke(): CoroutineScope {
        // The handler and Job are looked up by name too, so "sdk" and "public_job" must equal
        // their registration names.
        return module.loadCoroutineScope(
            (registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers),
            (registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler),
            (registry.resolveService(ServiceKey("public_job", Job::class)) as Job)
        )
    }
}
