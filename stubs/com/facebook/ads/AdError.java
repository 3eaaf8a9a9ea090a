/* Stand-in for Audience Network's load error. */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    public AdError(int errorCode, String errorMessage) {
    }
}
