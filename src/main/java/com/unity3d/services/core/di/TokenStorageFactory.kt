/*
 * This singleton needs no dependencies. Each invoke returns a fresh InMemoryTokenStorage typed as
 * TokenStorage.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.ads.token.TokenStorage

internal object TokenStorageFactory : () -> TokenStorage {
    override fun invoke(): TokenStorage = InMemoryTokenStorage()
}
