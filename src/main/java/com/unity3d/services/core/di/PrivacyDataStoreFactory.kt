package com.unity3d.services.core.di

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.GatewayData
import androidx.datastore.core.DataStore

/**
 * Builds the DataStore<GatewayData> from the module, with inputs looked up only when invoked.
 */
internal class PrivacyDataStoreFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry): () -> DataStore<GatewayData> {
    override fun invoke(): DataStore<GatewayData> {
        // Needs Context and the "io_dispatcher" CoroutineDispatcher registered first; a wrong type
        // throws ClassCastException.
        return module.privacyDataStore(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
