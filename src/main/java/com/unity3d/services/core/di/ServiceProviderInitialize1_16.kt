package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import unnamed.GatewayData as c_2
import androidx.datastore.core.DataStore as f_2

internal class ServiceProviderInitialize1_16(private val module: UnityAdsModule, private val registry: ServicesRegistry): () -> ByteStringDataSource {
    override fun invoke(): ByteStringDataSource {
        // Only f_2 is checked at runtime; the c_2 argument is erased, hence the suppression.
        @Suppress("UNCHECKED_CAST")
        return module.privacyDataStore(
            registry.resolveService(ServiceKey("privacy.pb", f_2::class)) as f_2<c_2>
        )
    }
}
