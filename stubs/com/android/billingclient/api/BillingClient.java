/*
 * Stand-in for Play Billing's BillingClient: works against PlayStore and, like the real client,
 * answers its listeners on the main looper. Logs what the store sends under tag "Billing".
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // Unlike the real builder, this accepts a missing purchases listener instead of
            // throwing.
            return new BillingClient(mListener);
        }
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored.
        return new Builder();
    }

    private final PurchasesUpdatedListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReady = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    private void send(String what, int code, Runnable callback) {
        Log.i("Billing", what + ": " + code);
        mHandler.post(callback);
    }

    private int readyOr(int code) {
        return mReady ? code : BillingResponseCode.SERVICE_DISCONNECTED;
    }

    public void startConnection(BillingClientStateListener listener) {
        int code = PlayStore.sSetupFails ? BillingResponseCode.BILLING_UNAVAILABLE : BillingResponseCode.OK;
        mReady = code == BillingResponseCode.OK;
        // This stub never calls onBillingServiceDisconnected, so the connection ends only through
        // endConnection.
        send("onBillingSetupFinished", code, () -> listener.onBillingSetupFinished(new BillingResult(code)));
    }

    public void endConnection() {
        mReady = false;
    }

    public boolean isReady() {
        return mReady;
    }

    public BillingResult isFeatureSupported(String feature) {
        // The feature argument is ignored: once connected every feature reports OK, whereas the
        // real client can return FEATURE_NOT_SUPPORTED.
        return new BillingResult(readyOr(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.mProducts) {
            String price = PlayStore.sCatalogue.get(product.mProductId);
            if (mReady && price != null) found.add(new ProductDetails(product.mProductId, price));
        }
        int code = readyOr(BillingResponseCode.OK);
        send("onProductDetailsResponse " + found.size(), code,
                () -> listener.onProductDetailsResponse(new BillingResult(code), found));
    }

    /**
     * No purchase screen is shown and the activity is ignored; the outcome comes from
     * PlayStore.payNext instead of the user.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.mProducts.get(0).mDetails.getProductId();
        if (!mReady || !PlayStore.sCatalogue.containsKey(productId)) {
            int code = readyOr(BillingResponseCode.ITEM_UNAVAILABLE);
            Log.i("Billing", "launchBillingFlow " + productId + ": " + code);
            return new BillingResult(code);
        }
        String token = PlayStore.sNextPaidToken;
        PlayStore.sNextPaidToken = null;
        if (token == null) {
            send("onPurchasesUpdated " + productId, BillingResponseCode.USER_CANCELED,
                    () -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        } else {
            Purchase purchase = new Purchase(productId, token);
            PlayStore.sOwned.put(token, purchase);
            send("onPurchasesUpdated " + productId + " " + token, BillingResponseCode.OK,
                    () -> mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), List.of(purchase)));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.mPurchaseToken;
        int code = readyOr(mReady && PlayStore.sOwned.remove(token) != null
                ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        send("onConsumeResponse " + token, code, () -> listener.onConsumeResponse(new BillingResult(code), token));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>(mReady ? PlayStore.sOwned.values() : List.of());
        int code = readyOr(BillingResponseCode.OK);
        send("onQueryPurchasesResponse " + owned.size(), code,
                () -> listener.onQueryPurchasesResponse(new BillingResult(code), owned));
    }
}
