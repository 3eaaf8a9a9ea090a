/*
 * Builds GetAndroidUniversalRequestForPayLoad from a GetUniversalRequestSharedData that is fetched
 * from the ServicesRegistry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAndroidUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class GetUniversalRequestForPayLoadProvider(private val registry: ServicesRegistry) : () -> GetUniversalRequestForPayLoad {
    override fun invoke(): GetUniversalRequestForPayLoad {
        // Resolution is deferred to this call, so the GetUniversalRequestSharedData registration
        // must be in place by the first invoke.
        return GetAndroidUniversalRequestForPayLoad(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = GetUniversalRequestSharedData::class
                )
            ) as GetUniversalRequestSharedData
        )
    }
}
