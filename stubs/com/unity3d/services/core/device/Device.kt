// Stands in for the ad SDK's types in com.unity3d.services.core.device (constructor only).
package com.unity3d.services.core.device

interface VolumeChange
class VolumeChangeContentObserver : VolumeChange
