// Stands in for the ad SDK's types in com.unity3d.ads.core.domain.events (the host supplies it).
package com.unity3d.ads.core.domain.events

interface GetOperativeEventApi
