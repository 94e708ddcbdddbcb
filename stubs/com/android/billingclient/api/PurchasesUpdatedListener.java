/*
 * Stand-in for com.android.billingclient.api.PurchasesUpdatedListener, Google Play Billing 3.x
 * (not served by any registry): the end of each purchase flow.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
