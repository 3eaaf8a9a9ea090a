// Stands in for the ad SDK's types in com.unity3d.services.core.request.metrics (the host supplies it).
package com.unity3d.services.core.request.metrics

interface SDKMetricsSender
