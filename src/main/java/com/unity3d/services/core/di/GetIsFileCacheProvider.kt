/*
 * Creates CommonGetIsFileCache from the registry's CacheRepository and SendDiagnosticEvent on
 * every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class GetIsFileCacheProvider(
    private val registry: ServicesRegistry
) : () -> GetIsFileCache {
    override fun invoke(): GetIsFileCache {
        // The dependencies are the same as CacheFileFactory and ClearCacheFactory, resolved in the
        // same order.
        return CommonGetIsFileCache(
            (registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository),
            (registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
        )
    }
}
