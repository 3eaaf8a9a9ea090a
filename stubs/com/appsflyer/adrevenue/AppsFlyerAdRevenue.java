/* Stand-in for AppsFlyer ad revenue: logs each revenue event under tag "AppsFlyer". */
package com.appsflyer.adrevenue;

import android.util.Log;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerAdRevenue {
    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
            Currency eventRevenueCurrency, Double eventRevenue, Map<String, String> nonMandatory) {
        // Only logs; the real call reports the event to AppsFlyer.
        Log.i("AppsFlyer", "ad revenue: network=" + monetizationNetwork + ", mediation=" + mediationNetwork
                + ", revenue=" + eventRevenue + " " + eventRevenueCurrency + ", params=" + new TreeMap<>(nonMandatory));
    }
}
