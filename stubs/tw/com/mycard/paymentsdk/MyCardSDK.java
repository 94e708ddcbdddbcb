/*
 * Stand-in for tw.com.mycard.paymentsdk.MyCardSDK, the MyCard payment SDK (not served by any
 * registry). A plain payment page, not rebuilt: it takes the auth code the game's server got for the
 * product and answers UNPAID: the activity's onActivityResult gets RESULT_CANCELED for the request
 * code, as when the user closes the page without paying. Only a test may switch it to paid, with the
 * plain static setter MyCardSDK.setPaid(true): then the result is RESULT_OK with the receipt as JSON
 * in the extra RECEIPT (myCardTradeNO, the trade number it makes, and the auth code; the amount is
 * bound to the auth code on the payment server, which this stand-in does not know). Answers come on
 * the main looper.
 */
package tw.com.mycard.paymentsdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.UUID;

import standin.BillingStores;

public class MyCardSDK {
    public static final String RECEIPT = "receipt";
    private static boolean paid;
    private final Activity activity;

    public MyCardSDK(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: true makes payments end paid instead of cancelled. */
    public static void setPaid(boolean paid) {
        MyCardSDK.paid = paid;
    }

    public void startPayActivityForResult(boolean sandbox, String authCode, int requestCode) {
        final boolean done = paid;
        final Intent data = new Intent();
        if (done) {
            try {
                data.putExtra(RECEIPT, new JSONObject().put("myCardTradeNO", "MC" + UUID.randomUUID().toString().replace("-", "").substring(0, 12))
                        .put("authCode", authCode).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        // the payment page's result comes back to the activity as the system hands it over
        BillingStores.post(() -> {
            try {
                Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                result.setAccessible(true);
                result.invoke(activity, requestCode, done ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
