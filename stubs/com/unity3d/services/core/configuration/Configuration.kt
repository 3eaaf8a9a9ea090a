// Stands in for the ad SDK's types in com.unity3d.services.core.configuration (constructor only).
package com.unity3d.services.core.configuration

class ConfigurationReader
