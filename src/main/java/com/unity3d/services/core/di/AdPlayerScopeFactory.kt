package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import kotlinx.coroutines.CoroutineDispatcher

internal class AdPlayerScopeFactory(private val registry: ServicesRegistry): () -> AdPlayerScope {
    override fun invoke(): AdPlayerScope {
        // Looks up by both name and class, so "default_dispatcher" must be registered as a
        // CoroutineDispatcher.
        return AdPlayerScope(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
