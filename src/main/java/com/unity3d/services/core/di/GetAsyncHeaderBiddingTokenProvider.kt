/*
 * Builds CommonInitAwaitingGetHeaderBiddingToken as the GetAsyncHeaderBiddingToken implementation.
 * It combines a GetHeaderBiddingToken with the initialization state, an AwaitInitialization and a
 * diagnostic sender, all resolved per invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class GetAsyncHeaderBiddingTokenProvider(private val registry: ServicesRegistry): () -> GetAsyncHeaderBiddingToken {
    override fun invoke(): GetAsyncHeaderBiddingToken {
        // The lookup order is the token getter, the diagnostic sender, the initialization state,
        // then AwaitInitialization. A mistyped entry surfaces as a ClassCastException when this
        // factory runs.
        return CommonInitAwaitingGetHeaderBiddingToken(
            registry.resolveService(ServiceKey("", GetHeaderBiddingToken::class)) as GetHeaderBiddingToken,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState,
            registry.resolveService(ServiceKey("", AwaitInitialization::class)) as AwaitInitialization
        )
    }
}
