/*
 * A list of store product items that serializes to a JSON array string. Each NChargeItem holds
 * product fields that default to empty strings or zero. Its three constructors fill different
 * subsets, so amounts, micros, currency and description may stay at their defaults depending on
 * which one was used.
 */
package io.lorrerel.common;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelPurchaseDetailList extends ArrayList<LorreRelPurchaseDetailList.NChargeItem> {
    public String toJSONString() {
        JSONArray jsonArray = new JSONArray();

        // Each item gets its own try, so an item whose puts throw is left out while the others are
        // still added.
        for (NChargeItem item : this) {
            try {
                JSONObject base = new JSONObject();
                base.put("productId", item.getProductId());
                base.put("type", item.getType());
                base.put("price", item.getPrice());
                // price_with_currency repeats the price string, and no separate field backs it.
                base.put("price_with_currency", item.getPrice());
                // Amounts are written as plain-notation strings, not numbers:
                // Double.toString(12000000.0) is "1.2E7", and BigDecimal.toPlainString turns it
                // into "12000000", while 1000.0 stays "1000.0".
                base.put("price_amount", new BigDecimal(Double.toString(item.getPrice_amount())).toPlainString());
                base.put("price_amount_micros", new BigDecimal(Double.toString(item.getPrice_amount_micros())).toPlainString());
                base.put("price_currency_code", item.getPrice_currency_code());
                base.put("title", item.getTitle());
                base.put("description", item.getDescription());
                jsonArray.put(base);
            } catch (JSONException e) {
                LorreRelLog.e("billingdetail toJSONString fail!", e);
            }
        }

        return jsonArray.toString();
    }

    public static class NChargeItem {
        private String productId = "";
        private String type = "";
        private String price = "";
        private double price_amount_micros = 0;
        private double price_amount = 0;
        private String price_currency_code = "";
        private String title = "";
        private String description = "";

        /**
         * Sets price_amount only, so price_amount_micros stays 0 and description stays empty.
         */
        public NChargeItem(String productId, String type, String price, double price_amount, String price_currency_code, String title) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.price_amount = price_amount;
            this.price_currency_code = price_currency_code;
            this.title = title;
        }

        /**
         * Sets price_amount_micros instead, so price_amount stays 0.
         */
        public NChargeItem(String productId, String type, String price, double price_amount_micros, String price_currency_code, String title, String description) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.price_amount_micros = price_amount_micros;
            this.price_currency_code = price_currency_code;
            this.title = title;
            this.description = description;
        }

        /**
         * No amounts are given, so both stay 0, the description stays empty and the currency is
         * fixed to "KRW".
         */
        public NChargeItem(String productId, String type, String price, String title) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.title = title;
            this.price_currency_code = "KRW";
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

        public double getPrice_amount_micros() {
            return price_amount_micros;
        }

        public String getPrice_currency_code() {
            return price_currency_code;
        }

        public double getPrice_amount() {
            return price_amount;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String toJSONString() {
            JSONObject base = new JSONObject();
            try {
                base.put("productId", productId);
                base.put("type", type);
                base.put("price", price);
                base.put("price_with_currency", price);
                // Unlike the list's toJSONString, the amounts here are JSON numbers rather than
                // strings. A null string field passed to put drops that key from the object.
                base.put("price_amount", price_amount);
                base.put("price_amount_micros", price_amount_micros);
                base.put("price_currency_code", price_currency_code);
                base.put("title", title);
                base.put("description", description);
            } catch (JSONException e) {
                LorreRelLog.e("billingdetail toJSONString fail!", e);
            }

            return base.toString();
        }

        @Override
        public String toString() {
            // Like the JSON output, this prints price twice, once under price_with_currency.
            return "NChargeItem{" +
                    "productId='" + productId + '\'' +
                    ", type='" + type + '\'' +
                    ", price='" + price + '\'' +
                    ", price_with_currency='" + price + '\'' +
                    ", price_amount_micros=" + price_amount_micros +
                    ", price_amount=" + price_amount +
                    ", price_currency_code='" + price_currency_code + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
