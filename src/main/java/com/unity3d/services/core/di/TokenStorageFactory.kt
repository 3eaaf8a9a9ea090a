package com.unity3d.services.core.di

import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.ads.token.TokenStorage

import kotlin.jvm.functions.Function0

/**
 * Needs no registry lookups; every call returns a fresh in-memory storage.
 */
internal object TokenStorageFactory : Function0<TokenStorage> {
    public override operator fun invoke(): TokenStorage = InMemoryTokenStorage()
}
