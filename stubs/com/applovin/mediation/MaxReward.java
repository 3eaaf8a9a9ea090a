/* Stand-in for AppLovin MAX's reward given to the viewer of a rewarded ad. */
package com.applovin.mediation;

public interface MaxReward {
}
