/*
 * Provides the GetAdAssetLoader by passing the registry's Context to provideGetAdCacheAssetLoader
 * on each invoke; no other dependency is resolved.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.provideGetAdCacheAssetLoader

internal class GetAdAssetLoaderProvider(private val registry: ServicesRegistry): () -> GetAdAssetLoader {
    override fun invoke(): GetAdAssetLoader {
        return provideGetAdCacheAssetLoader(
            registry.resolveService(ServiceKey("", Context::class)) as Context
        )
    }
}
