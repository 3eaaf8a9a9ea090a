/*
 * Builds GetAndroidAdDataRefreshRequest, the GetAdDataRefreshRequest implementation, from four
 * registry services that are resolved again on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAndroidAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdDataRefreshRequestProvider(
    private val registry: ServicesRegistry
) : () -> GetAdDataRefreshRequest {
    override fun invoke(): GetAdDataRefreshRequest {
        // The order is the payload request builder, then the session, device-info and campaign
        // repositories. An object of the wrong type under any of these keys makes its cast throw
        // ClassCastException, and no use case is returned.
        return GetAndroidAdDataRefreshRequest(
            (registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ) as GetUniversalRequestForPayLoad),
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository),
            (registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository),
            (registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository)
        )
    }
}
