// Stands in for the ad SDK's types in com.unity3d.services.core.webview.bridge (the host supplies it).
package com.unity3d.services.core.webview.bridge

interface IEventSender
