/*
 * Adapts the in-app purchase helper to the LorreRel billing interface and supports consumable
 * items only. The constructor loads the product catalogue into inventory, sets standby, and then
 * replays any owned purchases that were never consumed. A purchase first checks the owned items
 * for the same product and only otherwise starts a payment. Every paid purchase goes through
 * doPurchase, which reports it to LorreRel, then doConsume, which consumes it at the store, and
 * finally sendChargeInfo, which calls the listener. The fields inventory, standby and
 * createPurchase405Error are shared across these asynchronous callbacks, and purchase only
 * proceeds after a catalogue load has set standby.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.sdk.iap.lib.helper.HelperDefine;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;

/**
 * Billing backend built around an IapHelper, whose voided-purchase, destroy and activity-result
 * hooks are empty and whose isBilling returns false.
 */
public class LorreRelBillingGalaxystore implements LorreRelBillingInterface {

    /**
     * Set to true only after a product-details request succeeds. While it is false, purchase
     * refuses to run and getDetails only logs a warning.
     */
    private boolean standby = false;
    /**
     * Assigned only when the library class is present. Every callback checks it for null, and
     * doConsume shows its own dialog when it is absent.
     */
    private LorreRelPurchaseListener listener;
    /**
     * Used only to show the consume-success dialog on the UI thread when no listener is set.
     */
    private Activity activity;
    /**
     * Stays null when the constructor returns early, so the entry points that use it check it
     * first.
     */
    private IapHelper mIapHelper;
    /**
     * Single list instance that getDetails clears and refills in place, so a caller holding an
     * earlier reference sees later updates.
     */
    private LorreRelPurchaseDetailList detailList;
    /**
     * Copy of the latest product list from getProductsDetails. It is null until the first
     * successful load.
     */
    private ArrayList<ProductVo> inventory;
    /**
     * Status code on a ConsumeVo that marks a successful consume.
     */
    private final int CONSUME_STATUS_SUCCESS = 0;
    /**
     * Holds a 405 failure from the server-side grant. Once consumption finishes, sendChargeInfo
     * reports it in place of success and then clears it.
     */
    private LorreRelError createPurchase405Error;

    /**
     * Returns early and leaves every field unset when IapHelper is not on the classpath. Otherwise
     * it stores the activity and listener, selects the store mode, and starts an asynchronous
     * product-details request. That request is what makes purchase usable.
     */
    public LorreRelBillingGalaxystore(Activity activity, String base64PublicKey, LorreRelStoreType storeType, LorreRelGraphQLRequest lorrerelGraphql, @NonNull LorreRelPurchaseListener listener) {
        //! check class exist
        if (LorreRelUtils.hasClass("com.samsung.android.sdk.iap.lib.helper.IapHelper") == false) {
            LorreRelLog.w("Not found Galaxystore library. Did you import a billing-galaxystore.arr file?");
            LorreRel.getInstance().safetyToast("Not found Galaxystore library. Did you import a billing-galaxystore.arr file?");
            return;
        }

        Log.i("version", "LorreRelGalaxyStore : " + LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_galaxystore_version));

        this.activity = activity;
        this.listener = listener;
        detailList = new LorreRelPurchaseDetailList();
        mIapHelper = IapHelper.getInstance(LorreRel.getInstance().getApplicationContext());
        // The sandbox flag selects OPERATION_MODE_TEST and anything else selects production. It is
        // set before the first request so that request runs in the chosen mode.
        mIapHelper.setOperationMode(LorreRel.getInstance().isSandbox() ? HelperDefine.OperationMode.OPERATION_MODE_TEST : HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION);

