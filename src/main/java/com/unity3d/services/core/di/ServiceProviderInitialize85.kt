package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAndroidAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies GetAndroidAdPlayerConfigRequest, whose only dependency is
 * GetUniversalRequestForPayLoad, also used by the ad, refresh and initialization request
 * factories.
 */
internal class ServiceProviderInitialize85(
    private val registry: ServicesRegistry
) : Lambda<GetAdPlayerConfigRequest>(0), Function0<@JvmSuppressWildcards GetAdPlayerConfigRequest> {
    override fun invoke(): GetAdPlayerConfigRequest {
        return GetAndroidAdPlayerConfigRequest(
            (registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ) as GetUniversalRequestForPayLoad)
        )
    }
}
