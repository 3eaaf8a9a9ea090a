/*
 * Creates a CommonCacheFile on each invoke, wiring in the CacheRepository and SendDiagnosticEvent
 * held by the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class CacheFileFactory(
    private val registry: ServicesRegistry
) : () -> CacheFile {
    override fun invoke(): CacheFile {
        // Both lookups happen when this runs, so the registry must be able to resolve both
        // services before this factory is called.
        return CommonCacheFile(
            (registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository),
            (registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
        )
    }
}
