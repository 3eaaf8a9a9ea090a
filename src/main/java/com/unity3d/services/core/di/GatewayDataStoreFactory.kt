/*
 * Leaves DataStore creation to UnityAdsModule.gatewayDataStore, which gets the registry's Context
 * and the CoroutineDispatcher registered under the "io_dispatcher" name.
 */
package com.unity3d.services.core.di

import android.content.Context

import kotlinx.coroutines.CoroutineDispatcher

import androidx.datastore.core.DataStore

import unnamed.GatewayData

internal class GatewayDataStoreFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry) : () -> DataStore<GatewayData> {
    /**
     * The Context is resolved first, then the dispatcher.
     */
    override fun invoke(): DataStore<GatewayData> = module.gatewayDataStore(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
}
