/*
 * Singleton factory with no registry dependency; every call constructs a new ConfigurationReader.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.configuration.ConfigurationReader

internal object ConfigurationReaderFactory: () -> ConfigurationReader {
    override fun invoke(): ConfigurationReader {
        return ConfigurationReader()
    }
}
