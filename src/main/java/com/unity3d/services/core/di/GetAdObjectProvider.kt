/*
 * Returns a CommonGetAdObject backed by the registry's AdRepository, built anew on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.CommonGetAdObject
import com.unity3d.ads.core.domain.GetAdObject

internal class GetAdObjectProvider(
    private val registry: ServicesRegistry
) : () -> GetAdObject {
    override fun invoke(): GetAdObject {
        return CommonGetAdObject(
            (registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository)
        )
    }
}
