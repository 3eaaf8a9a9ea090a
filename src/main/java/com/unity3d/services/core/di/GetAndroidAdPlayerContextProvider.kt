/*
 * Constructs GetAndroidAdPlayerContext from the registry's device-info and session repositories on
 * every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidAdPlayerContext

internal class GetAndroidAdPlayerContextProvider(
    private val registry: ServicesRegistry
) : () -> GetAndroidAdPlayerContext {
    override fun invoke(): GetAndroidAdPlayerContext {
        // Device info is resolved before the session, and each cast throws if the stored object
        // has another type.
        return GetAndroidAdPlayerContext(
            (registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository),
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
        )
    }
}
