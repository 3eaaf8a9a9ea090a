/*
 * Builds an AndroidWebViewClient from three loaders fetched out of the ServicesRegistry each time
 * the factory is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset

internal class AndroidWebViewClientFactory(private val registry: ServicesRegistry): () -> AndroidWebViewClient {
    override fun invoke(): AndroidWebViewClient {
        // The three arguments are resolved in order: the WebView cache loader, the ad asset
        // loader, then GetCachedAsset; a wrong type fails its cast.
        return AndroidWebViewClient(
            registry.resolveService(ServiceKey("", GetWebViewCacheAssetLoader::class)) as GetWebViewCacheAssetLoader,
            registry.resolveService(ServiceKey("", GetAdAssetLoader::class)) as GetAdAssetLoader,
            registry.resolveService(ServiceKey("", GetCachedAsset::class)) as GetCachedAsset
        )
    }
}
