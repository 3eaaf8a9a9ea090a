/*
 * Returns a fresh GetAndroidOpenGLRendererInfo, typed as GetOpenGLRendererInfo, built around the
 * SessionRepository resolved from the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

internal class GetOpenGLRendererInfoProvider(private val registry: ServicesRegistry) : () -> GetOpenGLRendererInfo {
    override fun invoke(): GetOpenGLRendererInfo {
        // Callers get only the declared GetOpenGLRendererInfo type; the concrete Android class is
        // chosen here alone.
        return GetAndroidOpenGLRendererInfo(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = SessionRepository::class
                )
            ) as SessionRepository
        )
    }
}
