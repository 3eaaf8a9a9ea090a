package com.unity3d.services.core.di

import android.content.Context

import kotlinx.coroutines.CoroutineDispatcher

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

import androidx.datastore.core.DataStore

import unnamed.GatewayData

internal class DataStoreFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Function0<DataStore<GatewayData>> {
    /**
     * The store itself comes from UnityAdsModule; this factory only supplies the context and the
     * dispatcher registered under "io_dispatcher".
     */
    public override operator fun invoke(): DataStore<GatewayData> = module.gatewayDataStore(registry.resolveService(ServiceKey("", Reflection.getOrCreateKotlinClass(Context::class.java))) as Context, registry.resolveService(ServiceKey("io_dispatcher", Reflection.getOrCreateKotlinClass(CoroutineDispatcher::class.java))) as CoroutineDispatcher)
}
