package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import unnamed.GatewayData
import androidx.datastore.core.DataStore

internal class ByteStringDataSourceFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry): () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        // Only DataStore is checked at runtime; the GatewayData argument is erased, hence the
        // suppression.
        @Suppress("UNCHECKED_CAST")
        return module.privacyDataSource(
            registry.resolveService(ServiceKey("privacy.pb", DataStore::class)) as DataStore<GatewayData>
        )
    }
}
