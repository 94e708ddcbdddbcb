/*
 * start launches the SDK's pay screen with REQUEST_CODE. The host activity must pass its
 * onActivityResult arguments to isPurchaseSuccessfully, which picks exactly one of four callbacks.
 * Another request code gives onNothing, and any result other than RESULT_OK gives onCancel. An OK
 * result has its receipt extra parsed as a JSONObject for onSuccess, and a missing or unparsable
 * receipt goes to onFail with the exception message.
 */
package io.lorrerel.billing.mycard;

import android.app.Activity;
import android.content.Intent;

import io.lorrerel.common.LorreRelLog;

import org.json.JSONObject;

import tw.com.mycard.paymentsdk.MyCardSDK;

/**
 * Runs a MyCard payment for a server-issued auth code through the MyCard payment SDK
 * (tw.com.mycard.paymentsdk) and reads its result, which comes back as an activity result.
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
        LorreRelLog.d("MyCard payment - sandbox " + sandbox);
        new MyCardSDK(activity).startPayActivityForResult(sandbox, authCode, REQUEST_CODE);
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
            listener.onSuccess(new JSONObject(intent.getStringExtra(MyCardSDK.RECEIPT)));
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }
}
