/*
 * Stand-in for com.onestore.iap.api.IapEnum, ONE store IAP (API v5; not served by any registry):
 * the product type the callers use.
 */
package com.onestore.iap.api;

public class IapEnum {
    public enum ProductType {
        IN_APP("inapp");

        private final String type;

        ProductType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
