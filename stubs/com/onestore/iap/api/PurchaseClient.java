/*
 * Stand-in for com.onestore.iap.api.PurchaseClient, ONE store IAP (API v5; not served by any
 * registry). A plain store, not rebuilt: it connects at once, supports billing, needs no login or
 * update, reports any product it is asked for with a KRW price from standin.BillingStores, and
 * answers every purchase flow UNPAID: the PurchaseFlowListener gets RESULT_USER_CANCELED. Only a
 * test may switch it to paid, with the plain static setter PurchaseClient.setPaid(true): then a
 * flow makes a purchase signed for standin.BillingStores.publicKey() that stays owned
 * (queryPurchasesAsync) until consumeAsync. Owned purchases are kept for the run. Flows answer
 * their listener directly, never through an activity result, so handleLoginData and
 * handlePurchaseData find nothing to handle. Answers come on the main looper.
 */
package com.onestore.iap.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.BillingStores;

public class PurchaseClient {
    public interface ErrorListener {
        void onError(IapResult result);

        void onErrorRemoteException();

        void onErrorSecurityException();

        void onErrorNeedUpdateException();
    }

    public interface ServiceConnectionListener {
        void onConnected();

        void onDisconnected();

        void onErrorNeedUpdateException();
    }

    public interface BillingSupportedListener extends ErrorListener {
        void onSuccess();
    }

    public interface QueryProductsListener extends ErrorListener {
        void onSuccess(List<ProductDetail> productDetails);
    }

    public interface QueryPurchaseListener extends ErrorListener {
        void onSuccess(List<PurchaseData> purchaseDataList, String productType);
    }

    public interface PurchaseFlowListener extends ErrorListener {
        void onSuccess(PurchaseData purchaseData);
    }

    public interface ConsumeListener extends ErrorListener {
        void onSuccess(PurchaseData purchaseData);
    }

    public interface LoginFlowListener extends ErrorListener {
        void onSuccess();
    }

    private static final String IN_APP = IapEnum.ProductType.IN_APP.getType();
    /** Owned (not consumed) purchases by purchase id. */
    private static final Map<String, PurchaseData> owned = new LinkedHashMap<>();
    private static boolean paid;
    private static int orders;

    private final Context context;
    private ServiceConnectionListener connection;

    /** For tests only: true makes purchase flows end paid instead of cancelled. */
    public static void setPaid(boolean paid) {
        PurchaseClient.paid = paid;
    }

    public PurchaseClient(Context context, String base64PublicKey) {
        this.context = context;
    }

    public void connect(final ServiceConnectionListener listener) {
        connection = listener;
        BillingStores.post(listener::onConnected);
    }

    public void terminate() {
        final ServiceConnectionListener listener = connection;
        connection = null;
        if (listener != null) {
            BillingStores.post(listener::onDisconnected);
        }
    }

    public void isBillingSupportedAsync(int apiVersion, final BillingSupportedListener listener) {
        BillingStores.post(listener::onSuccess);
    }

    public void queryProductsAsync(int apiVersion, final List<String> productIds, final String productType, final QueryProductsListener listener) {
        BillingStores.post(() -> {
            List<ProductDetail> details = new ArrayList<>();
            for (String id : productIds) {
                details.add(new ProductDetail(id, productType, String.valueOf(BillingStores.priceKrw(id)), id));
            }
            listener.onSuccess(details);
        });
    }

    public void queryPurchasesAsync(int apiVersion, final String productType, final QueryPurchaseListener listener) {
        BillingStores.post(() -> {
            List<PurchaseData> list = new ArrayList<>();
            if (IN_APP.equals(productType)) {
                synchronized (owned) {
                    list.addAll(owned.values());
                }
            }
            listener.onSuccess(list, productType);
        });
    }

    public void launchPurchaseFlowAsync(int apiVersion, Activity activity, int requestCode, final String productId, String productName,
                                        final String productType, final String developerPayload, String gameUserId,
                                        boolean promotionApplicable, final PurchaseFlowListener listener) {
        BillingStores.post(() -> {
            if (productId == null || productId.isEmpty() || !IN_APP.equals(productType)) {
                listener.onError(IapResult.RESULT_ITEM_UNAVAILABLE);
                return;
            }
            if (!paid) {
                listener.onError(IapResult.RESULT_USER_CANCELED);
                return;
            }
            String purchaseId = UUID.randomUUID().toString();
            PurchaseData purchase;
            try {
                String json = new JSONObject()
                        .put("orderId", "ONESTORE-STANDIN-" + (++orders))
                        .put("packageName", context.getPackageName())
                        .put("productId", productId)
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseId", purchaseId)
                        .put("developerPayload", developerPayload)
                        .put("purchaseState", 0)
                        .put("recurringState", -1)
                        .toString();
                purchase = new PurchaseData(json, BillingStores.sign(json));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            synchronized (owned) {
                owned.put(purchaseId, purchase);
            }
            listener.onSuccess(purchase);
        });
    }

    public void consumeAsync(int apiVersion, final PurchaseData purchaseData, final ConsumeListener listener) {
        BillingStores.post(() -> {
            boolean removed;
            synchronized (owned) {
                removed = owned.remove(purchaseData.getPurchaseId()) != null;
            }
            if (removed) {
                listener.onSuccess(purchaseData);
            } else {
                listener.onError(IapResult.RESULT_ITEM_NOT_OWNED);
            }
        });
    }

    public void launchLoginFlowAsync(int apiVersion, Activity activity, int requestCode, final LoginFlowListener listener) {
        BillingStores.post(listener::onSuccess);
    }

    public boolean handleLoginData(Intent data) {
        return false;
    }

    public boolean handlePurchaseData(Intent data) {
        return false;
    }

    public static void launchUpdateOrInstallFlow(Activity activity) {
    }
}
