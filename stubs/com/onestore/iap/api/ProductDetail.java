/*
 * Stand-in for com.onestore.iap.api.ProductDetail, ONE store IAP (API v5; not served by any
 * registry): one product; the price is the amount in KRW as a plain number.
 */
package com.onestore.iap.api;

public class ProductDetail {
    private final String productId;
    private final String type;
    private final String price;
    private final String title;

    ProductDetail(String productId, String type, String price, String title) {
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.title = title;
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "ProductDetail{" + productId + ", " + type + ", " + price + ", " + title + "}";
    }
}
