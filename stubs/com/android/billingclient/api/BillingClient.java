/*
 * Stand-in for com.android.billingclient.api.BillingClient, Google Play Billing 3.x (not served by
 * any registry). A plain store, not rebuilt: it connects at once, reports any product it is asked
 * for with a price from standin.BillingStores, and answers every purchase flow UNPAID: the
 * PurchasesUpdatedListener gets USER_CANCELED and no purchase. Only a test may switch it to paid,
 * with the plain static setter BillingClient.setPaid(true): then a flow makes a purchased,
 * signed (standin.BillingStores.publicKey()) purchase that stays owned until it is consumed, and
 * a second flow for a product still owned gets ITEM_ALREADY_OWNED. Owned purchases are kept for
 * the run, as the store keeps them for the device. Answers come on the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.BillingStores;

public class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean paid;
    private static int orders;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    /** For tests only: true makes purchase flows end paid instead of cancelled. */
    public static void setPaid(boolean paid) {
        BillingClient.paid = paid;
    }

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Does nothing here, and build never checks that it was called. Play Billing 3.x's build
         * throws IllegalArgumentException unless enablePendingPurchases was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(final BillingClientStateListener listener) {
        BillingStores.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        BillingStores.post(() -> {
            if (!ready) {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
                return;
            }
            List<SkuDetails> details = new ArrayList<>();
            try {
                for (String sku : params.getSkusList()) {
                    // Every id asked for gets details, priced in KRW from BillingStores. The real
                    // store returns only products set up for the app and leaves unknown ids out of
                    // the list.
                    details.add(new SkuDetails(new JSONObject()
                            .put("productId", sku)
                            .put("type", params.getSkuType())
                            .put("price", BillingStores.priceText(sku))
                            .put("price_amount_micros", BillingStores.priceKrw(sku) * 1000000L)
                            .put("price_currency_code", "KRW")
                            .put("title", sku)
                            .put("description", "Stand-in product " + sku)
                            .toString()));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, final BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        if (params.getSkuDetails() == null) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "SKU details are required");
        }
        final String sku = params.getSkuDetails().getSku();
        // No purchase screen opens and the activity argument is unused. Play Billing shows its
        // purchase UI in that activity, and the listener hears only after the user finishes there.
        BillingStores.post(() -> {
            if (!paid) {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "user cancelled"), null);
                return;
            }
            synchronized (owned) {
                for (Purchase purchase : owned) {
                    if (purchase.getSku().equals(sku)) {
                        purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "item already owned"), null);
                        return;
                    }
                }
            }
            Purchase purchase;
            try {
                String json = new JSONObject()
                        .put("orderId", "GPA.STANDIN-" + (++orders))
                        .put("packageName", context.getPackageName())
                        .put("productId", sku)
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0)
                        .put("purchaseToken", UUID.randomUUID().toString())
                        .put("obfuscatedAccountId", params.getObfuscatedAccountId())
                        .toString();
                purchase = new Purchase(json, BillingStores.sign(json));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            synchronized (owned) {
                owned.add(purchase);
            }
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases);
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** The purchases of skuType still owned (not consumed). */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), purchases);
        }
        if (SkuType.INAPP.equals(skuType)) {
            synchronized (owned) {
                purchases.addAll(owned);
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), purchases);
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        BillingStores.post(() -> {
            // There is no readiness check, so consuming works before startConnection finishes or
            // after endConnection. Play Billing answers SERVICE_DISCONNECTED in those cases.
            boolean removed = false;
            synchronized (owned) {
                for (int i = 0; i < owned.size(); i++) {
                    if (owned.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                        owned.remove(i);
                        removed = true;
                        break;
                    }
                }
            }
            listener.onConsumeResponse(removed
                    ? new BillingResult(BillingResponseCode.OK, "")
                    : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "item not owned"), params.getPurchaseToken());
        });
    }
}
