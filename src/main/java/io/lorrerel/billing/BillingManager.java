/*
 * Wraps one BillingClient tied to one activity and reports through a BillingUpdatesListener. The
 * constructor starts connecting at once, and the setup outcome arrives as
 * onBillingClientSetupFinished or onBillingError. The query, purchase and consume methods use that
 * same client and expect setup to have succeeded and destroy not to have run. Purchase lists from
 * both the update callback and queryPurchases go through verified before reaching the listener,
 * while queryPurchasesOnCharge returns the client's unfiltered result.
 */
package io.lorrerel.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import io.lorrerel.common.LorreRelLog;

/**
 * Drives the Play Billing client for LorreRelBillingGoogle: connects, queries products and owned
 * purchases, starts purchase flows and consumes. Purchases whose signature does not match the
 * app's public key are dropped.
 */
public class BillingManager implements PurchasesUpdatedListener {
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(Purchase purchase, BillingResult result);

        void onPurchasesUpdated(List<Purchase> purchases);

        void onBillingError(BillingResult result);
    }

    private final Activity activity;
    private final String publicKey;
    private final BillingUpdatesListener listener;
    private BillingClient billingClient;
    /**
     * -1 means there is no setup result yet or the service disconnected; otherwise it is the last
     * setup response code, so callers can test for BillingResponseCode.OK before using the client.
     */
    private int billingClientResponseCode = -1;

    public BillingManager(Activity activity, String publicKey, BillingUpdatesListener listener) {
        this.activity = activity;
        this.publicKey = publicKey;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                billingClientResponseCode = result.getResponseCode();
                if (billingClientResponseCode == BillingClient.BillingResponseCode.OK) {
                    BillingManager.this.listener.onBillingClientSetupFinished();
                } else {
                    BillingManager.this.listener.onBillingError(result);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only resets the code; the connection is not restarted here.
                billingClientResponseCode = -1;
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // An OK code with a null list goes to onBillingError, as do cancelled and failed
        // purchases.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            listener.onPurchasesUpdated(verified(purchases));
        } else {
            listener.onBillingError(result);
        }
    }

    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    /**
     * Ends the connection only when the client is ready, then drops it; after that the query,
     * purchase and consume methods would throw NullPointerException, so destroy must be the last
     * call.
     */
    public void destroy() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        billingClient = null;
    }

    public Purchase.PurchasesResult queryPurchasesOnCharge() {
        return billingClient.queryPurchases(BillingClient.SkuType.INAPP);
    }

    public void queryPurchases() {
        Purchase.PurchasesResult result = queryPurchasesOnCharge();
        // A non-OK result is only logged, and the listener hears nothing.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            listener.onPurchasesUpdated(verified(result.getPurchasesList()));
        } else {
            LorreRelLog.w("queryPurchases - " + result.getResponseCode());
        }
    }

    public void querySkuDetailsAsync(String type, List<String> skuList, SkuDetailsResponseListener responseListener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(type).build();
        billingClient.querySkuDetailsAsync(params, responseListener);
    }

    public void initiatePurchaseFlow(BillingFlowParams params) {
        // An OK launch only means the purchase screen opened; its outcome arrives later through
        // onPurchasesUpdated.
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onBillingError(result);
        }
    }

    public void consumeAsync(final Purchase purchase) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        // The listener gets the original Purchase and the result, whether consumption succeeded or
        // not.
        billingClient.consumeAsync(params, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /**
     * Never returns null: a null input gives an empty list, and each purchase that fails verify is
     * logged by order id and left out, so three purchases with one bad signature give a two-item
     * list.
     */
    private List<Purchase> verified(List<Purchase> purchases) {
        List<Purchase> result = new ArrayList<>();
        if (purchases == null) {
            return result;
        }
        for (Purchase purchase : purchases) {
            if (verify(purchase.getOriginalJson(), purchase.getSignature())) {
                result.add(purchase);
            } else {
                LorreRelLog.w("signature does not match - " + purchase.getOrderId());
            }
        }
        return result;
    }

    private boolean verify(String data, String signature) {
        // An empty key, data or signature counts as not verified instead of throwing.
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(data) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // Any exception, such as malformed Base64 in the key or signature, is caught below and
            // yields false, so an unusable key rejects every purchase.
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            verifier.update(data.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            LorreRelLog.e("verify", e);
            return false;
        }
    }
}
