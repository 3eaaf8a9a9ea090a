package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import kotlinx.coroutines.CoroutineDispatcher as j0_2

internal class ServiceProviderInitialize1_151(private val registry: ServicesRegistry): () -> AdPlayerScope {
    override fun invoke(): AdPlayerScope {
        // Looks up by both name and class, so "default_dispatcher" must be registered as a j0_2.
        return AdPlayerScope(
            registry.resolveService(ServiceKey("default_dispatcher", j0_2::class)) as j0_2
        )
    }
}
