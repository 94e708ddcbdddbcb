/*
 * Drives the plugin's purchase paths through LorreRelUnityPlugin.SDK and reads the results from
 * the text of unity, the record of messages sent to Unity that UnityTestBase keeps. Each test
 * signs in or waits for the SDK to be ready, makes a call, then waits with settle for the named
 * callback and parses its argument as JSON where needed. BillingClient and MyCardSDK are switched
 * between paid and unpaid with setPaid, and @After resets both and tears down the activity so no
 * paid state carries into the next test. Voided purchases are added to standin.LorreRelBackend and
 * shown in a LorreRelVoidDialog whose list rows are tapped directly.
 */
package io.lorrerel.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;

import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelVoidDialog;
import io.lorrerel.common.LorreRelWebViewDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tw.com.mycard.paymentsdk.MyCardSDK;

/** Purchases, item lists, coupons and voided purchases as Unity calls them, on the store the settings name (google). */
@RunWith(RobolectricTestRunner.class)
public class LorreRelPurchaseTest extends UnityTestBase {
    /** Order ids are the server's for good: each test makes its own. */
    private final String order = "order-" + Long.toHexString(System.nanoTime()) + "-";

    @After
    public void restore() {
        BillingClient.setPaid(false);
        MyCardSDK.setPaid(false);
        // The activity is null when a test has already destroyed it, as
        // withoutBillingListAndPurchaseFail does.
        if (activity != null) {
            activity.pause().stop().destroy();
        }
    }

    private int count(String method) {
        // Split with limit -1 keeps trailing empty pieces, so a match at the very end still
        // counts: two matches give three pieces and a count of 2. The comma on each side stops a
        // name from matching a longer name that starts with it.
        return unity.toString().split(", " + method + ",", -1).length - 1;
    }

    /** Waits for the n-th message to Unity by that name and answers its argument. */
    private String awaitUnity(String method, int n) throws InterruptedException {
        settle(() -> count(method) >= n);
        String sent = unity.toString();
        // If the wait gave up, this fails with the whole message log as its text.
        assertTrue(sent, count(method) >= n);
        // Each indexOf starts one past the previous hit, so n = 2 lands on the second ",
        // onPurchaseSuccess,".
        int at = -1;
        for (int i = 0; i < n; i++) {
            at = sent.indexOf(", " + method + ",", at + 1);
        }
        // Skips ", " (2), the name, then "," and a space (2): for onLoginSuccess that is 14 + 4
        // characters past the match, the argument's first character, which runs to the next ")\n".
        int from = at + method.length() + 4;
        return sent.substring(from, sent.indexOf(")\n", from));
    }

    private void signIn() throws InterruptedException {
        // Login is sent only once the SDK is ready; the await for the first onLoginSuccess assumes
        // no earlier login in this test.
        settle(() -> LorreRel.getInstance().isReady());
        LorreRelUnityPlugin.SDK.login("GUEST");
        awaitUnity("onLoginSuccess", 1);
    }

    @Test
    public void itemListIsTheServersItemsWithTheStorePrices() throws Exception {
        settle(() -> LorreRel.getInstance().isReady());
        LorreRelUnityPlugin.SDK.getPurchaseDetailListAsync();
        // The list arrives as a JSON array of the server's three items, each priced with the
        // store's text for its productId.
        JSONArray items = new JSONArray(awaitUnity("onPurchaseDetailListSuccess", 1));
        assertEquals(3, items.length());
        assertEquals("skull2_gem_100", items.getJSONObject(0).getString("productId"));
        assertEquals(standin.BillingStores.priceText("skull2_gem_100"), items.getJSONObject(0).getString("price"));
        // After the async call, getPurchaseItems returns the same list synchronously; both are
        // compared as normalized JSON text.
        assertEquals(items.toString(), new JSONArray(LorreRelUnityPlugin.SDK.getPurchaseItems()).toString());
    }

    @Test
    public void withoutBillingListAndPurchaseFail() throws Exception {
        settle(() -> LorreRel.getInstance().isReady());
        // no activity, no billing: as before the server's settings and the store have answered
        activity.pause().stop().destroy();
        activity = null;
        // Without an activity the item list is empty, and both the list request and a purchase
        // fail with 5005.
        assertEquals("[]", LorreRelUnityPlugin.SDK.getPurchaseItems());
        LorreRelUnityPlugin.SDK.getPurchaseDetailListAsync();
        assertEquals(5005, new JSONObject(awaitUnity("onPurchaseDetailListFailure", 1)).getInt("code"));
        LorreRelUnityPlugin.SDK.purchase("skull2_gem_100", order + 1, "s", "p", "e");
        assertEquals(5005, new JSONObject(awaitUnity("onPurchaseFailure", 1)).getInt("code"));
    }

