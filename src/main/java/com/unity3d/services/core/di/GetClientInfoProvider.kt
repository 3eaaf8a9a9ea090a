/*
 * Creates GetAndroidClientInfo, the GetClientInfo implementation, from the session and mediation
 * repositories on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidClientInfo
import com.unity3d.ads.core.domain.GetClientInfo

internal class GetClientInfoProvider(
    private val registry: ServicesRegistry
) : () -> GetClientInfo {
    override fun invoke(): GetClientInfo {
        // These are the only two dependencies; the session repository is resolved first.
        return GetAndroidClientInfo(
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository),
            (registry.resolveService(ServiceKey("", MediationRepository::class)) as MediationRepository)
        )
    }
}
