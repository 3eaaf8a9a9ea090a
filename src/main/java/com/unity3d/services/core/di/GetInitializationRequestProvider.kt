/*
 * Builds GetAndroidInitializationRequest, the GetInitializationRequest implementation, from five
 * registry services resolved on each invoke. These are the payload request builder, client info,
 * the session and device-info repositories, and LegacyUserConsentRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidInitializationRequest
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetInitializationRequestProvider(
    private val registry: ServicesRegistry
) : () -> GetInitializationRequest {
    override fun invoke(): GetInitializationRequest {
        // LegacyUserConsentRepository appears only in this provider among those shown, so it must
        // be resolvable whenever an initialization request is built. The arguments are resolved
        // left to right, and a bad cast stops construction.
        return GetAndroidInitializationRequest(
            (registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ) as GetUniversalRequestForPayLoad),
            (registry.resolveService(ServiceKey("", GetClientInfo::class)) as GetClientInfo),
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository),
            (registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository),
            (registry.resolveService(
                ServiceKey("", LegacyUserConsentRepository::class)
            ) as LegacyUserConsentRepository)
        )
    }
}
