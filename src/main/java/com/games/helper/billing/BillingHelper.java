/*
 * Wraps the Play Billing client in a lazily created singleton that lists in-app products, launches
 * purchases and consumes completed ones, reporting each outcome to Unity's MyApp object. Every
 * client call goes through executeServiceRequest, which connects on first use and runs the request
 * only after a successful setup. Product details fetched by requestInfoInapp are cached in
 * mListSkuDetailInapp and then looked up by initiatePurchaseFlow, so details must be loaded before
 * a purchase can start. Purchases come in through the update listener or queryPurchase, and both
 * feed handlePurchase, which consumes and reports them.
 */
package com.games.helper.billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.games.helper.ads.AdsHelper;
import com.google.common.collect.ImmutableList;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {

    /**
     * Captured once when the class initializes, so the client and the billing flow keep this
     * activity even if UnityPlayer.currentActivity changes later.
     */
    private static Activity mActivity = UnityPlayer.currentActivity;

    private BillingClient mBillingClient = null;
    private boolean mIsServiceConnected = false;

    private List<ProductDetails> mListSkuDetailInapp = new ArrayList<>(0);

    /**
     * Count from the latest successful details response; notifySkuDetailInappSuccess lists no more
     * entries than this.
     */
    private int mSizeInfo = 0;

    /**
     * Product ID of the latest purchase flow that found cached details, returned by getPkRq.
     */
    private StringBuilder mPkRq = new StringBuilder("");
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            // A non-OK code or a null list is reported as -3 with empty fields.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else {
                javaOnResultProducts(-3, "", "");
            }
        }
    };

    public static BillingHelper mInstance = null;

    public static BillingHelper getInstance() {
        if (mInstance == null) mInstance = new BillingHelper();
        return mInstance;
    }

    /**
     * No connection is made here; executeServiceRequest connects on first use.
     */
    public BillingHelper() {
        this.mListSkuDetailInapp.clear();
        mBillingClient = BillingClient.newBuilder(mActivity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
    }

    /**
     * Splits on '-' and drops empty pieces, e.g. "coin1--gem" gives [coin1, gem].
     */
    private List<String> getListSku(String skuRaw) {
        List<String> lsSku = new ArrayList<>(0);
        for (String sku : skuRaw.split("-")) {
            if (sku.length() != 0) {
                lsSku.add(sku);
            }
        }
        return lsSku;
    }

    public void destroy() {
        mListSkuDetailInapp.clear();
        // The connection is ended and the client dropped only when it is ready; the cached details
        // are cleared either way.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    public void registObserver() {
        getInstance();
    }

    private void consumeAsync(String sku, String purchaseToken) {
        ConsumeResponseListener consumeResponse = new ConsumeResponseListener() {
            // Sends 1 with the token from the callback on success, otherwise -2 with the product
            // ID and an empty token.
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                switch (billingResult.getResponseCode()) {
                    case BillingClient.BillingResponseCode.OK:
                        javaOnResultProducts(1, sku, purchaseToken);
                        break;
                    default:
                        javaOnResultProducts(-2, sku, "");
                }
            }
        };
        executeServiceRequest(() -> {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .build();
            mBillingClient.consumeAsync(consumeParams, consumeResponse);
        });
    }

    private void handlePurchase(Purchase purchase) {
        // Only PURCHASED is consumed, keyed by its first product ID; pending and unspecified
        // purchases send nothing to Unity.
        switch (purchase.getPurchaseState()) {
            case Purchase.PurchaseState.PENDING:
                break;
            case Purchase.PurchaseState.PURCHASED:
                consumeAsync(purchase.getProducts().get(0), purchase.getPurchaseToken());
                break;
            case Purchase.PurchaseState.UNSPECIFIED_STATE:
                break;
        }
    }

    private void initiatePurchaseFlow(final String sku) {
        executeServiceRequest(() -> {
            ProductDetails skuDetails = null;
            for (int i = 0; i < mListSkuDetailInapp.size(); i++) {
                ProductDetails details = mListSkuDetailInapp.get(i);
                // Matches cached details case-insensitively; with no match the flow returns
                // without any message to Unity.
                if (details.getProductId().equalsIgnoreCase(sku)) {
                    skuDetails = details;
                    break;
                }
            }

            if (skuDetails == null) return;
            mPkRq.delete(0, mPkRq.length());
            mPkRq.append(sku);

            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsList = ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(skuDetails)
                            .build()
            );
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsList)
                    .build();
            BillingResult result = mBillingClient.launchBillingFlow(mActivity, flowParams);

            // Only a failed launch is reported here, as -1; the purchase itself comes back later
            // through the update listener.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                javaOnResultProducts(-1, "", "");
            }
        });
    }

    /**
     * Sends "code=;=sku=;=token=;=0" to MyApp, e.g. 1, coin1 and token t give "1=;=coin1=;=t=;=0";
     * 1 means consumed, -1 launch failed, -2 consume failed, -3 a failed update.
     */
    public void javaOnResultProducts(int i, String pkSku, String raw) {
        if (i == 1) {
            AdsHelper.mRequestOpenAd = false;
        }

        UnityPlayer.UnitySendMessage("MyApp",
                "nativeOnResultProduct",
                i + "=;=" + pkSku + "=;=" + raw + "=;=0");
    }

    private void javaOnGetInfoInapp(int b, String skudetail) {
        // Payload is "code;data", with data as built by notifySkuDetailInappSuccess.
        UnityPlayer.UnitySendMessage("MyApp", "nativeOnGetInfoInapp", b + ";" + skudetail);
    }

    private void javaOnGetInfoSubscription(int b, String skudetail) {
    }


    public String getPkRq() {
        return mPkRq.toString();
    }

    public void purchaseProducts(String pk) {
        initiatePurchaseFlow(pk);
    }

    public void queryPurchase() {
        executeServiceRequest(() -> {
            QueryPurchasesParams params =
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();

            // Each owned in-app purchase goes to handlePurchase, so one that is purchased but not
            // yet consumed is consumed and reported as if just bought; a non-OK response sends
            // nothing.
            mBillingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (Purchase purchase : purchases) {
                            handlePurchase(purchase);
                        }
                    }
                }
            });
        });

    }

    private void querySkuDetailInapp(final String listSkuDetails) {
        executeServiceRequest(() -> {
            List<String> skuList = getListSku(listSkuDetails);

            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (int i = 0; i < skuList.size(); i++) {
                productList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(skuList.get(i))
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
            }

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                    .setProductList(ImmutableList.copyOf(productList))
                    .build();


            mBillingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> ls) {
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                            || ls == null
                            || ls.size() <= 0) {
                        // A failure or an empty result sends -1 with no data and leaves the cache
                        // as it was.
                        sendInfoInapp(-1, "");
                    } else {
                        mSizeInfo = ls.size();
                        mListSkuDetailInapp.clear();
                        mListSkuDetailInapp.addAll(ls);
                        notifySkuDetailInappSuccess();
                    }
                }
            });

            // The params hold an ImmutableList copy, so clearing this list does not change the
            // request already sent.
            productList.clear();
        });
    }

    public void requestInfoInapp(final String listSkuDetails) {
        // While the cache has entries it is reported at once and the argument is ignored, so a
        // different ID list starts no new query.
        if (mListSkuDetailInapp.size() > 0) {
            sendSkuDetailInappSuccess();
            return;
        }
        querySkuDetailInapp(listSkuDetails);
    }

    private void sendInfoInapp(int stt, String data) {
        javaOnGetInfoInapp(stt, data);
    }

    private void notifySkuDetailInappSuccess() {
        // Joins "id=price" pairs with '-', e.g. "coin1=$0.99-gem=$1.99", skipping products without
        // one-time offer details; status 1 is sent even when none qualify and the string is empty.
        StringBuilder skudetails = new StringBuilder("");
        for (int i = 0; i < mListSkuDetailInapp.size(); i++) {
            if (i < mListSkuDetailInapp.size() && i < mSizeInfo) {
                ProductDetails detail = mListSkuDetailInapp.get(i);
                if (detail != null && detail.getProductId() != null && detail.getOneTimePurchaseOfferDetails() != null) {

                    String price = detail.getOneTimePurchaseOfferDetails().getFormattedPrice(),
                            sku = detail.getProductId();
                    String rawData = String.format("%s=%s", sku, price);

                    if (skudetails.length() > 0) {
                        skudetails.append("-");
                    }
                    skudetails.append(rawData);
                }
            }
        }
        sendInfoInapp(1, skudetails.toString());
    }

    private void sendSkuDetailInappSuccess() {
        notifySkuDetailInappSuccess();
    }

    private void executeServiceRequest(Runnable r) {
        // If setup fails, the request never runs and no result reaches Unity.
        if (!mIsServiceConnected) {
            startServiceConnection(r);
        } else {
            r.run();
        }
    }

    private void startServiceConnection(final Runnable executeOnSuccess) {
        mBillingClient.startConnection(
                new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            mIsServiceConnected = true;
                            executeOnSuccess.run();
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        // Clearing the flag makes the next request reconnect before it runs.
                        mIsServiceConnected = false;
                    }
                });
    }

    private boolean isSuportSubcription() {
        BillingResult billingResult =
                mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        // A null result counts as unsupported; only an OK code returns true.
        if (billingResult == null) return false;
        int responseCode = billingResult.getResponseCode();

        return responseCode == BillingClient.BillingResponseCode.OK;
    }
}
