/*
 * Provides GetWebViewCacheAssetLoader by passing the registry's Context to
 * provideGetWebViewCacheAssetLoader; Context is its only dependency.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.adplayer.provideGetWebViewCacheAssetLoader

internal class GetWebViewCacheAssetLoaderProvider(private val registry: ServicesRegistry): () -> GetWebViewCacheAssetLoader {
    override fun invoke(): GetWebViewCacheAssetLoader {
        return provideGetWebViewCacheAssetLoader(
            registry.resolveService(ServiceKey("", Context::class)) as Context
        )
    }
}
