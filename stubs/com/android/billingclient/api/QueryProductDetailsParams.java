/* Stand-in for Play Billing's QueryProductDetailsParams (the store sells in-app products only). */
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public static final class Product {
        public static final class Builder {
            private final Product mProduct = new Product();

            public Builder setProductId(String productId) {
                mProduct.mProductId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                // Ignored; the real Product builder throws at build without a type.
                return this;
            }

            public Product build() {
                if (mProduct.mProductId == null || mProduct.mProductId.isEmpty()) {
                    throw new IllegalArgumentException("empty product id");
                }
                return mProduct;
            }
        }

        String mProductId;

        public static Builder newBuilder() {
            return new Builder();
        }
    }

    public static final class Builder {
        private final QueryProductDetailsParams mParams = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> productList) {
            mParams.mProducts = productList;
            return this;
        }

        /**
         * Unlike the real one, accepts a missing or empty list.
         */
        public QueryProductDetailsParams build() {
            return mParams;
        }
    }

    List<Product> mProducts;

    public static Builder newBuilder() {
        return new Builder();
    }
}