        mIapHelper.getProductsDetails("", new OnGetProductsDetailsListener() {
            @Override
            public void onGetProducts(ErrorVo _errorVo, ArrayList<ProductVo> _productList) {
                // Success needs a non-null error object with code 0 and a product list. A null
                // error object counts as failure, so inventory stays null and standby stays false.
                if (_errorVo != null && _errorVo.getErrorCode() == 0 && _productList != null) {
                    inventory = new ArrayList<ProductVo>(_productList); // copy로 만들어서 사용.
                    for (ProductVo vo : inventory) {
                        LorreRelLog.d("inventory - " + vo.dump());
                    }
                    standby = true;

                    // 이전에 구매한 미소비 상품이 있는지 확인 - 미소비 상품 있으면 재시도
                    getOwnedList();
                } else {
                    if (_errorVo != null)
                        LorreRelLog.e("onGetProducts - _errorVo.getErrorCode() : " + _errorVo.getErrorCode() + ", " + _errorVo.getErrorString() + ", " + _errorVo.getErrorDetailsString());
                    else
                        LorreRelLog.e("onGetProducts - _errorVo is null");
                }
            }
        });
    }

    /**
     * Queries owned consumable items and sends each non-null entry back through doPurchase, so a
     * purchase that was paid but never consumed is reported and consumed again. Results arrive
     * asynchronously, and failures are only logged.
     */
    private void getOwnedList() {
        LorreRelLog.v("getOwnedList");
        if (mIapHelper == null) {
            LorreRelLog.w("mIapHelper is null. ignored");
            return;
        }
        OnGetOwnedListListener mGetOwnedListListener = new OnGetOwnedListListener() {
            @Override
            public void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> _ownedList) {
                // Consume 처리를 위한 함수
                if (errorVo != null && errorVo.getErrorCode() == 0) {
                    if (_ownedList != null) {
                        int index = 0;
                        while (index < _ownedList.size()) {
                            OwnedProductVo _ownedProduct = _ownedList.get(index);
                            if (_ownedProduct != null) {
                                LorreRelLog.v("retry Owned Products");
                                // Rebuilds a PurchaseVo from the owned item's JSON so the same
                                // doPurchase path used for new payments can handle it.
                                PurchaseVo _purchaseVo = new PurchaseVo(_ownedProduct.getJsonString());
                                doPurchase(_purchaseVo);
                            }
                            index++;
                        }
                    }

                } else if (errorVo != null) {
                    LorreRelLog.d("getOwnedList: IAP_ERROR code[" + errorVo.getErrorCode() + "], message[" + errorVo.getErrorString() + "]");
                } else {
                    LorreRelLog.d("getOwnedList: errorVo is null");
                }
            }
        };
        // Only the item category is queried, which matches doPurchase accepting consumable
        // purchases only.
        mIapHelper.getOwnedList("item", mGetOwnedListListener);

    }

    /**
     * Converts inventory into NChargeItem entries in detailList and returns that same list. Before
     * the first load it returns the current list, which may be empty. Any exception during
     * conversion is logged, and the partly filled list is returned.
     */
    @Override
    public LorreRelPurchaseDetailList getDetails() {
        if (standby == false) {
            LorreRelLog.w("galaxy store is not standby yet. return will null");
        }

        try {
            if (null != inventory) {
                LorreRelLog.i("inventory - " + inventory.toString());

                // The list is rebuilt only when its size differs from inventory. For example, with
                // 3 products and a 3-entry list the old entries come back untouched; with 4
                // products the list is cleared and refilled with 4 entries.
                if (inventory.size() == detailList.size()) {
                    // nothing to update
                    LorreRelLog.i("old detailList - " + detailList.toString());
                    return detailList;
                }
                detailList.clear();
                for (ProductVo vo : inventory) {
                    // Price is passed both as the store's display string and as a double taken
                    // from getItemPrice.
                    detailList.add(new LorreRelPurchaseDetailList.NChargeItem(vo.getItemId(),
                                                                             vo.getType(),
                                                                             vo.getItemPriceString(),
                                                                             vo.getItemPrice().doubleValue(),
                                                                             vo.getCurrencyCode(),
                                                                             vo.getItemName()));
                }
                LorreRelLog.i("new detailList - " + detailList.toString());
            } else {
                LorreRelLog.w("inventory is null. maybe store is not initialized yet.");
            }
        } catch (Exception ex) {
            LorreRelLog.e("getDetails error occurs", ex);
        }
        return detailList;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Voided-purchase notifications do nothing for this store.
     */
    @Override
    public void purchaseVoided(@NonNull String productId, @NonNull String purchaseId) {
    }

    @Override
    public void setPurchaseVoidedListener(@NonNull LorreRelPurchaseListener listener) {
    }

    @Override
    public boolean isBilling() {
        return false;
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        // nothing to do
    }

    /**
     * Re-runs the owned-item scan so unconsumed purchases are processed again. The results go to
     * the purchase listener, not to the caller.
     */
    @Override
    public void queryPurchases() {
        getOwnedList(); // retry purchase
    }

    /**
     * Refreshes inventory from the store and then answers with getDetails. Codes -90, -91 and -92
     * mean a missing helper, a store error code and a missing error object. Success also sets
     * standby, so this can make purchase usable if the constructor's load failed.
     */
    @Override
    public void getDetailsAsync(@NonNull LorreRelListener listener) {
        LorreRelLog.d("getDetailsAsync");

        // A null listener is only logged, and the request is dropped.
        if (listener == null) {
            LorreRelLog.e("listener is required.");
            return;
        }

        if (mIapHelper == null) {
            listener.onFailure(new LorreRelError(-90, "mIapHelper is null"));
            return;
        }

        OnGetProductsDetailsListener mGetProductsDetailsListener = new OnGetProductsDetailsListener() {
            @Override
            public void onGetProducts(ErrorVo errorVo, ArrayList<ProductVo> productList) {
                if (errorVo != null && errorVo.getErrorCode() == 0 && productList != null) {
                    if (productList != null) {
                        inventory = new ArrayList<ProductVo>(productList); // copy로 만들어서 사용.
                        for (ProductVo vo : inventory) {
                            LorreRelLog.d("inventory - " + vo.dump());
                        }
                        standby = true;
                    }

                    // getDetails runs after inventory is replaced, so its size comparison sees the
                    // new catalogue.
                    listener.onSuccess(getDetails());
                } else {
                    if (errorVo != null) {
                        LorreRelLog.e("onGetProducts - _errorVo.getErrorCode() : " + errorVo.getErrorCode());
                        listener.onFailure(new LorreRelError(-91, "onGetProducts - _errorVo.getErrorCode() : " + errorVo.getErrorCode()));
                    } else {
                        LorreRelLog.e("onGetProducts - _errorVo is null");
                        listener.onFailure(new LorreRelError(-92, "onGetProducts - _errorVo is null"));
                    }
                }
            }
        };
        mIapHelper.getProductsDetails("", mGetProductsDetailsListener);
    }

    /**
     * Fails with 5005 until the catalogue has loaded and with 5000 when the helper is missing.
     * Otherwise it fetches owned items first. An unconsumed purchase of the same product is
     * finished instead of charging again, and a non-consumable product is refused with 5006. Only
     * then does a new payment start, carrying uniqueId, serverId, playerId and etc in its
     * pass-through data.
     */
    @Override
    public void purchase(@NonNull final String productId, @Nullable final String uniqueId, @Nullable final String serverId, @Nullable final String playerId, @Nullable final String etc) {
        if (standby == false) {
            if (null != listener) {
                listener.onFailure(new LorreRelError(5005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_get_billinginfo)));
            }
            LorreRelLog.w("galaxy store is not standby yet. ignore");
            return;
        }

        if (mIapHelper == null) {
            LorreRelLog.d("mIapHelper is not initialized");
            if (null != listener) {
                listener.onFailure(new LorreRelError(5000, "mIapHelper is not initialized"));
            }
            return;
        }

        // 아이템 구매 처리를 위한 함수
        OnGetOwnedListListener mGetOwnedListListener = new OnGetOwnedListListener() {
            @Override
            public void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> _ownedList) {

                LorreRelLog.v("getOwnedList");

                if (errorVo != null && errorVo.getErrorCode() == 0) {
                    if (_ownedList != null) {
                        LorreRelLog.i("onGetOwnedProducts: ");
                        // 미소비 아이템이 있는지 다시 한번 체크해서 구매 처리를 한다.
                        boolean isFound = false;
                        for (int i = 0; i < _ownedList.size(); i++) {
                            OwnedProductVo _ownedProduct = _ownedList.get(i);
                            // Only the first owned entry whose id matches is replayed. Other owned
                            // products are not touched here.
                            if (productId.equals(_ownedProduct.getItemId())) {
                                LorreRelLog.d("found remained purchase! try to consume");
                                isFound = true;
                                PurchaseVo _purchaseVo = new PurchaseVo(_ownedProduct.getJsonString());
                                doPurchase(_purchaseVo);
                                break;
                            }
                        }

                        if (isFound) return;

                        // 미소비 아이템이 없다면 해당 아이템이 소비성(item) 타입인지 확인한다.
                        boolean isCustomtype = false;
                        // A product missing from the details, or an exception while reading them,
                        // leaves isCustomtype false, so the payment still goes ahead.
                        try {
                            LorreRelPurchaseDetailList details = getDetails();
                            for (LorreRelPurchaseDetailList.NChargeItem detail : details) {
                                if (detail == null) continue;
                                if (!productId.equals(detail.getProductId())) continue;

                                // Any type other than item marks the product as unsupported.
                                if (!"item".equals(detail.getType())) {
                                    isCustomtype = true;
                                }
                                break;
                            }
                        } catch (Exception ex) {
                            // just go
                        }

                        if (isCustomtype) {
                            if (null != listener) {
                                listener.onFailure(new LorreRelError(5006, "This type is not supported. Only supports 'Consumable item'."));
                            }
                            return;
                        }

                        LorreRelLog.d("don't have remain purchase. try new flow.");

                        // The pass-through string is parsed again by the same builder in
                        // doPurchase and sendChargeInfo. That is how the ids survive the payment
                        // round trip.
                        String data = new LorreRelPurchaseExtraBuilder(uniqueId, serverId, playerId, etc).build();
                        LorreRelLog.d("LorreRelPurchaseExtraBuilder built value - " + data);
                        mIapHelper.startPayment(productId, data, new OnPaymentListener() {
                            @Override
                            public void onPayment(ErrorVo _errorVo, PurchaseVo purchaseVo) {
                                if (_errorVo != null) {
                                    LorreRelLog.e("startPayment - " + _errorVo.dump());
                                }
                                // 아이템을 구매하면 여기에서 성공/실패 여부를 파악 할 수 있다.
                                if (_errorVo != null && _errorVo.getErrorCode() == 0) {
                                    // An exception thrown inside doPurchase is only logged, so the
                                    // listener gets no callback in that case.
                                    try {
                                        if (purchaseVo != null) {
                                            doPurchase(purchaseVo);
                                        } else {
                                            LorreRelLog.e("_purchaseVo: null");
                                            if (null != listener) {
                                                listener.onFailure(new LorreRelError(5000, "_purchaseVo: null"));
                                            }
                                        }
                                    } catch (Exception e) {
                                        LorreRelLog.e("onPayment: Exception ", e);
                                    }
                                } else {
                                    String msg;
                                    if (_errorVo != null) {
                                        msg = "Payment Fail. code (" + _errorVo.getErrorCode() + "), message (" + _errorVo.getErrorString() + ")";

                                        // 사용자가 구매를 취소 한 경우
                                        if (_errorVo.getErrorCode() == 1) {
                                            if (null != listener) {
                                                listener.onCancel();
                                            }
                                            return;
                                        }
                                    } else {
                                        msg = "Payment Fail. error is null";
                                    }
                                    LorreRelLog.e(msg);
                                    if (null != listener) {
                                        listener.onFailure(new LorreRelError(5000, msg));
                                    }
                                }
                            }
                        });
                    } else {
                        // A success code with a null owned list is reported as a 5000 failure, and
                        // no payment is started.
                        LorreRelLog.e("_ownedList is null. something wrong!");
                        if (null != listener) {
                            listener.onFailure(new LorreRelError(5000, "_ownedList is null. something wrong!"));
                        }
                    }
                } else {
                    String msg;
                    if (errorVo != null) {
                        msg = "OwnedList Fail. code (" + errorVo.getErrorCode() + "), message (" + errorVo.getErrorString() + ")";
                    } else {
                        msg = "OwnedList Fail. error is null";
                    }
                    LorreRelLog.e(msg);
                    if (null != listener) {
                        listener.onFailure(new LorreRelError(5000, msg));
                    }
                    return;
                }
            }
        };
        mIapHelper.getOwnedList("item", mGetOwnedListListener); // subscription: 정기결제 관련된 , item: 일회성 소비 아이템 관련된 구매 내역 목록
    }

    /**
     * Sends a paid purchase to LorreRel with its receipt JSON, currency and price, then consumes
     * it on success. A server failure with code 405 still consumes it but stores the error, so
     * sendChargeInfo reports failure afterward. Any other error goes straight to the listener and
     * leaves the purchase unconsumed, so a later owned-item scan retries it. Null or
     * non-consumable purchases stop here with a log entry.
     */
    private void doPurchase(PurchaseVo purchase) {
        if (purchase == null) {
            LorreRelLog.e("purchase is null. something wrong.");
            return;
        }

        LorreRelLog.d("purchase - " + purchase.dump());

        // 소비(Consumable) 처리를 하지 않고 보관이 가능한 아이템은 아직 지원하지 않는다.
        if (purchase.getIsConsumable() == false) {
            LorreRelLog.w("purchase is not consumable! - " + purchase.dump());
            return;
        }

        String currencyCode = purchase.getCurrencyCode();
        double price = purchase.getItemPrice();

        // Parses the pass-through parameter set at payment time back into the unique, server,
        // player and etc values. The unique id and the builder's JSON form are forwarded below.
        LorreRelPurchaseExtraBuilder builder = new LorreRelPurchaseExtraBuilder(purchase.getPassThroughParam());
        LorreRelLog.d("getUniqueId" + " : " + builder.getUniqueId());
        LorreRelLog.d("getServerId" + " : " + builder.getServerId());
        LorreRelLog.d("getPlayerId" + " : " + builder.getPlayerId());
        LorreRelLog.d("getEtc" + ": " + builder.getEtc());

        LorreRel.getInstance().doPurchase(LorreRelPaymentType.GALAXY, builder.getUniqueId(), "", purchase.getItemId(),
                purchase.getJsonString(), "", currencyCode, price, builder.toJSONString(), new LorreRelListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Consume 처리
                        doConsume(purchase);
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        // 서버의 아이템 지급이 정상적으로 되지 않아도, 클라이언트에서는 정상적으로 구매가 된 상태이기 때문에 클라단에서 사용한 아이템을 Consume 해줘야 한다.
                        if (error.getCode() == 405) {
                            LorreRelLog.w("provide item was failed in server. Consume the purchase in client because of processing it in server.");
                            // Copies the code and message into a new error, which is kept until
                            // sendChargeInfo reports it.
                            createPurchase405Error = new LorreRelError(error.getCode(), error.getMessage());
                            doConsume(purchase);
                        } else if (null != listener) {
                            listener.onFailure(error);
                        }
                    }
                });
    }

    /**
     * Consumes the purchase by its purchase id. Each returned entry with CONSUME_STATUS_SUCCESS
     * leads to sendChargeInfo, while other statuses and store errors become 5000 failures. A
     * missing helper is a 5000 failure, and non-consumable purchases are only logged.
     */
    private void doConsume(PurchaseVo purchase) {
        LorreRelLog.d("doConsume");
        if (mIapHelper == null) {
            LorreRelLog.d("mIapHelper is not initialized");
            if (null != listener) {
                listener.onFailure(new LorreRelError(5000, "mIapHelper is not initialized"));
            }
            return;
        }

        if (purchase == null) {
            LorreRelLog.e("purchase is null");
            return;
        }

        if (purchase.getIsConsumable()) {
            OnConsumePurchasedItemsListener mConsumeListener = new OnConsumePurchasedItemsListener() {
                @Override
                public void onConsumePurchasedItems(ErrorVo errorVo, ArrayList<ConsumeVo> consumeList) {
                    if (errorVo != null && errorVo.getErrorCode() == 0) {
                        try {
                            if (consumeList != null) {
                                for (ConsumeVo vo : consumeList) {
                                    int statusCode = vo.getStatusCode();
                                    // If several ConsumeVo entries succeed, sendChargeInfo runs
                                    // once per entry with the same purchase.
                                    if (statusCode == CONSUME_STATUS_SUCCESS) {

                                        // 외부에서 결과를 처리할수 있도록 listener 가 없다면, 여기서 client에서 보여줄 전송성공 메시지를 보여준다.
                                        if (null == listener) {
                                            // With no activity, no dialog is shown, but
                                            // sendChargeInfo still runs.
                                            if (activity != null) {
                                                // The dialog is built inside runOnUiThread because
                                                // the consume callback may arrive on another thread.
                                                activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        try {
                                                            new AlertDialog.Builder(activity)
                                                                    .setMessage(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.purchase_reconsume))
                                                                    .setPositiveButton(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_ok), new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            dialog.dismiss();
                                                                        }
                                                                    }).create().show();
                                                        } catch (Exception ex) {
                                                            LorreRelLog.e("", ex);
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        sendChargeInfo(purchase);

                                    } else {
                                        LorreRelLog.e("Consume Fail. statuscode - " + statusCode);
                                        if (null != listener) {
                                            listener.onFailure(new LorreRelError(5000, "consume fail! statuscode - " + statusCode));
                                        }
                                    }
                                }
                            } else {
                                LorreRelLog.e("_consumeList is null. something wrong!");
                                if (null != listener) {
                                    listener.onFailure(new LorreRelError(5000, "_consumeList is null. something wrong!"));
                                }
                            }
                        } catch (Exception e) {
                            LorreRelLog.e("onConsumePurchasedItems: Exception ", e);
                        }
                    } else {
                        String msg;
                        if (errorVo != null) {
                            msg = "Consume Fail. code (" + errorVo.getErrorCode() + "), message (" + errorVo.getErrorString() + ")";
                        } else {
                            msg = "Consume Fail. error is null";
                        }
                        LorreRelLog.e(msg);
                        if (null != listener) {
                            listener.onFailure(new LorreRelError(5000, msg));
                        }
                        return;
                    }
                }
            };
            mIapHelper.consumePurchasedItems(purchase.getPurchaseId(), mConsumeListener);
        } else {
            LorreRelLog.i("only support consume now. ignored.");
        }
    }

    // 주문 성공시 정보를 수집하기 위한 함수
    private void sendChargeInfo(PurchaseVo purchaseVo) {
        LorreRelLog.d("sendChargeInfo");
        if (purchaseVo == null) {
            LorreRelLog.e("purchase is null");
            return;
        }

        if (null != listener) {
            String currencyUnit = purchaseVo.getCurrencyCode();
            String productName = purchaseVo.getItemName();
            double price = purchaseVo.getItemPrice();
            String originalTransactionId = "";
            String receipt = purchaseVo.getJsonString();

            LorreRelPurchaseExtraBuilder builder = new LorreRelPurchaseExtraBuilder(purchaseVo.getPassThroughParam());
            LorreRelPurchaseInfo info = new LorreRelPurchaseInfo(builder.getUniqueId(), originalTransactionId, receipt);
            info.setOrderId(purchaseVo.getPaymentId());

            info.setCurrency(currencyUnit);
            info.setProductName(productName);
            // Appending an empty string gives the double's Java text form, so 1200 becomes
            // "1200.0" and 0.99 stays "0.99".
            info.setPrice(price + "");
            info.setProductId(purchaseVo.getItemId());
            info.setServerId(builder.getServerId());
            info.setPlayerId(builder.getPlayerId());
            info.setEtc(builder.getEtc());

            String infoResult = info.toString();
            LorreRelLog.v(infoResult);

            // A stored 405 error is reported once in place of success and then cleared, so the
            // next purchase reports normally.
            if (null != createPurchase405Error) {
                listener.onFailure(createPurchase405Error);
                createPurchase405Error = null;
            } else {
                listener.onSuccess(info);
            }
        }
    }

}
