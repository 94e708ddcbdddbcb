/*
 * Declares the billing operations the SDK calls on a store backend: loading product details,
 * starting normal or voided purchases, checking whether billing is in progress, and passing on
 * activity results and teardown.
 */
package io.lorrerel.common;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LorreRelBillingInterface {

    boolean isBilling();

    void queryPurchases();

    void getDetailsAsync(@NonNull LorreRelListener<LorreRelPurchaseDetailList> listener);

    @Nullable
    public LorreRelPurchaseDetailList getDetails();

    public void purchase(@NonNull String productId, @Nullable String serverId, @Nullable String playerId, @Nullable String etc, @Nullable String extra);

    public void setPurchaseVoidedListener(@NonNull LorreRelPurchaseListener listener);

    public void purchaseVoided(@NonNull String voidId, @NonNull String productId);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

}
