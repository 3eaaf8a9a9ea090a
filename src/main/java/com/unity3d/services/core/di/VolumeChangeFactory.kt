/*
 * This singleton needs no dependencies. Each invoke creates a new VolumeChangeContentObserver
 * exposed as VolumeChange.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeContentObserver

internal object VolumeChangeFactory : () -> VolumeChange {
    override fun invoke(): VolumeChange = VolumeChangeContentObserver()
}
