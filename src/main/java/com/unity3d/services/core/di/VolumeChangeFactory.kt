package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeContentObserver

import kotlin.jvm.functions.Function0

/**
 * Takes no dependencies, so each call builds a new content observer.
 */
internal object VolumeChangeFactory : Function0<VolumeChange> {
    public override operator fun invoke(): VolumeChange = VolumeChangeContentObserver()
}
