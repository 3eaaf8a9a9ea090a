// Stands in for the ad SDK's types in com.unity3d.services.ads.token (constructor only).
package com.unity3d.services.ads.token

interface TokenStorage
class InMemoryTokenStorage : TokenStorage
