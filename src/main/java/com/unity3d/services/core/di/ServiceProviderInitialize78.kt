package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.CommonGetAdObject
import com.unity3d.ads.core.domain.GetAdObject
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies CommonGetAdObject for GetAdObject; needs only the ad repository registered with an
 * empty name.
 */
internal class ServiceProviderInitialize78(
    private val registry: ServicesRegistry
) : Lambda<GetAdObject>(0), Function0<@JvmSuppressWildcards GetAdObject> {
    override fun invoke(): GetAdObject {
        return CommonGetAdObject(
            (registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository)
        )
    }
}
