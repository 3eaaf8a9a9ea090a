/*
 * Builds GetAndroidAdRequest, the GetAdRequest implementation, from five registry services. These
 * are the payload request builder, three repositories and the WebView configuration source, all
 * resolved on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetAndroidAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdRequestProvider(
    private val registry: ServicesRegistry
) : () -> GetAdRequest {
    override fun invoke(): GetAdRequest {
        // The first four arguments match those of GetAdDataRefreshRequestProvider in the same
        // order. The fifth, WebviewConfigurationDataSource, is extra, so that source must also be
        // resolvable before this runs.
        return GetAndroidAdRequest(
            (registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ) as GetUniversalRequestForPayLoad),
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository),
            (registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository),
            (registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository),

            (registry.resolveService(
                ServiceKey("", WebviewConfigurationDataSource::class)
            ) as WebviewConfigurationDataSource)
        )
    }
}
