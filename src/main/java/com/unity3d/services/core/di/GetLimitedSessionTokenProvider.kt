/*
 * Supplies GetLimitedSessionToken by building its Android implementation,
 * GetAndroidLimitedSessionToken, from the device info, session and mediation repositories, which
 * are resolved from the ServicesRegistry on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

internal class GetLimitedSessionTokenProvider(private val registry: ServicesRegistry) : () -> GetLimitedSessionToken {
    override fun invoke(): GetLimitedSessionToken {
        // Arguments are evaluated left to right, so the three lookups run in the listed order;
        // each cast fixes the argument's static type, so the compiler rejects any reordering that
        // no longer matches the constructor's parameters.
        return GetAndroidLimitedSessionToken(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = DeviceInfoRepository::class
                )
            ) as DeviceInfoRepository,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = SessionRepository::class
                )
            ) as SessionRepository,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = MediationRepository::class
                )
            ) as MediationRepository
        )
    }
}
