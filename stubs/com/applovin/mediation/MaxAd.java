/* Stand-in for AppLovin MAX's loaded ad, as the revenue listener reads it. */
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    MaxAdFormat getFormat();

    String getAdUnitId();
}
