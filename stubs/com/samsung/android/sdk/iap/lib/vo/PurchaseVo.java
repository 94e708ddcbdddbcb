/*
 * Stand-in for com.samsung.android.sdk.iap.lib.vo.PurchaseVo, Samsung IAP 6 (not served by any
 * registry): one purchase, read from the store's JSON, carrying the caller's passThroughParam.
 */
package com.samsung.android.sdk.iap.lib.vo;

public class PurchaseVo extends ProductVo {
    public PurchaseVo(String jsonString) {
        super(jsonString);
    }

    public String getPurchaseId() {
        return json.optString("mPurchaseId");
    }

    public String getPaymentId() {
        return json.optString("mPaymentId");
    }

    public String getPassThroughParam() {
        return json.optString("mPassThroughParam");
    }

    public boolean getIsConsumable() {
        return "Y".equals(json.optString("mConsumableYN"));
    }
}