    @Test
    public void unpaidStoreCancelsThePurchase() throws Exception {
        signIn();
        // While BillingClient is unpaid the store answers with a cancel, and no success reaches
        // Unity.
        LorreRelUnityPlugin.SDK.purchase("skull2_gem_100", order + 1, "server-1", "player-1", "etc");
        awaitUnity("onPurchaseCancel", 1);
        assertEquals(0, count("onPurchaseSuccess"));
    }

    @Test
    public void paidPurchaseIsRecordedConsumedAndReported() throws Exception {
        signIn();
        BillingClient.setPaid(true);
        LorreRelUnityPlugin.SDK.purchase("skull2_gem_100", order + 1, "server-1", "player-1", "etc");
        // The success payload echoes the ids the game passed and adds currency KRW and a non-empty
        // store orderId.
        JSONObject info = new JSONObject(awaitUnity("onPurchaseSuccess", 1));
        assertEquals("skull2_gem_100", info.getString("productId"));
        assertEquals(order + 1, info.getString("uniqueId"));
        assertEquals("server-1", info.getString("serverId"));
        assertEquals("player-1", info.getString("playerId"));
        assertEquals("etc", info.getString("etc"));
        assertEquals("KRW", info.getString("currency"));
        assertTrue(info.getString("orderId").length() > 0);
        // the server has the order already: 405, and the purchase is consumed all the same
        LorreRelUnityPlugin.SDK.purchase("skull2_gem_100", order + 1, "server-1", "player-1", "etc");
        assertEquals(405, new JSONObject(awaitUnity("onPurchaseFailure", 1)).getInt("code"));
        // A fresh uniqueId succeeds again, so the second onPurchaseSuccess (n = 2) is awaited.
        LorreRelUnityPlugin.SDK.purchase("skull2_gem_100", order + 2, "server-1", "player-1", "etc");
        assertEquals(order + 2, new JSONObject(awaitUnity("onPurchaseSuccess", 2)).getString("uniqueId"));
    }

    @Test
    public void myCardPaymentRunsOnTheServersAuthCode() throws Exception {
        signIn();
        LorreRelUnityPlugin.SDK.purchaseThirdPayments("skull2_gem_100_tw", order + 1, "server-1", "player-1", "");
        // MyCardSDK starts unpaid, so the first order cancels; after setPaid(true) a second order
        // succeeds.
        awaitUnity("onPurchaseCancel", 1);
        MyCardSDK.setPaid(true);
        LorreRelUnityPlugin.SDK.purchaseThirdPayments("skull2_gem_100_tw", order + 2, "server-1", "player-1", "");
        JSONObject info = new JSONObject(awaitUnity("onPurchaseSuccess", 1));
        assertEquals("skull2_gem_100_tw", info.getString("productId"));
        assertTrue(info.getString("orderId").startsWith("MC"));
        // Even after a MyCard purchase this item list reads "[]".
        assertEquals("[]", LorreRelUnityPlugin.SDK.getPurchaseThirdPaymentsItems());
        // an item the server does not know gets no auth code
        LorreRelUnityPlugin.SDK.purchaseThirdPayments("skull2_no_such_item", order + 3, "server-1", "player-1", "");
        assertEquals(4000, new JSONObject(awaitUnity("onPurchaseFailure", 1)).getInt("code"));
    }

    @Test
    public void purchaseByThirdPartySdkIsRecorded() throws Exception {
        signIn();
        // Recording a purchase made outside the SDK reports success with a non-empty payload,
        // while an item the server does not know fails with 4000.
        LorreRelUnityPlugin.SDK.sendPurchaseByThirdPartySDK("skull2_gem_100", order + 1, "token-1", 1200, "KRW", "player-1", "extra");
        assertTrue(awaitUnity("onPurchaseSuccess", 1).length() > 0);
        LorreRelUnityPlugin.SDK.sendPurchaseByThirdPartySDK("skull2_no_such_item", order + 2, "token-2", 1200, "KRW", "player-1", "");
        assertEquals(4000, new JSONObject(awaitUnity("onPurchaseFailure", 1)).getInt("code"));
    }

