/*
 * Connects to the ONE store in-app billing service, loads product details and unconsumed
 * purchases, runs purchase flows, reports each verified purchase to the LorreRel server, consumes
 * it, and then tells the listener. Startup runs as a callback chain: connect, then the
 * billing-supported check, then the product query (which fills inventory and sets standby), then
 * the pending-purchase query. A purchase goes from purchase() or a pending-purchase query, through
 * signature verification and doPurchase, to the server report, then consumeItem, then
 * mConsumeListener, and finally sendChargeInfo. The hosting activity must forward
 * onActivityResult, because login and purchase results reach their listeners only through it. The
 * callbacks share inventory, standby and createPurchase405Error.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.onestore.iap.api.IapEnum;
import com.onestore.iap.api.IapResult;
import com.onestore.iap.api.ProductDetail;
import com.onestore.iap.api.PurchaseClient;
import com.onestore.iap.api.PurchaseData;

import io.lorrerel.billing.onestore.Security;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelBillingOnestore implements LorreRelBillingInterface {

    /**
     * Request code passed to launchLoginFlowAsync; onActivityResult matches it so the result goes
     * to handleLoginData and then mLoginFlowListener.
     */
    private static final int LOGIN_REQUEST_CODE = 1001;
    /**
     * Request code passed to launchPurchaseFlowAsync; onActivityResult matches it so the result
     * goes to handlePurchaseData and then mPurchaseFlowListener.
     */
    private static final int PURCHASE_REQUEST_CODE = 2001;
    private Activity activity;

    /**
     * Receives the final outcome of every purchase (charge info, failure or cancel); set only by
     * the constructor, and only when both library classes are found, so most callbacks check it
     * for null.
     */
    private LorreRelPurchaseListener listener;
    /**
     * Holds a server 405 error from doPurchase until the consume that follows succeeds;
     * sendChargeInfo then reports it in place of success and clears it, so it covers one purchase
     * at a time.
     */
    private LorreRelError createPurchase405Error;

    /**
     * Stays null when the library classes are missing; the public methods check it and either
     * return early or report code 5000 or -90.
     */
    private PurchaseClient mPurchaseClient;
    /**
     * Latest product details from a successful queryProductsAsync, stored as a new list; null
     * until then. doPurchase and sendChargeInfo look up price and title here by product id.
     */
    private List<ProductDetail> inventory;
    /**
     * The one list instance that getDetails hands out; it is rebuilt in place from inventory.
     */
    private LorreRelPurchaseDetailList detailList;

    /**
     * Set to true by the first successful product query and never reset in this class; while
     * false, purchase refuses with code 5005.
     */
    private boolean standby;

    /**
     * Checks by class name that both the signature helper and PurchaseClient exist before touching
     * them; if either is missing it only logs and shows a toast, leaving activity, listener, the
     * client and detailList null.
     */
    public LorreRelBillingOnestore(Activity activity, String base64PublicKey, @NonNull LorreRelPurchaseListener listener) {
        if (LorreRelUtils.hasClass("io.lorrerel.billing.onestore.Security") && LorreRelUtils.hasClass("com.onestore.iap.api.PurchaseClient")) {

            Log.i("version", "LorreRelOneStore : " + LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_onestore_version));


            this.activity = activity;
            this.listener = listener;

            // The same key goes to the static verifier and to the client; every
            // Security.verifyPurchase call in this class checks signatures against it.
            Security.setPublicKey(base64PublicKey);
            mPurchaseClient = new PurchaseClient(activity, base64PublicKey);
            detailList = new LorreRelPurchaseDetailList();

            // The connection is asynchronous: nothing is loaded when the constructor returns, and
            // the startup chain begins in mServiceConnectionListener.onConnected.
            mPurchaseClient.connect(mServiceConnectionListener);
        } else {
            LorreRelLog.w("Not found Onestore library. Did you import AAR? or using external payment?");
            LorreRel.getInstance().safetyToast("Not found Onestore library. Did you import a billing-onestore.arr file?");
        }
    }

    /**
     * Releases the service connection; does nothing when the client was never created.
     */
    @Override
    public void onDestroy() {
        LorreRelLog.d("onDestroy");
        if (mPurchaseClient == null) {
            LorreRelLog.d("PurchaseClient is not initialized");
            return;
        }
        mPurchaseClient.terminate();
    }

    /**
     * Converts inventory into detailList without querying the store; before the first successful
     * product query it returns the list as built by the constructor, which is empty.
     */
    @Override
    public LorreRelPurchaseDetailList getDetails() {
        if (standby == false) {
            LorreRelLog.w("one store is not standby yet. return will null");
        }

        // When the counts match, the existing entries are kept and the same object is returned.
        // For example, 3 products after 3 converted entries means no rebuild, while 4 products
        // after 3 entries clears the list and converts all four.
        if (this.inventory != null) {
            LorreRelLog.i("inventory - " + inventory.toString());
            // prevent change of list.
            if (this.inventory.size() == detailList.size()) {
                LorreRelLog.i("old detailList - " + detailList.toString());
                return detailList;
            }

            // remove & add
            detailList.clear();
            // Each ProductDetail becomes an NChargeItem with id, type, price and title, in
            // inventory order.
            for (ProductDetail details : this.inventory) {
                detailList.add(new LorreRelPurchaseDetailList.NChargeItem(
                        details.getProductId(),
                        details.getType(),
                        details.getPrice(),
                        details.getTitle()
                ));
            }

            LorreRelLog.i("new detailList - " + detailList.toString());
        }


        return this.detailList;


    }

    /**
     * Runs the same pending in-app purchase query as startup; mQueryPurchaseListener verifies each
     * result and redeems it through doPurchase.
     */
    @Override
    public void queryPurchases() {


        loadPurchase(IapEnum.ProductType.IN_APP);
    }

    /**
     * Queries product details afresh and reports to the listener passed in, not to the field
     * listener. Each missing link in the initialize data gets its own code from -90 to -96,
     * library errors get -98, and exceptions thrown while building or sending the query get -99.
     * For example, if initializeData is present but initializeV2() is null, the result is -93.
     */
    @Override
    public void getDetailsAsync(@NonNull final LorreRelListener listener) {
        LorreRelLog.d("getDetailsAsync");

        if (listener == null) {
            LorreRelLog.e("listener is required.");
            return;
        }

        if (mPurchaseClient == null) {
            listener.onFailure(new LorreRelError(-90, "mPurchaseClient is null"));
            return;
        }

        try {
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

            if (LorreRel.getInstance().initializeData.initializeV2().itemlist().one() == null) {
                listener.onFailure(new LorreRelError(-95, "initializeData.initializeV2().itemlist().one() is null."));
                return;
            }

            // The store is asked only for the store_item_id values registered in the initialize
            // data.
            List<String> skuList = new ArrayList<>();
            for (InitializeV2Query.One item : LorreRel.getInstance().initializeData.initializeV2().itemlist().one()) {
                skuList.add(item.store_item_id());
            }

            LorreRelLog.d("skuList - " + skuList.toString());

            // An empty id list is rejected with -96 before any call to the store.
            if (skuList.isEmpty()) {
                listener.onFailure(new LorreRelError(-96, "skuList is empty."));
                return;
            }


            mPurchaseClient.queryProductsAsync(5, skuList, IapEnum.ProductType.IN_APP.getType(), new PurchaseClient.QueryProductsListener() {
                @Override
                public void onSuccess(@NonNull List<ProductDetail> productDetails) {
                    // standby is set even when productDetails is null; inventory then keeps its
                    // previous value.
                    if (productDetails != null) {
                        inventory = new ArrayList<>(productDetails);
                        LorreRelLog.d(inventory.toString());
                    }
                    standby = true;

                    // getDetails converts the new inventory, so the listener gets the shared
                    // detailList.
                    listener.onSuccess(getDetails());
                }

                @Override
                public void onError(@NonNull IapResult iapResult) {
                    listener.onFailure(new LorreRelError(-98, "onError: " + iapResult.toString()));

                }

                @Override
                public void onErrorRemoteException() {
                    listener.onFailure(new LorreRelError(-98, "onErrorRemoteException"));

                }

                @Override
                public void onErrorSecurityException() {
                    listener.onFailure(new LorreRelError(-98, "onErrorSecurityException"));

                }

                @Override
                public void onErrorNeedUpdateException() {
                    listener.onFailure(new LorreRelError(-98, "onErrorNeedUpdateException"));

                }
            });


        } catch (Exception e) {
            LorreRelLog.e("query sku error!", e);

            listener.onFailure(new LorreRelError(-99, "query error. please check the log. " + e.getMessage()));
        }


    }

    /**
     * Before starting a new flow, asks the store for unconsumed in-app purchases. If one with the
     * same productId has a valid signature, it is redeemed through doPurchase and no purchase
     * screen opens; otherwise a new purchase flow is launched with the ids packed into the
     * developer payload.
     */
    @Override
    public void purchase(@NonNull final String productId, @Nullable final String uniqueId, @Nullable final String serverId, @Nullable final String playerId, @Nullable final String etc) {
        LorreRelLog.d("purchase - " + productId + ", " + uniqueId);

        if (mPurchaseClient == null) {
            LorreRelLog.d("PurchaseClient is not initialized");

            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, "PurchaseClient is not initialized"));
            }
            return;
        }

        // Refuses until product details have loaded, because doPurchase reads price and currency
        // from inventory.
        if (standby == false) {
            if (listener != null) {
                listener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(
                        LorreRel.getInstance().getApplicationContext(), R.string.purchase_get_billinginfo)));
            }
            LorreRelLog.w("one store is not standby yet. ignore");
            return;
        }

        mPurchaseClient.queryPurchasesAsync(5, IapEnum.ProductType.IN_APP.getType(), new PurchaseClient.QueryPurchaseListener() {
            @Override
            public void onSuccess(@NonNull List<PurchaseData> purchaseDataList, @NonNull String productType) {
                LorreRelLog.d("queryPurchasesAsync onSuccess, " + purchaseDataList.toString());
                // Stays false when the list is null, the type differs, no entry matches, or every
                // matching entry fails verification; each of these cases leads to a new purchase
                // flow.
                boolean isRemain = false;
                if (purchaseDataList != null) {
                    if (IapEnum.ProductType.IN_APP.getType().equalsIgnoreCase(productType)) {
                        for (PurchaseData details : purchaseDataList) {
                            if (productId.equals(details.getProductId())) {
                                //verification
                                isRemain = Security.verifyPurchase(details.getPurchaseData(), details.getSignature());
                                // Only the first verified match is redeemed; the loop stops there.
                                if (isRemain) {
                                    doPurchase(details);
                                    break;
                                }
                            }
                        }
                    }
                }

                if (isRemain == false) {
                    LorreRelLog.d("don't have remain purchase. try new flow.");

                    // The payload carries uniqueId, serverId, playerId and etc; doPurchase and
                    // sendChargeInfo parse it back from PurchaseData to recover the same values.
                    String developerPayload = new LorreRelPurchaseExtraBuilder(uniqueId, serverId, playerId, etc).build();
                    // uniqueId in developerPayload
                    LorreRelLog.d("LorreRelPurchaseExtraBuilder built value - " + developerPayload);
                    // The result comes back through the activity's onActivityResult with
                    // PURCHASE_REQUEST_CODE and then reaches mPurchaseFlowListener.
                    mPurchaseClient.launchPurchaseFlowAsync(5, activity, PURCHASE_REQUEST_CODE, productId, "", IapEnum.ProductType.IN_APP.getType(), developerPayload, "", false, mPurchaseFlowListener);
                }
            }

            @Override
            public void onError(@NonNull IapResult iapResult) {
                LorreRelLog.e("queryPurchasesAsync onError, " + iapResult.toString());
                // A login requirement only opens the yes/no login dialog; the purchase is not
                // retried here, and the listener hears nothing until login finishes.
                if (IapResult.RESULT_NEED_LOGIN == iapResult) {
                    loadLoginFlow();
                } else if (IapResult.RESULT_USER_CANCELED == iapResult) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                } else {
                    if (listener != null) {
                        listener.onFailure(new LorreRelError(5000, iapResult.getDescription()));
                    }
                }

            }

            @Override
            public void onErrorRemoteException() {
                LorreRelLog.e("queryPurchasesAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
                if (listener != null) {
                    listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                            LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_not_connect)));
                }

            }

            @Override
            public void onErrorSecurityException() {
                LorreRelLog.e("queryPurchasesAsync onError, 비정상 앱에서 결제가 요청되었습니다");
                if (listener != null) {
                    listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                            LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_abnormal_app)));
                }

            }

            @Override
            public void onErrorNeedUpdateException() {
                LorreRelLog.e("queryPurchasesAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
                // A need-update error opens the store's update or install flow and sends nothing
                // to the listener.
                updateOrInstallOneStoreService();

            }
        });

    }

    /**
     * Called from onConnected; on success the chain continues in mBillingSupportedListener.
     */
    private void checkBillingSupportedAndLoadPurchases() {
        LorreRelLog.d("checkBillingSupportedAndLoadPurchases()");
        if (mPurchaseClient == null) {
            LorreRelLog.d("PurchaseClient is not initialized");
            return;
        }
        mPurchaseClient.isBillingSupportedAsync(5, mBillingSupportedListener);

    }

    private void updateOrInstallOneStoreService() {
        PurchaseClient.launchUpdateOrInstallFlow(activity);
    }

    /**
     * Results go to mQueryPurchaseListener, which acts only when the reported type is IN_APP.
     */
    private void loadPurchase(IapEnum.ProductType productType) {
        LorreRelLog.d("loadPurchase() :: productType - " + productType.getType());
        if (mPurchaseClient == null) {
            LorreRelLog.d("PurchaseClient is not initialized");
            return;
        }
        mPurchaseClient.queryPurchasesAsync(5, productType.getType(), mQueryPurchaseListener);
    }

    /**
     * Verifies every entry on its own: a bad signature is only logged and the rest are still
     * processed. Each verified purchase starts its own server report and consume.
     */
    private void onLoadPurchaseInApp(List<PurchaseData> purchaseDataList) {
        LorreRelLog.d("onLoadPurchaseInApp() :: purchaseDataList - " + purchaseDataList.toString());
        boolean verification;
        for (PurchaseData purchaseData : purchaseDataList) {
            verification = Security.verifyPurchase(purchaseData.getPurchaseData(), purchaseData.getSignature());
            if (verification) {
                doPurchase(purchaseData);
            } else {
                LorreRelLog.e("verification fail! - " + purchaseData.toString());
            }
        }
    }

    /**
     * Reached only after the server report succeeds or returns 405; mConsumeListener then delivers
     * the final result through sendChargeInfo.
     */
    private void consumeItem(PurchaseData purchaseData) {
        LorreRelLog.d("consumeItem() :: getProductId - " + purchaseData.getProductId() + " getPurchaseId -" + purchaseData.getPurchaseId());
        if (mPurchaseClient == null) {
            LorreRelLog.d("PurchaseClient is not initialized");
            return;
        }
        mPurchaseClient.consumeAsync(5, purchaseData, mConsumeListener);
    }

    /**
     * The login flow starts only if the user taps yes; tapping no just closes the dialog and
     * reports nothing.
     */
    private void loadLoginFlow() {
        LorreRelLog.d("loadLoginFlow()");
        if (mPurchaseClient == null) {
            LorreRelLog.d("PurchaseClient is not initialized");
            return;
        }
        alertDecision(LorreRelUtils.getStringByRes(
                LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_login), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The login result comes back through onActivityResult with LOGIN_REQUEST_CODE and
                // then reaches mLoginFlowListener.
                mPurchaseClient.launchLoginFlowAsync(5, activity, LOGIN_REQUEST_CODE, mLoginFlowListener);
            }
        });
    }

    /**
     * Builds and shows the dialog on the UI thread, so it can be called from any thread; the
     * negative button has no listener and only closes the dialog.
     */
    public void alertDecision(String message, final DialogInterface.OnClickListener posListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
                dlg.setMessage(message)
                        .setPositiveButton(LorreRelUtils.getStringByRes(
                                LorreRel.getInstance().getApplicationContext(), R.string.common_yes), posListener)
                        .setNegativeButton(LorreRelUtils.getStringByRes(
                                LorreRel.getInstance().getApplicationContext(), R.string.common_no), null)
                        .create().show();
            }
        });
    }

    /**
     * Must be forwarded by the hosting activity. Request codes other than the two defined here are
     * ignored, and a result code other than RESULT_OK is only logged, so the listener is not told
     * about it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LorreRelLog.d("onActivityResult resultCode " + resultCode);
        if (mPurchaseClient == null) {
            LorreRelLog.d("PurchaseClient is not initialized");
            return;
        }

        boolean result;

        switch (requestCode) {
            case LOGIN_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    result = mPurchaseClient.handleLoginData(data);
                    if (result == false) {
                        LorreRelLog.d("onActivityResult handleLoginData false ");
                    }
                } else {
                    LorreRelLog.d("onActivityResult user canceled");
                }
                break;
            case PURCHASE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Any exception from handlePurchaseData is reported to the listener as a
                    // public key error with code 5000.
                    try {
                        result = mPurchaseClient.handlePurchaseData(data);
                        if (result == false) {
                            LorreRelLog.d("onActivityResult handlePurchaseData false ");
                        }
                    } catch (Exception e) {
                        LorreRelLog.e("public key incorrect", e);
                        if (listener != null) {
                            listener.onFailure(new LorreRelError(5000, "public key incorrect"));
                        }

                    }
                } else {
                    LorreRelLog.d("onActivityResult user canceled");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports a verified purchase to the LorreRel server with the price from inventory, the raw
     * signature and purchase data in the extra JSON, and the ids from the payload; the purchase is
     * consumed only after the server replies.
     */
    private void doPurchase(PurchaseData purchase) {

        // If the product is not in inventory, the server gets price 0.0 and an empty currency.
        double price = 0.0;
        String currency = "";
        LorreRelLog.d("getDeveloperPayload : " + purchase.getDeveloperPayload());

        try {
            // find price
            boolean found = false;
            // Calling getDetails here also refreshes detailList from inventory.
            if (this.getDetails() != null) {
                if (inventory != null) {
                    for (ProductDetail detail : inventory) {
                        if (detail.getProductId().equals(purchase.getProductId())) {
                            // Currency is fixed to KRW and the price string is parsed, so "1100"
                            // becomes 1100.0. If parsing throws, currency is already KRW, price
                            // stays 0.0, and the outer catch logs the error and sends a custom
                            // log.
                            currency = "KRW";
                            price = Double.parseDouble(detail.getPrice());
                            found = true;
                            break;
                        }
                    }
                }
            }
            // A product missing from inventory is logged remotely, but the purchase is still
            // reported with the default price and currency.
            if (found == false) {
                try {
                    LorreRelLog.e("[doPurchase] Not found in inventory");

                    LorreRelSendLog.custom("billing-onestore", "[doPurchase] Not found in inventory");
                } catch (Exception e) {
                    LorreRelLog.e("[doPurchase] Not found in inventory");
                }
            }

        } catch (Exception e) {
            LorreRelLog.e("doPurchase error", e);

            try {
                LorreRelSendLog.custom("billing-onestore", "[doPurchase] error - " + e.getMessage());
            } catch (Exception ee) {
                LorreRelLog.e("[doPurchase] error - " + ee.getMessage());
            }
        }

        // A JSONException is ignored, so the extra data may lack some fields.
        JSONObject extraData = new JSONObject();
        try {
            extraData.put("signature", purchase.getSignature());
            extraData.put("originPurchaseData", purchase.getPurchaseData());
            extraData.put("recurringState", purchase.getRecurringState());
            extraData.put("purchaseState", purchase.getPurchaseState());
        } catch (JSONException ignore) {
        }

        // parse developerpayload
        LorreRelPurchaseExtraBuilder builder = new LorreRelPurchaseExtraBuilder(purchase.getDeveloperPayload());
        // Merges extraData with the parsed payload; the merged JSON is sent to the server as a
        // string.
        JSONObject extraJson = builder.appendData(extraData);

        LorreRelLog.d("getUniqueId : " + builder.getUniqueId());
        LorreRelLog.d("getServerId : " + builder.getServerId());
        LorreRelLog.d("getPlayerId : " + builder.getPlayerId());
        LorreRelLog.d("getEtc: " + builder.getEtc());


        LorreRel.getInstance().doPurchase(
                LorreRelPaymentType.ONE,
                builder.getUniqueId(),
                purchase.getPackageName(),
                purchase.getProductId(),
                purchase.getPurchaseId(),
                "",
                currency,
                price,
                extraJson.toString(),
                new LorreRelListener<String>() {
                    // Only a server success or a 405 leads to consume. Any other failure leaves
                    // the purchase unconsumed, so later pending-purchase queries can return it
                    // again.
                    @Override
                    public void onSuccess(String response) {
                        consumeItem(purchase);
                    }

                    @Override
                    public void onFailure(LorreRelError error) {

                        // 소비를 실패해서 아이템이 지급되지 않았어도, 결제진행에 대해 지급처리를 서버에서 하고 있으므로 액티비티에 알릴 필요가 없다
                        // 소비시도만 하고 return 한다
                        if (error.getCode() == 405) {
                            LorreRelLog.i("provide item was failed in server. Consume the purchase in client because of processing it in server.");

                            // save error, send to listener at next step.
                            createPurchase405Error = new LorreRelError(error.getCode(), error.getMessage());

                            consumeItem(purchase);
                            return;
                        }
                        // Any server error other than 405 goes straight to the listener.
                        if (listener != null) {
                            listener.onFailure(error);
                        }
                    }
                });
    }

    /**
     * Called after a consume succeeds; builds the charge info for the listener. Unlike doPurchase,
     * it keeps the price as the store's string.
     */
    private void sendChargeInfo(PurchaseData purchase) {

        if (purchase == null) {
            return;
        }

        if (listener == null) {
            return;
        }

        // find price
        String price = "";
        String currency = "";
        String productName = "";

        // If the product is not found, price, currency and productName stay empty strings.
        try {
            if (this.getDetails() != null) {
                if (inventory != null) {
                    for (ProductDetail detail : inventory) {
                        if (detail.getProductId().equals(purchase.getProductId())) {
                            currency = "KRW";
                            productName = detail.getTitle();
                            price = detail.getPrice();
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            LorreRelLog.e("sendChargeInfo error", e);
        }

        // parse developerpayload
        LorreRelPurchaseExtraBuilder builder = new LorreRelPurchaseExtraBuilder(purchase.getDeveloperPayload());

        // The unique id comes from the payload, and the signature and raw purchase data are passed
        // through unchanged.
        LorreRelPurchaseInfo chargeInfo = new LorreRelPurchaseInfo(
                builder.getUniqueId(),
                purchase.getSignature(),
                purchase.getPurchaseData()
        );

        chargeInfo.setOrderId(purchase.getOrderId());
        chargeInfo.setCurrency(currency);
        chargeInfo.setPrice(price);
        chargeInfo.setProductId(purchase.getProductId());
        chargeInfo.setProductName(productName);
        chargeInfo.setServerId(builder.getServerId());
        chargeInfo.setPlayerId(builder.getPlayerId());
        chargeInfo.setEtc(builder.getEtc());

        // 405 error check.
        if (createPurchase405Error != null) {
            // server processed. only send error.
            listener.onFailure(createPurchase405Error);
            // Cleared after reporting, so the next consumed purchase reports success again.
            createPurchase405Error = null;
        } else {
            listener.onSuccess(chargeInfo);
        }
    }

    /**
     * Returns false for this store implementation.
     */
    @Override
    public boolean isBilling() {
        return false;
    }

    @Override
    public void purchaseVoided(@NonNull String productId, @NonNull String orderId) {

    }

    @Override
    public void setPurchaseVoidedListener(@NonNull LorreRelPurchaseListener listener) {

    }

    // region onestore listener
    PurchaseClient.ServiceConnectionListener mServiceConnectionListener = new PurchaseClient.ServiceConnectionListener() {
        // Start of the startup chain: billing check, then product query, then pending-purchase
        // load.
        @Override
        public void onConnected() {
            LorreRelLog.d("Service connected");
            checkBillingSupportedAndLoadPurchases();
        }

        @Override
        public void onDisconnected() {
            LorreRelLog.d("Service disconnected");
        }

        @Override
        public void onErrorNeedUpdateException() {
            LorreRelLog.e("connect onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();
        }
    };
    /**
     * Handles isBillingSupportedAsync. On success it queries products without the step-by-step
     * null checks of getDetailsAsync, so a missing link in the initialize data throws inside the
     * try, is only logged, and leaves standby false.
     */
    PurchaseClient.BillingSupportedListener mBillingSupportedListener = new PurchaseClient.BillingSupportedListener() {
        @Override
        public void onSuccess() {
            LorreRelLog.d("isBillingSupportedAsync onSuccess");
            try {
                List<String> skuList = new ArrayList<>();
                for (InitializeV2Query.One item : LorreRel.getInstance().initializeData.initializeV2().itemlist().one()) {
                    skuList.add(item.store_item_id());
                }

                LorreRelLog.d("skuList - " + skuList.toString());

                mPurchaseClient.queryProductsAsync(5, skuList,
                        IapEnum.ProductType.IN_APP.getType(), new PurchaseClient.QueryProductsListener() {
                            @Override
                            public void onSuccess(@NonNull List<ProductDetail> productDetails) {
                                if (productDetails != null) {
                                    inventory = new ArrayList<>(productDetails);
                                    LorreRelLog.d(inventory.toString());
                                }
                                // standby is set before loadPurchase, so purchase() no longer
                                // refuses and doPurchase can look up prices; loadPurchase runs
                                // even when productDetails is null.
                                standby = true;
                                loadPurchase(IapEnum.ProductType.IN_APP);
                            }

                            // Product query errors here are only logged or ignored, so standby
                            // stays false and purchase keeps returning 5005 until a later
                            // getDetailsAsync succeeds.
                            @Override
                            public void onError(@NonNull IapResult iapResult) {
                                LorreRelLog.e(iapResult.toString());
                            }

                            @Override
                            public void onErrorRemoteException() {
                            }

                            @Override
                            public void onErrorSecurityException() {
                            }

                            @Override
                            public void onErrorNeedUpdateException() {
                            }
                        });
            } catch (Exception e) {
                LorreRelLog.e("query sku error!", e);
            }
        }

        // The listener hears cancel or failure here, while a need-update error only opens the
        // update flow.
        @Override
        public void onError(@NonNull IapResult iapResult) {
            LorreRelLog.e("isBillingSupportedAsync onError, " + iapResult.toString());
            if (listener != null) {
                if (IapResult.RESULT_USER_CANCELED == iapResult) {
                    listener.onCancel();
                } else {
                    listener.onFailure(new LorreRelError(5000, iapResult.getDescription()));
                }
            }


        }

        @Override
        public void onErrorRemoteException() {
            LorreRelLog.e("launchPurchaseFlowAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                        LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_not_connect)));
            }
        }

        @Override
        public void onErrorSecurityException() {
            LorreRelLog.e("launchPurchaseFlowAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                        LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_abnormal_app)));
            }
        }

        @Override
        public void onErrorNeedUpdateException() {
            LorreRelLog.e("launchPurchaseFlowAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();
        }
    };

    /**
     * Reached after handlePurchaseData. It verifies the signature again before doPurchase; an
     * invalid signature gives failure 5000 and the purchase is not reported to the server.
     */
    PurchaseClient.PurchaseFlowListener mPurchaseFlowListener = new PurchaseClient.PurchaseFlowListener() {
        @Override
        public void onSuccess(@NonNull PurchaseData purchaseData) {
            LorreRelLog.d("launchPurchaseFlowAsync onSuccess, " + purchaseData.toString());

            //verification
            boolean verification = Security.verifyPurchase(purchaseData.getPurchaseData(), purchaseData.getSignature());
            LorreRelLog.d("onSuccess() :: verifyPurchase " + verification);
            if (verification) {
                doPurchase(purchaseData);
            } else {
                if (listener != null) {
                    listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                            LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_invalid_signature)));
                }
            }

        }

        // A user cancel becomes onCancel; any other result becomes failure 5000 with the library's
        // description.
        @Override
        public void onError(@NonNull IapResult iapResult) {
            LorreRelLog.e("launchPurchaseFlowAsync onError, " + iapResult.toString());
            if (listener != null) {
                if (IapResult.RESULT_USER_CANCELED == iapResult) {
                    listener.onCancel();
                } else {
                    listener.onFailure(new LorreRelError(5000, iapResult.getDescription()));
                }
            }
        }

        @Override
        public void onErrorRemoteException() {
            LorreRelLog.e("launchPurchaseFlowAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                        LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_not_connect)));
            }
        }

        @Override
        public void onErrorSecurityException() {
            LorreRelLog.e("launchPurchaseFlowAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                        LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_abnormal_app)));
            }
        }

        @Override
        public void onErrorNeedUpdateException() {
            LorreRelLog.e("launchPurchaseFlowAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();

        }
    };

    /**
     * Used by loadPurchase; lists for any type other than IN_APP are ignored.
     */
    PurchaseClient.QueryPurchaseListener mQueryPurchaseListener = new PurchaseClient.QueryPurchaseListener() {

        @Override
        public void onSuccess(@NonNull List<PurchaseData> purchaseDataList, @NonNull String productType) {

            LorreRelLog.d("queryPurchasesAsync onSuccess, " + purchaseDataList.toString());

            if (IapEnum.ProductType.IN_APP.getType().equalsIgnoreCase(productType)) {
                onLoadPurchaseInApp(purchaseDataList);
            }
        }

        @Override
        public void onError(@NonNull IapResult iapResult) {
            LorreRelLog.e("queryPurchasesAsync onError, " + iapResult.toString());

            if (listener != null) {
                if (IapResult.RESULT_USER_CANCELED == iapResult) {
                    listener.onCancel();
                } else {
                    listener.onFailure(new LorreRelError(5000, iapResult.getDescription()));
                }
            }
        }

        @Override
        public void onErrorRemoteException() {
            LorreRelLog.e("queryPurchasesAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                        LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_not_connect)));
            }
        }

        @Override
        public void onErrorSecurityException() {
            LorreRelLog.e("queryPurchasesAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                        LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_abnormal_app)));
            }
        }

        @Override
        public void onErrorNeedUpdateException() {
            LorreRelLog.e("queryPurchasesAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();
        }
    };

    /**
     * A successful consume ends a purchase, and sendChargeInfo reports either success or the saved
     * 405 error.
     */
    PurchaseClient.ConsumeListener mConsumeListener = new PurchaseClient.ConsumeListener() {
        @Override
        public void onSuccess(@NonNull PurchaseData purchaseData) {
            LorreRelLog.d("consumeAsync onSuccess, " + purchaseData.toString());

            // With no listener, a notice dialog is shown on the UI thread instead; sendChargeInfo
            // then returns early because listener is null.
            if (listener == null && activity != null) {
                // no listener to notify, so show a dialog instead
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
                            dlg.setMessage(LorreRelUtils.getStringByRes(
                                    LorreRel.getInstance().getApplicationContext(), R.string.purchase_reconsume))
                                    .setPositiveButton(LorreRelUtils.getStringByRes(
                                            LorreRel.getInstance().getApplicationContext(), R.string.common_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .create().show();
                        } catch (Exception e) {
                            LorreRelLog.e("", e);
                        }
                    }
                });
            }


            // Runs after the dialog is posted, not after it closes.
            sendChargeInfo(purchaseData);
        }

        // On any consume error the purchase stays unconsumed, and a saved createPurchase405Error
        // stays set until a later consume succeeds.
        @Override
        public void onError(@NonNull IapResult iapResult) {
            LorreRelLog.e("consumeAsync onError, " + iapResult.toString());
            if (listener != null) {
                if (IapResult.RESULT_USER_CANCELED == iapResult) {
                    listener.onCancel();
                } else {
                    listener.onFailure(new LorreRelError(5000, iapResult.getDescription()));
                }
            }
        }

        @Override
        public void onErrorRemoteException() {
            LorreRelLog.e("consumeAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                        LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_not_connect)));
            }
        }

        @Override
        public void onErrorSecurityException() {
            LorreRelLog.e("consumeAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                        LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_abnormal_app)));
            }
        }

        @Override
        public void onErrorNeedUpdateException() {
            LorreRelLog.e("consumeAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();
        }
    };

    /**
     * Receives the login result from handleLoginData.
     */
    PurchaseClient.LoginFlowListener mLoginFlowListener = new PurchaseClient.LoginFlowListener() {
        @Override
        public void onSuccess() {
            LorreRelLog.d("launchLoginFlowAsync onSuccess");

            // Login success is reported through onFailure with the try-again message, so the
            // caller must start the purchase again.
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                        LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_try_again)));
            }
        }

        @Override
        public void onError(IapResult iapResult) {
            // A user cancel becomes onCancel; any other result becomes failure 5000.
            LorreRelLog.e("launchLoginFlowAsync onError, " + iapResult.toString());
            if (listener != null) {
                if (IapResult.RESULT_USER_CANCELED == iapResult) {
                    listener.onCancel();
                } else {
                    listener.onFailure(new LorreRelError(5000, iapResult.getDescription()));
                }
            }
        }

        @Override
        public void onErrorRemoteException() {
            LorreRelLog.e("launchLoginFlowAsync onError, 원스토어 서비스와 연결을 할 수 없습니다");
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                        LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_not_connect)));
            }
        }

        @Override
        public void onErrorSecurityException() {
            LorreRelLog.e("launchLoginFlowAsync onError, 비정상 앱에서 결제가 요청되었습니다");
            if (listener != null) {
                listener.onFailure(new LorreRelError(5000, LorreRelUtils.getStringByRes(
                        LorreRel.getInstance().getApplicationContext(), R.string.purchase_one_abnormal_app)));
            }
        }

        @Override
        public void onErrorNeedUpdateException() {
            LorreRelLog.e("launchLoginFlowAsync onError, 원스토어 서비스앱의 업데이트가 필요합니다");
            updateOrInstallOneStoreService();
        }
    };
    // endregion

}
