/*
 * Singleton factory with no dependencies; every invoke constructs a separate
 * HandleInvocationsFromAdViewer.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer

internal object HandleInvocationsFromAdViewerFactory: () -> HandleInvocationsFromAdViewer {
    override fun invoke(): HandleInvocationsFromAdViewer {
        return HandleInvocationsFromAdViewer()
    }
}
