package com.unity3d.services.core.di

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher as j0_2
import unnamed.GatewayData as c_2
import androidx.datastore.core.DataStore as f_2

/**
 * Builds the f_2<c_2> from the module, with inputs looked up only when invoked.
 */
internal class ServiceProviderInitialize1_15(private val module: UnityAdsModule, private val registry: ServicesRegistry): () -> f_2<c_2> {
    override fun invoke(): f_2<c_2> {
        // Needs Context and the "io_dispatcher" j0_2 registered first; a wrong type throws
        // ClassCastException.
        return module.privacyDataStore(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher", j0_2::class)) as j0_2
        )
    }
}
