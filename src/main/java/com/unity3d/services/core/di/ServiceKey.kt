package com.unity3d.services.core.di

import kotlin.reflect.KClass

/**
 * Names one registered service: equal keys have the same name and the same class, however the
 * class was obtained (`X::class` or `Reflection.getOrCreateKotlinClass(X::class.java)`).
 */
data class ServiceKey(val named: String, val type: KClass<*>)
