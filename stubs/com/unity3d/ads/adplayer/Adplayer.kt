// Stands in for the ad SDK's types in com.unity3d.ads.adplayer (constructors only).
package com.unity3d.ads.adplayer

import android.content.Context
import com.unity3d.ads.core.domain.GetCachedAsset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class AdPlayerScope(val defaultDispatcher: CoroutineDispatcher) : CoroutineScope by CoroutineScope(defaultDispatcher)
class AndroidWebViewClient(val getWebViewCacheAssetLoader: GetWebViewCacheAssetLoader, val getAdAssetLoader: GetAdAssetLoader, val getCachedAsset: GetCachedAsset)
interface GetAdAssetLoader
interface GetWebViewCacheAssetLoader
class AdCacheAssetLoader(val context: Context) : GetAdAssetLoader
class WebViewCacheAssetLoader(val context: Context) : GetWebViewCacheAssetLoader

fun provideGetAdCacheAssetLoader(context: Context): GetAdAssetLoader = AdCacheAssetLoader(context)
fun provideGetWebViewCacheAssetLoader(context: Context): GetWebViewCacheAssetLoader = WebViewCacheAssetLoader(context)
