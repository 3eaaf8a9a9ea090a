/* Stand-in for Play Billing's Purchase: a paid purchase of one product, owned until consumed. */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String mProductId;
    private final String mPurchaseToken;

    Purchase(String productId, String purchaseToken) {
        mProductId = productId;
        mPurchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public List<String> getProducts() {
        return List.of(mProductId);
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }
}
