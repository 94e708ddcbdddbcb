/*
 * Stand-in for com.samsung.android.sdk.iap.lib.vo.ConsumeVo, Samsung IAP 6 (not served by any
 * registry): the result of consuming one purchase; status 0 is success.
 */
package com.samsung.android.sdk.iap.lib.vo;

public class ConsumeVo {
    private final String purchaseId;
    private final int statusCode;

    public ConsumeVo(String purchaseId, int statusCode) {
        this.purchaseId = purchaseId;
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "ConsumeVo: " + purchaseId + ", status " + statusCode;
    }
}
