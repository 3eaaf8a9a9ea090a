/*
 * Stand-in for the Google Play store behind Play Billing (not part of the real library): the
 * product catalogue, the purchases the account owns, and the switches tests use. Flows end
 * unpaid unless a test calls payNext().
 */
package com.android.billingclient.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PlayStore {
    static final Map<String, String> sCatalogue = new LinkedHashMap<>();
    static final Map<String, Purchase> sOwned = new LinkedHashMap<>();
    static String sNextPaidToken = null;
    static boolean sSetupFails = false;

    /** Host or test: the store sells productId at formattedPrice, e.g. ("gold", "1.00"). */
    public static void addProduct(String productId, String formattedPrice) {
        sCatalogue.put(productId, formattedPrice);
    }

    /** Test only: the next billing flow is paid; returns the token its purchase will carry. */
    public static String payNext() {
        sNextPaidToken = UUID.randomUUID().toString();
        return sNextPaidToken;
    }

    /** Test only: the account owns an unconsumed purchase of productId; returns its token. */
    public static String own(String productId) {
        String token = UUID.randomUUID().toString();
        sOwned.put(token, new Purchase(productId, token));
        return token;
    }

    /** Test only: connection setup fails (BILLING_UNAVAILABLE) while fail is true. */
    public static void failSetup(boolean fail) {
        sSetupFails = fail;
    }

    /** Test only: empty catalogue, nothing owned, switches off. */
    public static void reset() {
        sCatalogue.clear();
        sOwned.clear();
        sNextPaidToken = null;
        sSetupFails = false;
    }
}
