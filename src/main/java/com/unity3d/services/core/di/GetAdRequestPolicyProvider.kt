/*
 * Supplies a GetAdRequestPolicy built on the SessionRepository. GetInitRequestPolicyProvider
 * returns the same GetRequestPolicy type, so the registry can tell the two apart only by the key's
 * name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAdRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class GetAdRequestPolicyProvider(
    private val registry: ServicesRegistry
) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        return GetAdRequestPolicy(
            (registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
        )
    }
}
