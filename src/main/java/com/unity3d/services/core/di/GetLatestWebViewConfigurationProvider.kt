/*
 * Creates a GetLatestWebViewConfiguration on each invoke, wrapping the
 * WebviewConfigurationDataSource fetched from the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

internal class GetLatestWebViewConfigurationProvider(private val registry: ServicesRegistry) :
    () -> GetLatestWebViewConfiguration {
    override fun invoke(): GetLatestWebViewConfiguration {
        // The as cast throws ClassCastException if the registry hands back an object of another
        // type.
        return GetLatestWebViewConfiguration(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    type = WebviewConfigurationDataSource::class
                )
            ) as WebviewConfigurationDataSource
        )
    }
}
