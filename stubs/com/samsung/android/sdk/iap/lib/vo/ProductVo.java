/*
 * Stand-in for com.samsung.android.sdk.iap.lib.vo.ProductVo, Samsung IAP 6 (not served by any
 * registry): one product of the store's catalogue, read from its JSON.
 */
package com.samsung.android.sdk.iap.lib.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the product JSON once and wraps a parse error in IllegalArgumentException; each getter
 * reads one key, giving a default when that key is absent.
 */
public class ProductVo {
    final JSONObject json;
    private final String jsonString;

    public ProductVo(String jsonString) {
        this.jsonString = jsonString;
        try {
            this.json = new JSONObject(jsonString);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getItemId() {
        return json.optString("mItemId");
    }

    public String getItemName() {
        return json.optString("mItemName");
    }

    public Double getItemPrice() {
        return json.optDouble("mItemPrice", 0);
    }

    public String getItemPriceString() {
        return json.optString("mItemPriceString");
    }

    public String getCurrencyCode() {
        return json.optString("mCurrencyCode");
    }

    public String getType() {
        return json.optString("mType");
    }

    public String getJsonString() {
        return jsonString;
    }

    public String dump() {
        return jsonString;
    }

    @Override
    public String toString() {
        return dump();
    }
}
