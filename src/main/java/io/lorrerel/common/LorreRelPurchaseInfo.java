/*
 * Collects one purchase in stages. The constructor fixes the unique id, signature and receipt, and
 * the setters fill the order, price, product, server, player, extra and adjust fields afterwards,
 * in any order. toJSONString writes all twelve fields into one JSON object, and toString reuses
 * that text.
 */
package io.lorrerel.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One finished purchase as the billing classes report it to the purchase listener.
 */
public class LorreRelPurchaseInfo {
    /**
     * Only these first three are set by the constructor; every other field stays null until its
     * setter is called.
     */
    private String uniqueId;
    private String signature;
    private String receipt;
    private String orderId;
    private String currency;
    private String productName;
    private String price;
    private String productId;
    private String serverId;
    private String playerId;
    private String etc;
    private String adjustKey;

    public LorreRelPurchaseInfo(String uniqueId, String signature, String receipt) {
        this.uniqueId = uniqueId;
        this.signature = signature;
        this.receipt = receipt;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setEtc(String etc) {
        this.etc = etc;
    }

    public void setAdjustKey(String adjustKey) {
        this.adjustKey = adjustKey;
    }

    /**
     * org.json's put drops a key whose value is null, so unset fields are missing from the output
     * rather than written as null. For example, a purchase built with only the constructor's three
     * values gives an object with just uniqueId, signature and receipt.
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("uniqueId", uniqueId);
            json.put("signature", signature);
            json.put("receipt", receipt);
            json.put("orderId", orderId);
            json.put("currency", currency);
            json.put("productName", productName);
            json.put("price", price);
            json.put("productId", productId);
            json.put("serverId", serverId);
            json.put("playerId", playerId);
            json.put("etc", etc);
            json.put("adjustKey", adjustKey);
        } catch (JSONException e) {
            LorreRelLog.e("parsing error", e);
        }
        return json.toString();
    }

    @Override
    public String toString() {
        // The class name goes straight before the JSON text, giving output such as
        // LorreRelPurchaseInfo{"uniqueId":...}.
        return "LorreRelPurchaseInfo" + toJSONString();
    }
}
