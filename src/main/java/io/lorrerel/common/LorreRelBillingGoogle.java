/*
 * Connects the SDK's purchase calls to Google Play Billing through a BillingManager. Results go to
 * a main listener, or to a separate voided listener for purchaseVoided calls. Once the billing
 * client is ready, UpdateListener loads SKU details into inventory, sets standby and queries owned
 * purchases; purchases are refused before that. A purchase either resumes an unconsumed one for
 * the same SKU, or saves the caller's extras in shared preferences under "iap_" plus the SKU and
 * launches the Play flow. doPurchase sends each bought item to the server and consumes it on the
 * answer; sendChargeInfo then reports it and its preference entry is removed.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import io.lorrerel.billing.BillingManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LorreRelBillingGoogle implements LorreRelBillingInterface {
    /**
     * Prefix for the shared-preference keys that hold per-SKU purchase extras. The key is this
     * plus the product id, so a product "gem_100" is stored under "iap_gem_100".
     */
    private final String SHARED_PREFIX = "iap_";
    private BillingManager billingManager;
    private Activity activity;
    /**
     * SKU details from the last successful query. It is null until then and replaced by a fresh
     * copy on each success. Purchase lookups and the price fields in doPurchase and sendChargeInfo
     * all search it by SKU.
     */
    private List<SkuDetails> inventory;
    private final UpdateListener updateListener;
    /**
     * Set true only after a SKU details query succeeds, and never set back to false in this class;
     * purchaseInternal refuses to start while it is false.
     */
    private boolean standby = false;
    /**
     * True from the start of a new or resumed purchase until consumption ends, a billing error
     * arrives or the server rejects it; exposed through isBilling().
     */
    private boolean isBilling = false;

    /**
     * Given in the constructor, while listenerVoided stays null until setPurchaseVoidedListener.
     * Each failure site picks one of the two by whether a voided id is present and skips the call
     * when that one is null.
     */
    private LorreRelPurchaseListener listener;
    private LorreRelPurchaseListener listenerVoided;

    public LorreRelBillingGoogle(Activity activity, String publicKey, @NonNull LorreRelPurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;
        // updateListener is assigned before the manager is built because the manager receives it
        // at construction, and all setup, purchase and consume callbacks come back through it.
        updateListener = new UpdateListener();
        billingManager = new BillingManager(activity, publicKey, updateListener);
    }

    @Override
    public boolean isBilling() {
        return isBilling;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        LorreRelLog.d("onDestroy");
        // Only the manager is released; inventory, standby and the listeners keep their values.
        billingManager.destroy();
    }

    @Nullable
    @Override
    public LorreRelPurchaseDetailList getDetails() {
        // Only logs a warning; the method goes on and returns a list, which is empty while
        // inventory is null.
        if (standby == false) {
            LorreRelLog.w("google store is not standby yet. return will null");
        }
        LorreRelPurchaseDetailList list = new LorreRelPurchaseDetailList();
        try {
            if (inventory != null) {
                LorreRelLog.i("inventory - " + inventory.toString());
                Iterator<SkuDetails> it = inventory.iterator();
                while (it.hasNext()) {
                    SkuDetails sku = it.next();
                    // Copies the id, type, formatted price, micros, currency, title and
                    // description of each SkuDetails into an NChargeItem.
                    list.add(new LorreRelPurchaseDetailList.NChargeItem(sku.getSku(), sku.getType(), sku.getPrice(), sku.getPriceAmountMicros(), sku.getPriceCurrencyCode(), sku.getTitle(), sku.getDescription()));
                }
            }
        } catch (Exception e) {
            // Any exception while copying is logged, and the items copied so far are still
            // returned.
            LorreRelLog.e("getDetails error occurs", e);
        }
        return list;
    }

    @Override
    public void setPurchaseVoidedListener(@NonNull LorreRelPurchaseListener listenerVoided) {
        this.listenerVoided = listenerVoided;
    }

    /**
     * Voided id of the purchase being started. A non-empty value routes failures from
     * purchaseInternal and onBillingError to listenerVoided. doPurchase and onConsumeFinished
     * instead read the voided id saved in the shared preference.
     */
    private String voidedId;

    @Override
    public void purchaseVoided(@NonNull String voidId, @NonNull String productId) {
        // Must be set before purchaseInternal, which reads it to pick the listener and stores it
        // with the extras. The server, player, etc and extra fields are sent as empty strings.
        this.voidedId = voidId;
        purchaseInternal(productId, "", "", "", "");
    }

    @Override
    public void purchase(@NonNull String productId, @Nullable String serverId, @Nullable String playerId, @Nullable String etc, @Nullable String extra) {
        // Cleared so that an earlier voided call does not route this purchase's results to
        // listenerVoided.
        this.voidedId = "";
        purchaseInternal(productId, serverId, playerId, etc, extra);
    }

    private void purchaseInternal(@NonNull String productId, @Nullable String serverId, @Nullable String playerId, @Nullable String etc, @Nullable String extra) {
        LorreRelLog.d("purchaseInternal - " + productId + ", " + serverId + ", isBilling = " + isBilling + ", voidedId = " + voidedId);
        // Both guards report code 5005 with the billing-info message through the listener chosen
        // by voidedId, and return without touching isBilling.
        if (standby == false) {
            if (!TextUtils.isEmpty(voidedId)) {
                if (listenerVoided != null) {
                    listenerVoided.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_get_billinginfo)));
                }
            } else {
                if (listener != null) {
                    listener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_get_billinginfo)));
                }
            }
            LorreRelLog.w("google store is not standby yet. ignore");
            return;
        }
        if (inventory == null || inventory.isEmpty()) {
            if (!TextUtils.isEmpty(voidedId)) {
                if (listenerVoided != null) {
                    listenerVoided.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_get_billinginfo)));
                }
            } else {
                if (listener != null) {
                    listener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_get_billinginfo)));
                }
            }
            LorreRelLog.w("inventory is null or empty. ignore");
            return;
        }

        try {
            // Looks for a purchase of the same SKU still held by the account. If one exists,
            // doPurchase handles it instead of opening a new flow. The saved extras are not
            // rewritten, so doPurchase reads whatever was stored for that SKU before.
            Purchase.PurchasesResult purchasesResult = billingManager.queryPurchasesOnCharge();
            if (purchasesResult != null) {
                boolean isRemain = false;
                // Only the first matching purchase is handled, because of the break.
                for (Purchase purchase : purchasesResult.getPurchasesList()) {
                    LorreRelLog.d("remain purchase - " + purchase);
                    if (productId.equals(purchase.getSku())) {
                        LorreRelLog.d("found remained purchase! try to consume");
                        isRemain = true;
                        doPurchase(purchase);
                        break;
                    }
                }
                if (isRemain) {
                    isBilling = true;
                    return;
                }
            }
            // Set before the flow is launched. It is reset only if the SKU is missing below, on a
            // billing error, on a rejecting server answer or when consumption ends.
            isBilling = true;
            LorreRelLog.d("don't have remain purchase. try new flow.");
            LorreRelPurchaseExtraBuilder extra2 = new LorreRelPurchaseExtraBuilder(serverId, playerId, etc, extra);
            String sharedValue = extra2.setVoidedId(voidedId).build();
            LorreRelLog.d("LorreRelPurchaseExtraBuilder built value - " + sharedValue);
            // Saved before the flow starts because the Play result arrives later in
            // onPurchasesUpdated, where doPurchase can recover the extras only by SKU. A second
            // purchase of the same SKU overwrites the entry.
            LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", SHARED_PREFIX + productId, sharedValue);

            SkuDetails purchaseSkuDetails = null;
            // The SKU can pass the empty-inventory check and still be absent from inventory. That
            // case fails with 5005 and clears isBilling, while the preference entry just written
            // stays.
            for (SkuDetails skuDetails : inventory) {
                if (skuDetails.getSku().equals(productId)) {
                    purchaseSkuDetails = skuDetails;
                    break;
                }
            }
            if (purchaseSkuDetails == null) {
                if (!TextUtils.isEmpty(voidedId)) {
                    if (listenerVoided != null) {
                        listenerVoided.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_get_billinginfo)));
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_get_billinginfo)));
                    }
                }
                isBilling = false;
                LorreRelLog.w("Not found SkuDetails. ignore");
                return;
            }

            // The flow parameters take the whole SkuDetails object, not only its id. The member
            // id, passed through LorreRelUtils.getSHA256, is set as the account id.
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                    .setSkuDetails(purchaseSkuDetails)
                    .setObfuscatedAccountId(LorreRelUtils.getSHA256(LorreRel.getInstance().getMemberId(), LorreRel.getInstance().getMemberId()));

            billingManager.initiatePurchaseFlow(builder.build());
        } catch (Exception e) {
            // Any exception in this block, including from queryPurchasesOnCharge or from launching
            // the flow, reports 5000 with the unknown-error message; isBilling keeps whatever
            // value it had.
            LorreRelLog.e("purchase error", e);
            if (!TextUtils.isEmpty(voidedId)) {
                if (listenerVoided != null) {
                    listenerVoided.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_unknown_error)));
                }
            } else {
                if (listener != null) {
                    listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_unknown_error)));
                }
            }
        }
    }

    @Override
    public void queryPurchases() {
        if (billingManager != null) {
            // Queries only when the manager's stored code is 0, the Play Billing OK code;
            // otherwise nothing is queried or reported.
            if (billingManager.getBillingClientResponseCode() == 0) {
                billingManager.queryPurchases();
            }
        }
    }

    @Override
    public void getDetailsAsync(@NonNull LorreRelListener listener) {
        LorreRelLog.d("getDetailsAsync");
        // Checked despite @NonNull, since the annotation is not enforced at run time.
        if (listener == null) {
            LorreRelLog.e("listener is required.");
            return;
        }
        if (billingManager == null) {
            listener.onFailure(new LorreRelError(-90, "billingManager is null"));
            return;
        }
        try {
            // Each missing link in the initialize data chain fails with its own code, from -91 to
            // -95, so the error shows where the chain broke.
            if (!LorreRel.getInstance().isReady()) {
                listener.onFailure(new LorreRelError(-91, "LorreRel is not ready."));
                return;
            }
            if (LorreRel.getInstance().initializeData == null) {
                listener.onFailure(new LorreRelError(-92, "initializeData is null."));
                return;
            }
            if (LorreRel.getInstance().initializeData.initializeV2() == null) {
                listener.onFailure(new LorreRelError(-93, "initializeData.initializeV2() is null."));
                return;
            }
            if (LorreRel.getInstance().initializeData.initializeV2().itemlist() == null) {
                listener.onFailure(new LorreRelError(-94, "initializeData.initializeV2().itemlist() is null."));
                return;
            }
            if (LorreRel.getInstance().initializeData.initializeV2().itemlist().google() == null) {
                listener.onFailure(new LorreRelError(-95, "initializeData.initializeV2().itemlist().google() is null."));
                return;
            }
            List<String> skuList = new ArrayList();
            for (InitializeV2Query.Google item : LorreRel.getInstance().initializeData.initializeV2().itemlist().google()) {
                skuList.add(item.store_item_id());
            }
            LorreRelLog.d("skuList - " + skuList.toString());
            // An empty list fails with -96 before any call to Play Billing.
            if (skuList.isEmpty()) {
                listener.onFailure(new LorreRelError(-96, "skuList is empty."));
                return;
            }
            // "inapp" restricts the query to one-time products.
            billingManager.querySkuDetailsAsync("inapp", skuList, new SkuDetailsResponseListener() {
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                        // Success replaces inventory and sets standby, so this call can unblock
                        // purchases even when the setup query failed. onSuccess gets getDetails()
                        // built from the new inventory.
                        inventory = new ArrayList(skuDetailsList);
                        LorreRelLog.d(inventory.toString());
                        standby = true;
                        listener.onSuccess(getDetails());
                    } else {
                        // A code other than 0, or code 0 with a null list, ends here with -97 and
                        // the code.
                        listener.onFailure(new LorreRelError(-97, "query error. code: " + billingResult.getResponseCode()));
                    }
                }
            });
        } catch (Exception e) {
            LorreRelLog.e("query sku error!", e);
            // Unexpected exceptions become -99 with the exception message appended.
            listener.onFailure(new LorreRelError(-99, "query error. please check the log. " + e.getMessage()));
        }
    }

    /**
     * Receives the BillingManager callbacks for setup, purchase updates, consume results and
     * billing errors. It reads and writes the outer class's inventory, standby, isBilling and
     * listeners.
     */
    private class UpdateListener implements BillingManager.BillingUpdatesListener {


        public void onBillingClientSetupFinished() {
            LorreRelLog.d("onBillingClientSetupFinished");
            try {
                List<String> skuList = new ArrayList();
                // Same SKU query as getDetailsAsync but without the null checks. A missing link
                // throws and is only logged, leaving standby false.
                for (InitializeV2Query.Google item : LorreRel.getInstance().initializeData.initializeV2().itemlist().google()) {
                    skuList.add(item.store_item_id());
                }
                LorreRelLog.d("skuList - " + skuList.toString());

                billingManager.querySkuDetailsAsync("inapp", skuList, new SkuDetailsResponseListener() {
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        int responseCode = billingResult.getResponseCode();
                        String debugMessage = billingResult.getDebugMessage();
                        LorreRelLog.i("onSkuDetailsResponse: " + responseCode + ", " + debugMessage);
                        switch (responseCode) {
                            case 0:
                                if (skuDetailsList != null) {
                                    inventory = new ArrayList(skuDetailsList);
                                    LorreRelLog.d("onSkuDetailsResponse: " + inventory.toString());
                                    standby = true;
                                    // Runs only after inventory is filled, so purchases found at
                                    // startup can have their price looked up in doPurchase.
                                    billingManager.queryPurchases();
                                }
                                break;
                            // Code 1, the user-canceled code, is logged at info level and all
                            // other codes as errors; inventory and standby stay unchanged in both
                            // cases.
                            case 1:
                                LorreRelLog.i("onSkuDetailsResponse: " + responseCode + ", " + debugMessage);
                                break;
                            default:
                                LorreRelLog.e("onSkuDetailsResponse: " + responseCode + ", " + debugMessage);
                        }
                    }
                });
            } catch (Exception e) {
                LorreRelLog.e("query sku error!", e);
            }
        }

        @Override
        public void onConsumeFinished(Purchase purchase, BillingResult result) {
            LorreRelLog.d("Consumption finished. Purchase: " + purchase + ", result: " + result.getResponseCode());

            // On success the purchase is reported, then its preference entry is removed.
            // sendChargeInfo must run first because it reads the server, player and voided ids
            // from that entry.
            if (result.getResponseCode() == 0) {
                LorreRelLog.d("Consumption successful. Provisioning.");

                if (listener == null) {
                    // With no main listener and an activity present, a dialog with the re-consume
                    // message is shown on the UI thread; sendChargeInfo still runs after it.
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    AlertDialog alertDialog = new AlertDialog.Builder(activity)
                                            .setMessage(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_reconsume))
                                            .setPositiveButton(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_ok), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).create();
                                    alertDialog.show();
                                } catch (Exception e) {
                                    LorreRelLog.e("", e);
                                }
                            }
                        });
                    }
                }

                sendChargeInfo(purchase);
                LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", SHARED_PREFIX + purchase.getSku());
            } else {
                // The failure path picks the listener by the voided id saved in the preference,
                // not the field, since the consumed purchase may belong to an earlier flow. The
                // entry is kept, and the failure is code 5003 with the Play code.
                if (!TextUtils.isEmpty(new LorreRelPurchaseExtraBuilder(LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", SHARED_PREFIX + purchase.getSku(), "")).getVoidedId())) {
                    if (listenerVoided != null) {
                        listenerVoided.onFailure(new LorreRelError(5003, "comsume error. code(" + result.getResponseCode() + ")"));
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure(new LorreRelError(5003, "comsume error. code(" + result.getResponseCode() + ")"));
                    }
                }
            }
            // Cleared whatever the consume result.
            isBilling = false;
            LorreRelLog.d("End consumption flow.");
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchaseList) {
            LorreRelLog.d("onPurchasesUpdated");
            if (purchaseList == null) {
                LorreRelLog.e("purchaseList is null.");
                return;
            }

            for (Purchase purchase : purchaseList) {
                if (purchase == null) {
                    LorreRelLog.e("purchase in purchaseList was empty. continue...");
                    continue;
                }
                LorreRelLog.d("try consume - " + purchase);
                // Purchases in any other state, such as pending, are skipped and left for a later
                // update.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    LorreRelLog.w("purchase in purchaseList was not PURCHASED. continue...");
                    continue;
                }

                // Every purchased item in the list starts its own doPurchase from this loop. Those
                // runs share isBilling and createPurchase405Error.
                isBilling = true;
                doPurchase(purchase);
            }
        }

        @Override
        public void onBillingError(BillingResult result) {
            LorreRelLog.d("onBillingError - " + result.getResponseCode());
            // Everything below, the voided branch included, runs only when the main listener is
            // set; otherwise isBilling is left unchanged.
            if (listener != null) {
                String msg = "";
                // 1: user canceled, 4: item unavailable, 7: item already owned, 8: item not owned
                switch (result.getResponseCode()) {
                    case 1:
                        msg = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_google_usercancel);
                        break;
                    case 4:
                        msg = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_google_itam_unavailable);
                        break;
                    case 7:
                        msg = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_google_item_alreay_owned);
                        break;
                    case 8:
                        msg = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_google_item_not_owned);
                        break;
                    default:
                        // For other codes the generic message gets the code and debug text
                        // appended, so code 6 yields the message followed by " code(6), msg(" plus
                        // the debug message and ")".
                        msg = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_google_etc) + " code(" + result.getResponseCode() + "), msg(" + result.getDebugMessage() + ")";
                }

                if (!TextUtils.isEmpty(voidedId)) {
                    if (listenerVoided != null) {
                        // Code 1 becomes onCancel rather than a failure on either listener; every
                        // other code is a failure with 5000.
                        if (result.getResponseCode() == 1) {
                            listenerVoided.onCancel();
                        } else {
                            listenerVoided.onFailure(new LorreRelError(5000, msg));
                        }
                    }
                } else {
                    if (result.getResponseCode() == 1) {
                        listener.onCancel();
                    } else {
                        listener.onFailure(new LorreRelError(5000, msg));
                    }
                }
                isBilling = false;
            }
        }
    }

    /**
     * Holds a 405 server error between doPurchase's callback and sendChargeInfo. The purchase is
     * still consumed, and sendChargeInfo then reports this error instead of success and clears it.
     */
    private LorreRelError createPurchase405Error;

    /**
     * Sends one Play purchase to the server, with the extras saved for its SKU and price data from
     * inventory. It consumes the purchase when the server accepts it or answers 405, and
     * onConsumeFinished carries on from there.
     */
    private void doPurchase(final Purchase purchase) {
        LorreRelLog.d("purchase - " + purchase.getOriginalJson());
        LorreRelLog.d("signature - " + purchase.getSignature());
        Context context = LorreRel.getInstance().getApplicationContext();
        // The default "" is used when no entry exists for the SKU.
        String sharedValue = LorreRelSharedPref.get(context, "name_gamepotcommon", SHARED_PREFIX + purchase.getSku(), "");

        final LorreRelPurchaseExtraBuilder lorreRelPurchaseExtraBuilder = new LorreRelPurchaseExtraBuilder(sharedValue);

        LorreRelLog.d("getUniqueId : " + lorreRelPurchaseExtraBuilder.getUniqueId());
        LorreRelLog.d("getServerId : " + lorreRelPurchaseExtraBuilder.getServerId());
        LorreRelLog.d("getPlayerId : " + lorreRelPurchaseExtraBuilder.getPlayerId());
        LorreRelLog.d("getEtc: " + lorreRelPurchaseExtraBuilder.getEtc());
        LorreRelLog.d("getVoidedId : " + lorreRelPurchaseExtraBuilder.getVoidedId());

        boolean isFound = false;

        // If the SKU is not in inventory these stay "" and 0 and a custom log is sent, but the
        // purchase still goes to the server with these values.
        String priceCurrencyCode = "";
        // Kept in micros, so a price of 1.99 arrives as 1990000.
        double priceAmountMicros = 0;
        try {
            if (getDetails() != null && inventory != null) {
                for (SkuDetails skuDetails : inventory) {
                    if (skuDetails.getSku().equals(purchase.getSku())) {
                        priceCurrencyCode = skuDetails.getPriceCurrencyCode();
                        priceAmountMicros = skuDetails.getPriceAmountMicros();
                        isFound = true;
                        break;
                    }
                }
            }
            if (!isFound) {
                try {
                    LorreRelLog.e("[doPurchase] Not found in inventory");
                    LorreRelSendLog.custom("billing-google", "[doPurchase] Not found in inventory");
                } catch (Exception e) {
                    LorreRelLog.e("[doPurchase] Not found in inventory");
                }
            }
        } catch (Exception e) {
            LorreRelLog.e("doPurchase error", e);
            try {
                LorreRelSendLog.custom("billing-google", "[doPurchase] error - " + e.getMessage());
            } catch (Exception e2) {
                LorreRelLog.e("[doPurchase] error - " + e2.getMessage());
            }
        }

        // A success answer consumes the purchase. A 405 also consumes but keeps the error for
        // sendChargeInfo. Any other code reports the error now, clears isBilling and leaves the
        // purchase unconsumed.
        LorreRelListener<String> callback = new LorreRelListener<String>() {
            @Override
            public void onSuccess(String result) {
                billingManager.consumeAsync(purchase);
            }

            @Override
            public void onFailure(LorreRelError error) {
                if (error.getCode() == 405) {
                    LorreRelLog.w("provide item was failed in server. Consume the purchase in client because of processing it in server.");
                    createPurchase405Error = new LorreRelError(error.getCode(), error.getMessage());
                    billingManager.consumeAsync(purchase);
                } else {
                    // The listener is picked by the voided id saved with the extras.
                    if (!TextUtils.isEmpty(lorreRelPurchaseExtraBuilder.getVoidedId())) {
                        if (listenerVoided != null) {
                            listenerVoided.onFailure(error);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure(error);
                        }
                    }
                    isBilling = false;
                }
            }
        };

        // A saved voided id sends the purchase to doPurchaseVoided with that id as an extra
        // argument; otherwise it goes to doPurchase. Both get the same purchase data, price and
        // callback.
        if (!TextUtils.isEmpty(lorreRelPurchaseExtraBuilder.getVoidedId())) {
            LorreRel.getInstance().doPurchaseVoided(
                    LorreRelPaymentType.GOOGLE,
                    lorreRelPurchaseExtraBuilder.getVoidedId(),
                    lorreRelPurchaseExtraBuilder.getUniqueId(),
                    purchase.getSignature(),
                    purchase.getSku(),
                    purchase.getOriginalJson(),
                    "",
                    priceCurrencyCode,
                    priceAmountMicros,
                    lorreRelPurchaseExtraBuilder.toJSONString(),
                    callback
            );
        } else {
            LorreRel.getInstance().doPurchase(
                    LorreRelPaymentType.GOOGLE,
                    lorreRelPurchaseExtraBuilder.getUniqueId(),
                    purchase.getSignature(),
                    purchase.getSku(),
                    purchase.getOriginalJson(),
                    "",
                    priceCurrencyCode,
                    priceAmountMicros,
                    lorreRelPurchaseExtraBuilder.toJSONString(),
                    callback
            );
        }
    }

    /**
     * Builds the purchase info for the caller from the purchase, its SkuDetails and the saved
     * extras. It then delivers that info, or the pending 405 error, to the listener chosen by the
     * saved voided id.
     */
    private void sendChargeInfo(Purchase purchase) {
        String priceCurrencyCode = "";
        String name = "";
        long priceAmount = 0;
        try {
            if (getDetails() != null && inventory != null) {
                for (SkuDetails skuDetails : inventory) {
                    if (skuDetails.getSku().equals(purchase.getSku())) {
                        priceCurrencyCode = skuDetails.getPriceCurrencyCode();
                        name = skuDetails.getTitle();
                        priceAmount = skuDetails.getPriceAmountMicros();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LorreRelLog.e("sendChargeInfo error", e);
        }


        Context context = LorreRel.getInstance().getApplicationContext();
        String sharedValue = LorreRelSharedPref.get(context, "name_gamepotcommon", SHARED_PREFIX + purchase.getSku(), "");
        final LorreRelPurchaseExtraBuilder lorreRelPurchaseExtraBuilder = new LorreRelPurchaseExtraBuilder(sharedValue);

        LorreRelPurchaseInfo info = new LorreRelPurchaseInfo(lorreRelPurchaseExtraBuilder.getUniqueId(), purchase.getSignature(), purchase.getOriginalJson());
        info.setOrderId(purchase.getOrderId());
        info.setCurrency(priceCurrencyCode);
        info.setProductName(name);
        // A zero amount, as when the SKU was not found, leaves the price unset. Otherwise micros
        // become units, so 1990000 / 1000000d is 1.99, formatted "1.99". Up to six decimals are
        // kept and trailing zeros dropped, so 1000000 gives "1".
        if (priceAmount != 0) {
            DecimalFormat decimalFormat = new DecimalFormat("#.######");
            info.setPrice(decimalFormat.format(priceAmount / 1000000d));
        }
        info.setProductId(purchase.getSku());
        info.setServerId(lorreRelPurchaseExtraBuilder.getServerId());
        info.setPlayerId(lorreRelPurchaseExtraBuilder.getPlayerId());
        info.setEtc(lorreRelPurchaseExtraBuilder.getEtc());
        // If the chosen listener is null, nothing is delivered and a pending 405 error stays set.
        if (!TextUtils.isEmpty(lorreRelPurchaseExtraBuilder.getVoidedId())) {
            if (listenerVoided != null) {
                if (createPurchase405Error != null) {
                    listenerVoided.onFailure(createPurchase405Error);
                    createPurchase405Error = null;
                } else {
                    listenerVoided.onSuccess(info);
                }
            }
        } else {
            if (listener != null) {
                if (createPurchase405Error != null) {
                    listener.onFailure(createPurchase405Error);
                    createPurchase405Error = null;
                } else {
                    listener.onSuccess(info);
                }
            }
        }
    }

}
