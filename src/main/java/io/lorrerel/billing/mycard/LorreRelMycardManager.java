package io.lorrerel.billing.mycard;

import android.app.Activity;
import android.content.Intent;

import io.lorrerel.common.LorreRelLog;

import org.json.JSONObject;

/**
 * Runs a MyCard payment for a server-issued auth code and reads its result. The MyCard payment
 * SDK (tw.com.mycard.paymentsdk) is not in this build, and LorreRelBillingMycard makes no manager
 * without it.
 */
public class LorreRelMycardManager {
    public static final int REQUEST_CODE = 0x4D43;

    public interface PurchaseResultListener {
        void onSuccess(JSONObject receipt);

        void onFail(String message);

        void onCancel();

        void onNothing();
    }

    public void start(Activity activity, boolean sandbox, String authCode) {
        LorreRelLog.w("MyCard payment SDK is not in the build - sandbox " + sandbox + ", authcode " + authCode);
    }

    public void isPurchaseSuccessfully(int requestCode, int resultCode, Intent intent, PurchaseResultListener listener) {
        if (requestCode != REQUEST_CODE) {
            listener.onNothing();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return;
        }
        try {
            listener.onSuccess(new JSONObject(intent.getStringExtra("receipt")));
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }
}
