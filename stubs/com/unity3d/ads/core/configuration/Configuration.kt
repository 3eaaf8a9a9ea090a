// Stands in for the ad SDK's types in com.unity3d.ads.core.configuration (the host supplies them).
package com.unity3d.ads.core.configuration

interface AlternativeFlowReader
interface GameServerIdReader
