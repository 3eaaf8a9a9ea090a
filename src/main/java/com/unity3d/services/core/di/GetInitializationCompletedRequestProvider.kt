/*
 * Constructs GetAndroidInitializationCompletedRequest from the payload request builder and the
 * device-info repository whenever invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.GetAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetInitializationCompletedRequestProvider(
    private val registry: ServicesRegistry
) : () -> GetInitializationCompletedRequest {
    override fun invoke(): GetInitializationCompletedRequest {
        // Unlike the ad request providers, this request needs no session or campaign repository,
        // only these two services.
        return GetAndroidInitializationCompletedRequest(
            (registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ) as GetUniversalRequestForPayLoad),
            (registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository)
        )
    }
}
