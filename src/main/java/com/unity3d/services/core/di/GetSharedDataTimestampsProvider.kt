/*
 * A singleton provider that needs no registry: each invoke returns a new
 * GetAndroidSharedDataTimestamps built without arguments.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAndroidSharedDataTimestamps
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal object GetSharedDataTimestampsProvider : () -> GetSharedDataTimestamps {
    override fun invoke(): GetSharedDataTimestamps {
        return GetAndroidSharedDataTimestamps()
    }
}
