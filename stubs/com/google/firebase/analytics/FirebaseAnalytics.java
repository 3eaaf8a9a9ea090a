/* Stand-in for Firebase Analytics: logs each event with its parameters under tag "FA". */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        // This returns a new instance on each call, where Firebase returns one shared singleton.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) values.put(key, params.get(key));
        }
        Log.i("FA", "Logging event: name=" + name + ", params=" + values);
    }
}
