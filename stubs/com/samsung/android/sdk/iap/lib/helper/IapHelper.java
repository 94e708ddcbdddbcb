/*
 * Stand-in for com.samsung.android.sdk.iap.lib.helper.IapHelper, Samsung IAP 6 (not served by any
 * registry). A plain store, not rebuilt. Its catalogue is its own small data: the consumable
 * ("item") products named by the system property standin.galaxystore.items (comma-separated;
 * galaxy_item_1,galaxy_item_2,galaxy_item_3 by default), priced by standin.BillingStores; asked
 * for "" it lists them all. It answers every payment UNPAID: onPayment gets error code 1 (the
 * user cancelled) and no purchase. Only a test may switch it to paid, with the plain static setter
 * IapHelper.setPaid(true): then a payment makes a purchase that stays owned (getOwnedList) until
 * consumePurchasedItems. Owned purchases are kept for the run. Answers come on the main looper.
 */
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;

import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ConsumeVo;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.BillingStores;

public class IapHelper {
    private static final String ITEM = "item";
    private static final int CANCELED = 1;
    private static final int ITEM_NOT_FOUND = -1002;
    private static final int CONSUME_NOT_OWNED = 1;

    private static IapHelper instance;
    private static boolean paid;

    /** Owned (not consumed) purchases by purchase id, as JSON. */
    private final Map<String, String> owned = new LinkedHashMap<>();

    /** For tests only: true makes payments end paid instead of cancelled. */
    public static void setPaid(boolean paid) {
        IapHelper.paid = paid;
    }

    private IapHelper() {
    }

    public static synchronized IapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IapHelper();
        }
        return instance;
    }

    /** The stand-in's store is the same in test and production mode. */
    public void setOperationMode(HelperDefine.OperationMode mode) {
    }

    private static List<String> catalogue() {
        return Arrays.asList(System.getProperty("standin.galaxystore.items", "galaxy_item_1,galaxy_item_2,galaxy_item_3").split(","));
    }

    private static JSONObject product(String itemId) throws JSONException {
        return new JSONObject()
                .put("mItemId", itemId)
                .put("mItemName", itemId)
                .put("mItemPrice", (double) BillingStores.priceKrw(itemId))
                .put("mItemPriceString", BillingStores.priceText(itemId))
                .put("mCurrencyCode", "KRW")
                .put("mType", ITEM);
    }

    /** itemIds: comma-separated product ids, or "" for the whole catalogue. */
    public void getProductsDetails(final String itemIds, final OnGetProductsDetailsListener listener) {
        BillingStores.post(() -> {
            ArrayList<ProductVo> products = new ArrayList<>();
            try {
                for (String id : catalogue()) {
                    if (itemIds == null || itemIds.isEmpty() || Arrays.asList(itemIds.split(",")).contains(id)) {
                        products.add(new ProductVo(product(id).toString()));
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onGetProducts(new ErrorVo(0, ""), products);
        });
    }

    public void getOwnedList(final String productType, final OnGetOwnedListListener listener) {
        BillingStores.post(() -> {
            ArrayList<OwnedProductVo> list = new ArrayList<>();
            if (ITEM.equals(productType) || "all".equals(productType)) {
                for (String json : owned.values()) {
                    list.add(new OwnedProductVo(json));
                }
            }
            listener.onGetOwnedProducts(new ErrorVo(0, ""), list);
        });
    }

    public void startPayment(final String itemId, final String passThroughParam, final OnPaymentListener listener) {
        BillingStores.post(() -> {
            if (!catalogue().contains(itemId)) {
                listener.onPayment(new ErrorVo(ITEM_NOT_FOUND, "Item not found: " + itemId), null);
                return;
            }
            if (!paid) {
                listener.onPayment(new ErrorVo(CANCELED, "Payment canceled"), null);
                return;
            }
            String purchaseId = UUID.randomUUID().toString().replace("-", "");
            String json;
            try {
                json = product(itemId)
                        .put("mPurchaseId", purchaseId)
                        .put("mPaymentId", "TPMTID" + purchaseId.substring(0, 12).toUpperCase())
                        .put("mPurchaseDate", System.currentTimeMillis())
                        .put("mConsumableYN", "Y")
                        .put("mPassThroughParam", passThroughParam)
                        .toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            owned.put(purchaseId, json);
            listener.onPayment(new ErrorVo(0, ""), new PurchaseVo(json));
        });
    }

    /** purchaseIds: comma-separated purchase ids; each gets a ConsumeVo, status 0 when it was owned. */
    public void consumePurchasedItems(final String purchaseIds, final OnConsumePurchasedItemsListener listener) {
        BillingStores.post(() -> {
            ArrayList<ConsumeVo> results = new ArrayList<>();
            for (String id : purchaseIds.split(",")) {
                boolean consumed = owned.remove(id) != null;
                results.add(new ConsumeVo(id, consumed ? 0 : CONSUME_NOT_OWNED));
            }
            listener.onConsumePurchasedItems(new ErrorVo(0, ""), results);
        });
    }
}
