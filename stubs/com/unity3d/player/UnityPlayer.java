/*
 * Stand-in for the Unity engine's player class (the engine is the host program and is not
 * rebuilt here). The host sets currentActivity; UnitySendMessage logs one line
 * "object.method: text" under tag "Unity" instead of calling into the game's C# scripts.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String text) {
        Log.i("Unity", object + "." + method + ": " + text);
    }
}
