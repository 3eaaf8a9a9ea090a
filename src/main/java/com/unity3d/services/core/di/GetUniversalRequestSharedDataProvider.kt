/*
 * Assembles GetAndroidUniversalRequestSharedData from five services resolved from the
 * ServicesRegistry: shared-data timestamps, the session and device info repositories, the limited
 * session token use case and developer consent. Two of these, GetSharedDataTimestamps and
 * GetLimitedSessionToken, are the return types of GetSharedDataTimestampsProvider and
 * GetLimitedSessionTokenProvider.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class GetUniversalRequestSharedDataProvider(private val registry: ServicesRegistry) : () -> GetUniversalRequestSharedData {
    /**
     * A new instance is made on every invoke; this provider keeps no reference to what it returns.
     */
    override fun invoke(): GetUniversalRequestSharedData {
        // Arguments are passed by position and resolved left to right; the casts let the compiler
        // check each one against the constructor's parameter order.
        return GetAndroidUniversalRequestSharedData(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = GetSharedDataTimestamps::class
                )
            ) as GetSharedDataTimestamps,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = SessionRepository::class
                )
            ) as SessionRepository,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = DeviceInfoRepository::class
                )
            ) as DeviceInfoRepository,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = GetLimitedSessionToken::class
                )
            ) as GetLimitedSessionToken,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = DeveloperConsentRepository::class
                )
            ) as DeveloperConsentRepository,
        )
    }
}
