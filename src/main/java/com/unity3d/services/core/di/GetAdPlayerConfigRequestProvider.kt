/*
 * Wraps the registry's GetUniversalRequestForPayLoad in a GetAndroidAdPlayerConfigRequest each
 * time the factory is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAndroidAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdPlayerConfigRequestProvider(
    private val registry: ServicesRegistry
) : () -> GetAdPlayerConfigRequest {
    override fun invoke(): GetAdPlayerConfigRequest {
        // This is the only dependency, and GetAdRequestProvider and the other request providers
        // resolve the same key.
        return GetAndroidAdPlayerConfigRequest(
            (registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ) as GetUniversalRequestForPayLoad)
        )
    }
}
