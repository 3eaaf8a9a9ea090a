/*
 * Supplies GetInitRequestPolicy, another GetRequestPolicy, built on the registry's
 * SessionRepository on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class GetInitRequestPolicyProvider(private val registry: ServicesRegistry) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        // Named arguments are used here, but the key still combines the name and the class like
        // every other lookup in this package.
        return GetInitRequestPolicy(
            sessionRepository = registry.resolveService(
                ServiceKey(
                    named = "",
                    type = SessionRepository::class
                )
            ) as SessionRepository
        )
    }
}
