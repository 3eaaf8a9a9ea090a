/* Stand-in for AppLovin MAX's app-open ad; the project only declares a field of this type. */
package com.applovin.mediation.ads;

public class MaxAppOpenAd {
}
