/*
 * Creates a CommonClearCache on each invoke, wiring in the registry's CacheRepository and
 * SendDiagnosticEvent.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.CommonClearCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class ClearCacheFactory(
    private val registry: ServicesRegistry
) : () -> ClearCache {
    override fun invoke(): ClearCache {
        // This takes the same two dependencies as CacheFileFactory, so both use cases are given
        // whatever instances the registry returns for those keys.
        return CommonClearCache(
            (registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository),
            (registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
        )
    }
}
