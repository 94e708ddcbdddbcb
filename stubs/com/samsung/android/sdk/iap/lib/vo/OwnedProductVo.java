/*
 * Stand-in for com.samsung.android.sdk.iap.lib.vo.OwnedProductVo, Samsung IAP 6 (not served by
 * any registry): a purchase still owned (not consumed), with the purchase's JSON.
 */
package com.samsung.android.sdk.iap.lib.vo;

public class OwnedProductVo extends ProductVo {
    public OwnedProductVo(String jsonString) {
        super(jsonString);
    }
}
