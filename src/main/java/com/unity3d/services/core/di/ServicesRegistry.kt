package com.unity3d.services.core.di

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one provider per key. Each resolve calls the provider again, so factories that build a new
 * object per call give a new object per resolve.
 */
class ServicesRegistry {
    private val providers = ConcurrentHashMap<ServiceKey, () -> Any?>()

    /** Registers the provider under the key, replacing any earlier one. */
    fun register(key: ServiceKey, provider: () -> Any?) {
        providers[key] = provider
    }

    /** The service built by the provider registered under the key; null if nobody registered it. */
    fun resolveService(key: ServiceKey): Any? = providers[key]?.invoke()
}
