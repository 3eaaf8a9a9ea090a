/* Stand-in for Play Billing's BillingFlowParams: the products a billing flow is launched for. */
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    public static final class ProductDetailsParams {
        public static final class Builder {
            private final ProductDetailsParams mParams = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails productDetails) {
                mParams.mDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return mParams;
            }
        }

        ProductDetails mDetails;

        public static Builder newBuilder() {
            return new Builder();
        }
    }

    public static final class Builder {
        private final BillingFlowParams mParams = new BillingFlowParams();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            mParams.mProducts = productDetailsParamsList;
            return this;
        }

        /**
         * No list is required here; the real builder rejects a missing or empty product list.
         */
        public BillingFlowParams build() {
            return mParams;
        }
    }

    List<ProductDetailsParams> mProducts;

    public static Builder newBuilder() {
        return new Builder();
    }
}
