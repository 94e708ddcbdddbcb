/*
 * Stand-in for com.onestore.iap.api.IapResult, ONE store IAP (API v5; not served by any
 * registry): the error answers of the stand-in store.
 */
package com.onestore.iap.api;

public enum IapResult {
    RESULT_USER_CANCELED(1, "Payment was cancelled by the user"),
    RESULT_ITEM_UNAVAILABLE(4, "The product is not available"),
    RESULT_ITEM_NOT_OWNED(8, "The purchase is not owned"),
    RESULT_NEED_LOGIN(10, "ONE store login is needed");

    private final int code;
    private final String description;

    IapResult(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return name() + "(" + code + "): " + description;
    }
}
