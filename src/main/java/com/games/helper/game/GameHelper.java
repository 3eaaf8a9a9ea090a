package com.games.helper.game;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

/**
 * Game-side helpers that the ad code calls.
 */
public class GameHelper {
    /**
     * Logs a Firebase Analytics event with no parameters for the current activity.
     */
    public static void logFirEventNotParam(String name) {
        FirebaseAnalytics.getInstance(UnityPlayer.currentActivity).logEvent(name, null);
    }
}
