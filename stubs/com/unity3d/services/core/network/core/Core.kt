// Stands in for the ad SDK's types in com.unity3d.services.core.network.core (the host supplies it).
package com.unity3d.services.core.network.core

interface HttpClient
