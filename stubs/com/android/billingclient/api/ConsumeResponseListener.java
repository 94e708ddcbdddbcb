/*
 * Stand-in for com.android.billingclient.api.ConsumeResponseListener, Google Play Billing 3.x
 * (not served by any registry).
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
