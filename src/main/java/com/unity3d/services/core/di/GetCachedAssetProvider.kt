/*
 * Builds a new GetCachedAsset per call from a CacheRepository and an Android Context looked up in
 * the ServicesRegistry.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset

internal class GetCachedAssetProvider(private val registry: ServicesRegistry) : () -> GetCachedAsset {
    override fun invoke(): GetCachedAsset {
        // Lookups happen when invoke runs, not when the provider is built, so both services must
        // be resolvable by then.
        return GetCachedAsset(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = CacheRepository::class
                )
            ) as CacheRepository,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = Context::class
                )
            ) as Context
        )
    }
}
