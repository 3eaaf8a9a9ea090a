package com.unity3d.services.core.di

import kotlin.reflect.KClass

/**
 * Names one registered service: equal keys have the same name and the same class.
 */
data class ServiceKey(val named: String, val type: KClass<*>)
