/* Stand-in for Play Billing's ConsumeParams. */
package com.android.billingclient.api;

public final class ConsumeParams {
    public static final class Builder {
        private final ConsumeParams mParams = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            mParams.mPurchaseToken = purchaseToken;
            return this;
        }

        /**
         * Unlike the real builder, accepts an unset purchase token.
         */
        public ConsumeParams build() {
            return mParams;
        }
    }

    String mPurchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }
}
