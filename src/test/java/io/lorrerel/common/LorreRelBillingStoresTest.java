/*
 * Runs the same purchase sequence through two store clients. A guest signs in first; the test then
 * waits for product details, buys once while the store reports unpaid, and buys twice while it
 * reports paid. The shared listener appends one string per outcome to results, JSON on success, so
 * each step either clears results or waits on its size. The paid flags on IapHelper and
 * PurchaseClient are switched within each test and reset afterward, and the activity is torn down.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.onestore.iap.api.PurchaseClient;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.lorrerel.unity.plugin.UnityTestBase;

/** The stores the settings may name besides google: the same purchase jobs through Samsung IAP and ONE store. */
@RunWith(RobolectricTestRunner.class)
public class LorreRelBillingStoresTest extends UnityTestBase {
    private final List<String> results = new ArrayList<>();
    /**
     * The nanoTime suffix makes order ids differ between tests, and the numbers 1 to 3 appended
     * later tell the three purchases apart.
     */
    private final String order = "order-" + Long.toHexString(System.nanoTime()) + "-";

    private final LorreRelPurchaseListener<LorreRelPurchaseInfo> listener = new LorreRelPurchaseListener<LorreRelPurchaseInfo>() {
        @Override
        public void onSuccess(LorreRelPurchaseInfo info) {
            // Success is recorded as the purchase's JSON so that its fields can be checked.
            results.add(info.toJSONString());
        }

        @Override
        public void onFailure(LorreRelError error) {
            results.add("failure " + error.getCode());
        }

        @Override
        public void onCancel() {
            results.add("cancel");
        }
    };

    @Before
    public void signIn() throws Exception {
        // The SDK must be ready before a guest sign-in is attempted.
        settle(() -> LorreRel.getInstance().isReady());
        final List<String> member = new ArrayList<>();
        LorreRel.getInstance().doGuest(activity.get(), "GUEST", new LorreRelListener<String>() {
            @Override
            public void onSuccess(String memberId) {
                member.add(memberId);
            }

            @Override
            public void onFailure(LorreRelError error) {
                // An empty id still ends the wait, and the assertion below then fails.
                member.add("");
            }
        });
        settle(() -> !member.isEmpty());
        assertTrue(member.get(0).length() > 0);
    }

    @After
    public void unpaid() {
        // Both paid flags are reset so that the next test starts unpaid.
        IapHelper.setPaid(false);
        PurchaseClient.setPaid(false);
        activity.pause().stop().destroy();
    }

    @Test
    public void galaxyStorePurchases() throws Exception {
        LorreRelBillingGalaxystore store = new LorreRelBillingGalaxystore(activity.get(), null, LorreRelStoreType.GALAXY, null, listener);
        // Purchasing needs the product details loaded first.
        settle(() -> store.getDetails().size() > 0);
        store.purchase("galaxy_item_2", order + 1, "server-1", "player-1", "etc");
        settle(() -> results.size() == 1);
        // While unpaid, the store answers the purchase as cancelled.
        assertEquals("cancel", results.get(0));
        IapHelper.setPaid(true);
        // Cleared so that the paid checks count results from zero.
        results.clear();
        purchasesPaid(store, "galaxy_item_2");
    }

    @Test
    public void oneStorePurchases() throws Exception {
        // This store needs the project's public key, read from the initialize data.
        String key = LorreRel.getInstance().initializeData.initializeV2().project().public_key().one();
        LorreRelBillingOnestore store = new LorreRelBillingOnestore(activity.get(), key, listener);
        // Details start out null here, so the null check comes before size.
        settle(() -> store.getDetails() != null && store.getDetails().size() > 0);
        store.purchase("skull2_gem_100", order + 1, "server-1", "player-1", "etc");
        settle(() -> results.size() == 1);
        assertEquals("cancel", results.get(0));
        PurchaseClient.setPaid(true);
        results.clear();
        purchasesPaid(store, "skull2_gem_100");
    }

    /** Paid: recorded on the server, consumed, reported with the game's ids; consumed, so it sells again. */
    private void purchasesPaid(LorreRelBillingInterface store, String productId) throws Exception {
        store.purchase(productId, order + 2, "server-1", "player-1", "etc");
        settle(() -> results.size() == 1);
        JSONObject info = new JSONObject(results.get(0));
        assertEquals(productId, info.getString("productId"));
        // The uniqueId reported back is the order id passed to purchase.
        assertEquals(order + 2, info.getString("uniqueId"));
        assertEquals("player-1", info.getString("playerId"));
        // Buying the same product again checks that the first paid purchase was consumed.
        store.purchase(productId, order + 3, "server-1", "player-1", "etc");
        settle(() -> results.size() == 2);
        assertEquals(order + 3, new JSONObject(results.get(1)).getString("uniqueId"));
    }
}
