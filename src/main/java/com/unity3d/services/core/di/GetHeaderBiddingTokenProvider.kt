/*
 * Builds CommonGetHeaderBiddingToken from six registry services: three use cases and three
 * repositories. All are looked up again each time the factory is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal class GetHeaderBiddingTokenProvider(
    private val registry: ServicesRegistry
) : () -> GetHeaderBiddingToken {
    override fun invoke(): GetHeaderBiddingToken {
        // GetClientInfo is requested here as a dependency, and it is the type that
        // GetClientInfoProvider returns. The three repositories come last, in the order device
        // info, session, campaign, the same trio the ad request providers use.
        return CommonGetHeaderBiddingToken(
            (registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId),
            (registry.resolveService(ServiceKey("", GetClientInfo::class)) as GetClientInfo),
            (registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps),
            (registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository),
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository),
            (registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository)
        )
    }
}
