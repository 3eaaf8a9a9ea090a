/*
 * Builds an AndroidShow from the ad repository, game server id reader and diagnostic event sender
 * registered under the empty name, resolving each anew on every invoke, so their providers run
 * again each time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show

internal class ShowFactory(
    private val registry: ServicesRegistry
) : () -> Show {
    override fun invoke(): Show {
        // An unregistered key gives null here, and the cast throws NullPointerException before
        // AndroidShow is built.
        return AndroidShow(
            (registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository),
            (registry.resolveService(ServiceKey("", GameServerIdReader::class)) as GameServerIdReader),
            (registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
        )
    }
}