    @Test
    public void couponAnswerIsSentToUnity() throws Exception {
        signIn();
        LorreRelUnityPlugin.SDK.coupon("player-1", "WELCOME2024");
        // The server's coupon message reaches Unity as plain text, not wrapped in JSON.
        assertEquals("100 gems were sent to your mailbox.", awaitUnity("onCouponSuccess", 1));
    }

    /**
     * Sets a builder theme, opens the debug void dialog, waits for a new LorreRelVoidDialog and
     * returns its view under id 18 as a ListView. Comparing against before keeps an older dialog
     * from ending the wait early.
     */
    private ListView voidedList() throws InterruptedException {
        LorreRelUnityPlugin.SDK.setVoidBuilder("{\"theme\":\"MATERIAL_BLUE\"}");
        Dialog before = ShadowDialog.getLatestDialog();
        LorreRelUnityPlugin.SDK.showVoidDialogDebug();
        settle(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof LorreRelVoidDialog);
        return ShadowDialog.getLatestDialog().findViewById(18);
    }

    private static void tap(ListView list) {
        // Builds row 0's view and clicks position 0, which goes through the list's item click
        // listener.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void voidedPurchaseIsBoughtAgainAndTheDialogCloses() throws Exception {
        signIn();
        // Puts one voided skull2_gem_550 purchase on the backend before the dialog asks for it.
        standin.LorreRelBackend.addVoided("", "skull2_gem_550");
        ListView list = voidedList();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, list.getCount());
        // One voided item gives one row, whose text starts with the item's name and price.
        assertTrue(((android.widget.TextView) list.getAdapter().getView(0, null, list)).getText().toString().startsWith("550 Gems - KRW 65000"));
        // The end of each flow shows up as this view no longer being VISIBLE.
        View loading = dialog.findViewById(20);
        // unpaid: the store's cancel ends the loading, the row stays
        tap(list);
        settle(() -> loading.getVisibility() != View.VISIBLE);
        assertTrue(dialog.isShowing());
        BillingClient.setPaid(true);
        // Once paid, buying the voided item again succeeds and the dialog dismisses itself.
        tap(list);
        settle(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        // the voided flow reports to the dialog, not to the game's purchase listener
        assertEquals(0, count("onPurchaseSuccess") + count("onPurchaseCancel"));
    }

    @Test
    public void voidedPurchaseTheStoreDoesNotSellEndsTheLoading() throws Exception {
        signIn();
        // The store does not sell this item, so the tap ends in a toast and INVISIBLE, and no
        // onPurchaseFailure reaches Unity.
        standin.LorreRelBackend.addVoided("", "skull2_gem_100_tw");
        ListView list = voidedList();
        View loading = ShadowDialog.getLatestDialog().findViewById(20);
        tap(list);
        settle(() -> loading.getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals("Billing is not ready yet.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("onPurchaseFailure"));
        // the failed flow is over: the next tap is taken
        ShadowToast.reset();
        tap(list);
        // Because the toast was reset, this waits for a new toast instead of seeing the old one.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Billing is not ready yet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noVoidedPurchasesShowNoDialog() throws Exception {
        signIn();
        LorreRelUnityPlugin.SDK.setVoidBuilder("{\"theme\":\"MATERIAL_BLUE\"}");
        LorreRelUnityPlugin.SDK.showVoidDialogDebug();
        // With nothing voided no dialog appears, so the wait is on the "void dialog - done" log
        // line.
        settle(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("void dialog - done")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("void dialog - done")));
        // Passes if the latest dialog is not a LorreRelVoidDialog, or is one that is not showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LorreRelVoidDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refundPageOpensInTheWebView() throws Exception {
        // The refund page needs only a ready SDK, not a signed-in member.
        settle(() -> LorreRel.getInstance().isReady());
        LorreRelUnityPlugin.SDK.showRefund();
        settle(() -> ShadowDialog.getLatestDialog() instanceof LorreRelWebViewDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = find(dialog.getWindow().getDecorView());
        // The loaded URL is itself the message if the prefix check fails.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:18080/refund?"));
    }

    /**
     * Depth-first walk of the view tree that returns the first WebView found, or null.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
