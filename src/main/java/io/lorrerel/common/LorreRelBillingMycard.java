/*
 * Runs a MyCard in-app purchase on Android. purchase asks the GraphQL backend for an auth code and
 * hands it to the MyCard manager, which opens the payment flow. The host's onActivityResult then
 * feeds the result back. A successful receipt goes to LorreRel.doPurchase for server verification,
 * and only when that succeeds is a LorreRelPurchaseInfo delivered to the purchase listener. The
 * auth code, product id and extra builder are stored between these asynchronous steps, so one
 * purchase must finish before another starts. isBilling is true from purchase until a success,
 * failure or cancel callback, or onDestroy. Detail queries and voided purchases are not handled.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.lorrerel.billing.mycard.LorreRelMycardManager;

import org.json.JSONObject;

@SuppressWarnings("FieldCanBeLocal")
public class LorreRelBillingMycard implements LorreRelBillingInterface {

    private LorreRelGraphQLRequest request;
    private String projectid;
    private Activity activity;
    private LorreRelPurchaseListener listener;

    private LorreRelMycardManager manager;

    /**
     * Both the MyCard SDK class and the manager class must be on the classpath. Otherwise the
     * constructor returns after a warning and a toast and leaves every field null. purchase then
     * returns with no callback, and onActivityResult returns early.
     */
    public LorreRelBillingMycard(LorreRelGraphQLRequest request, Activity activity, String projectid, @NonNull LorreRelPurchaseListener listener) {
        if (!LorreRelUtils.hasClass("tw.com.mycard.paymentsdk.MyCardSDK") ||
            !LorreRelUtils.hasClass("io.lorrerel.billing.mycard.LorreRelMycardManager")) {
            String message = "Not found Mycard library. Did you import AAR?";
            LorreRelLog.w(message);
            LorreRel.getInstance().safetyToast("Not found Mycard library. Did you import a billing-mycard.arr file?");
            return;
        } else {
            Log.i("version", "LorreRelMycard : " + LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_mycard_version));
        }
        this.request = request;
        this.projectid = projectid;
        this.activity = activity;
        this.listener = listener;

        this.manager = new LorreRelMycardManager();
    }

    /**
     * Set in purchase and cleared on each path that ends a purchase, so callers can read it to
     * tell whether a purchase is in flight.
     */
    private boolean isBilling = false;

    @Override
    public boolean isBilling() {
        return isBilling;
    }

    @Override
    public LorreRelPurchaseDetailList getDetails() {
        LorreRelLog.i("Mycard is not support");
        return null;
    }

    @Override
    public void queryPurchases() {
        LorreRelLog.i("Mycard is not support");
    }

    @Override
    public void getDetailsAsync(@NonNull LorreRelListener<LorreRelPurchaseDetailList> lorreRelListener) {
        LorreRelLog.d("queryDetails");

        if (lorreRelListener == null) {
            LorreRelLog.e("listener is required.");
            return;
        }

        lorreRelListener.onFailure(new LorreRelError(-90, "Mycard is not support"));
    }

    /**
     * Kept from the last purchase call and read later by doPurchase and sendChargeInfo, once the
     * activity result arrives.
     */
    private String authCode;
    private LorreRelPurchaseExtraBuilder builder;
    private String productId;

    @Override
    public void purchase(@NonNull String productId, @Nullable String uniqueId, @Nullable String serverId, @Nullable String playerId, @Nullable String etc) {
        // Without a request no auth code can be created, so the listener gets error 5000 and
        // isBilling stays false.
        if (request == null) {
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, "request is null."));
            }
            return;
        }

        this.productId = productId;
        isBilling = true;

        request.createAuthCode(projectid, productId, new LorreRelNetworkListener<CreateAuthCodeMutation.Data>() {
            @Override
            public void onSuccess(CreateAuthCodeMutation.Data data) {
                // The nested auth code is checked one level at a time so that a partial response
                // does not throw. The extra builder is made only here, from the ids passed to
                // purchase.
                if (data != null && data.createAuthCode() != null && data.createAuthCode().authcode() != null) {
                    builder = new LorreRelPurchaseExtraBuilder(uniqueId, serverId, playerId, etc);

                    authCode = data.createAuthCode().authcode().authcode();

                    // Mycard purchase
                    manager.start(activity, LorreRel.getInstance().isSandbox(), authCode);
                }
            }

            @Override
            public void onFailure(LorreRelError error) {
                // A failed auth code request ends the purchase and passes the backend error to the
                // listener unchanged.
                isBilling = false;
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        });
    }

    @Override
    public void purchaseVoided(@NonNull String storeVoidedPurchaseIdentify, @NonNull String voidedTransactionId) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (this.manager == null) {
            LorreRelLog.e("onActivityResult - managet is null.");
            return;
        }

        // The manager decides from requestCode, resultCode and intent which of four outcomes
        // applies. Only onSuccess goes on to server verification.
        this.manager.isPurchaseSuccessfully(requestCode, resultCode, intent, new LorreRelMycardManager.PurchaseResultListener() {
            @Override
            public void onSuccess(JSONObject receipt) {
                doPurchase(receipt);
            }

            @Override
            public void onFail(String message) {
                isBilling = false;
                if (listener != null) {
                    listener.onFailure(new LorreRelError(5000, message));
                }
            }

            @Override
            public void onCancel() {
                isBilling = false;
                if (listener != null) {
                    listener.onCancel();
                }
            }

            // An empty result is reported to the listener as a cancel, not as a failure.
            @Override
            public void onNothing() {
                isBilling = false;
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        isBilling = false;
    }

    /**
     * Verifies a MyCard receipt with the LorreRel server. A null receipt, or a missing auth code
     * or product id, fails with 5000 before any network call.
     */
    private void doPurchase(final JSONObject receipt) {
        LorreRelLog.d("purchase - " + receipt);

        if (receipt == null) {
            isBilling = false;
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, "receipt is empty. something wrong!"));
            }
            return;
        }

        if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(productId)) {
            isBilling = false;
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, "data insufficient!"));
            }
            return;
        }

        // Price and currency default to 0 and an empty string when the receipt lacks them. For a
        // receipt of {"amount":150,"currency":"TWD"} the server receives 150.0 and "TWD".
        double price = 0d;
        if (receipt.has("amount")) {
            price = receipt.optDouble("amount");
        }

        String currencyCode = "";
        if (receipt.has("currency")){
            currencyCode = receipt.optString("currency");
        }

        String extraPayloadString = "";
        String externalTid = "";

        // The builder's unique id becomes the external transaction id, and its JSON form becomes
        // the extra payload. If the builder is missing, both stay empty and a remote log entry is
        // sent.
        if (builder != null) {
            externalTid = builder.getUniqueId();
            extraPayloadString = builder.toJSONString();
        } else {
            try {
                LorreRelSendLog.custom(LorreRelBillingMycard.class.getSimpleName(), "builder is null! something wrong. 1");
            } catch (Exception ignored) { ignored.printStackTrace(); }
        }

        // The full receipt JSON is sent as the purchase data. The listener hears nothing until
        // this server call answers.
        LorreRel.getInstance().doPurchase(LorreRelPaymentType.MYCARD, externalTid, authCode, productId, receipt.toString(), "", currencyCode, price, extraPayloadString, new LorreRelListener<String>() {
            @Override
            public void onSuccess(String channel) {
                sendChargeInfo(receipt);
            }
            @Override
            public void onFailure(LorreRelError error) {
                isBilling = false;
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        });
    }

    /**
     * Clears isBilling first, so the flag is false on every path. This includes the null receipt
     * path, which ends without a listener callback.
     */
    private void sendChargeInfo(JSONObject receipt) {
        isBilling = false;
        if (receipt == null) {
            LorreRelLog.e("sendChargeInfo - receipt is null.");
            return;
        }

        if (listener != null) {
            String externalTid = "";
            if (builder != null) {
                externalTid = builder.getUniqueId();
            }

            LorreRelPurchaseInfo purchaseInfo = new LorreRelPurchaseInfo(externalTid, authCode, receipt.toString());
            // The MyCard trade number becomes the order id. When the receipt has no myCardTradeNO
            // key, the auth code is used instead.
            purchaseInfo.setOrderId(receipt.optString("myCardTradeNO", authCode));
            purchaseInfo.setProductId(productId);

            if (receipt.has("amount")) {
                // Price is copied as the receipt's string form of amount, not as the parsed double
                // used for verification.
                purchaseInfo.setPrice(receipt.optString("amount"));
            }

            if (receipt.has("currency")) {
                purchaseInfo.setCurrency(receipt.optString("currency"));
            }

            if (builder != null) {
                purchaseInfo.setServerId(builder.getServerId());
                purchaseInfo.setPlayerId(builder.getPlayerId());
                purchaseInfo.setEtc(builder.getEtc());
            } else {
                try {
                    LorreRelSendLog.custom(LorreRelBillingMycard.class.getSimpleName(), "builder is null! something wrong. 2");
                } catch (Exception ignored) { ignored.printStackTrace(); }
            }

            listener.onSuccess(purchaseInfo);
        }
    }

    @Override
    public void setPurchaseVoidedListener(@NonNull LorreRelPurchaseListener lorreRelPurchaseListener) {}

}
