/*
 * Drives the Google User Messaging Platform consent flow through one shared instance and reports
 * each outcome to a single GoogleGDPRListener. The expected order is an optional setDebug, then
 * requestConsentInfoUpdate, then loadForm, then showForm. Every asynchronous result goes to
 * mListener, so one of the three listener setters must run before any request. Depending on the
 * setter, results go to a Java caller, to Unity through UnitySendMessage, or to native callbacks.
 */
package com.prilatec.sdk.userinfo.consent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.player.UnityPlayer;

public class GoogleGDPRConsent {

    /**
     * Names for the ints returned by getConsentStatus, which passes the UMP status through
     * unchanged; UNKNOWN is also the fallback when there is no ConsentInformation.
     */
    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    Activity mActivity;
    Context mContext;

    /**
     * One builder is kept for the life of the instance, so debug settings added to it stay on for
     * every later request.
     */
    ConsentRequestParameters.Builder mParams;

    ConsentDebugSettings debugSettings;
    ConsentInformation mConsentInformation;

    ConsentForm mConsentForm;

    private static GoogleGDPRConsent sharedInstance;

    /**
     * The first call must pass a non-null activity because the constructor reads its application
     * context. Later calls return the same instance and swap in the new activity only when it is
     * non-null, so requests and forms use the most recent activity.
     */
    public static GoogleGDPRConsent getInstance(Activity activity) {
        if (sharedInstance == null) {
            sharedInstance = new GoogleGDPRConsent(activity);
        } else if (activity != null) {
            sharedInstance.mActivity = activity;
        }
        return sharedInstance;
    }

    public GoogleGDPRConsent(Activity activity) {
        mActivity = activity;
        mContext = activity.getApplicationContext();

        mParams = new ConsentRequestParameters.Builder();
        mConsentInformation = UserMessagingPlatform.getConsentInformation(mContext);
    }

    //Test 기기 설정
    public void setDebug(String deviceId, boolean isEEA) {
        // Only takes effect if called before requestConsentInfoUpdate, because that is where the
        // settings are copied into the request builder; isEEA chooses the simulated geography for
        // the hashed test device id.
        ConsentDebugSettings.Builder builder = new ConsentDebugSettings.Builder(mContext)
                .addTestDeviceHashedId(deviceId);
        if (isEEA)
            builder.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA);
        else
            builder.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);

        debugSettings = builder.build();
    }

    //문의 사용가능 여부 확인
    public boolean isConsentFormAvailable() {
        // Returns false without asking UMP when no ConsentInformation exists.
        boolean isAvailable = false;
        if (mConsentInformation != null) {
            isAvailable = mConsentInformation.isConsentFormAvailable();
        }
        return isAvailable;
    }

    public int getConsentStatus() {

        int type = ConsentStatus.UNKNOWN;
        if (mConsentInformation != null) {
            type = mConsentInformation.getConsentStatus();
        }
        return type;

    }

    /**
     * Clears the consent state UMP has stored for this device, so the next update request starts
     * from scratch.
     */
    public void reset() {
        if (mConsentInformation != null)
            mConsentInformation.reset();
    }

    /**
     * Needs a non-null mActivity and a listener, because both callbacks call mListener without a
     * check; the outcome reaches the caller only through the listener.
     */
    public void requestConsentInfoUpdate() {
        if (debugSettings != null) {
            Log.d("bidmad", "test debug = " + debugSettings.isTestDevice());
            mParams.setConsentDebugSettings(debugSettings);
        }
        mConsentInformation.requestConsentInfoUpdate(mActivity, mParams.build(),
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        mListener.onConsentInfoUpdateSuccess();
                    }
                }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        mListener.onConsentInfoUpdateFailure(formError);
                    }
                });

    }

    /**
     * Runs on the UI thread via runOnUiThread. On success it keeps the form in mConsentForm, which
     * showForm needs, before it notifies the listener.
     */
    public void loadForm() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserMessagingPlatform.loadConsentForm(mContext, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        mConsentForm = consentForm;
                        mListener.onConsentFormLoadSuccess();
                    }

                }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        mListener.onConsentFormLoadFailure(formError);
                    }
                });
            }
        });
    }

    /**
     * Requires an earlier successful loadForm, since mConsentForm is used without a null check.
     * The dismissal is passed to the listener with its FormError, or with null when the form
     * closed without one.
     */
    public void showForm() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mConsentForm.show(mActivity, new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) {
                        if (formError != null) {
                            mListener.onConsentFormDismissed(formError);
                        } else {
                            mListener.onConsentFormDismissed(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Single receiver for all five events, replaced by whichever setter ran last.
     */
    GoogleGDPRListener mListener;

    public void setListener(GoogleGDPRListener listener) {
        mListener = listener;
    }

    /**
     * Sends each event by name to a fixed Unity receiver object. Failures carry a message built as
     * "Error [Message : ...][Code : ...]", and a dismissal without an error sends a fixed text
     * instead of an empty string.
     */
    private void setListenerForUnity(){
        mListener = new GoogleGDPRListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                UnityPlayer.UnitySendMessage("BidmadManager", "onConsentInfoUpdateSuccess", "");
            }

            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                UnityPlayer.UnitySendMessage("BidmadManager", "onConsentInfoUpdateFailure", "Error [Message : "+formError.getMessage()+"][Code : "+formError.getErrorCode()+"]");
            }

            @Override
            public void onConsentFormLoadSuccess() {
                UnityPlayer.UnitySendMessage("BidmadManager", "onConsentFormLoadSuccess", "");
            }

            @Override
            public void onConsentFormLoadFailure(FormError formError) {
                UnityPlayer.UnitySendMessage("BidmadManager", "onConsentFormLoadFailure", "Error [Message : "+formError.getMessage()+"][Code : "+formError.getErrorCode()+"]");
            }

            @Override
            public void onConsentFormDismissed(FormError formError) {
                if (formError == null) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "onConsentFormDismissed", "FormError Instance is Null");
                } else {
                    UnityPlayer.UnitySendMessage("BidmadManager", "onConsentFormDismissed", "Error [Message : "+formError.getMessage()+"][Code : "+formError.getErrorCode()+"]");
                }
            }
        };
    }

    /**
     * Uses the same event mapping and message format as the Unity listener, but delivers them
     * through the native methods below.
     */
    public void setListenerForUnreal() {
        mListener = new GoogleGDPRListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                onConsentInfoUpdateSuccessCb();
            }

            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                onConsentInfoUpdateFailureCb("Error [Message : "+formError.getMessage()+"][Code : "+formError.getErrorCode()+"]");
            }

            @Override
            public void onConsentFormLoadSuccess() {
                onConsentFormLoadSuccessCb();
            }

            @Override
            public void onConsentFormLoadFailure(FormError formError) {
                onConsentFormLoadFailureCb("Error [Message : "+formError.getMessage()+"][Code : "+formError.getErrorCode()+"]");
            }

            @Override
            public void onConsentFormDismissed(FormError formError) {
                if (formError == null) {
                    onConsentFormDismissedCb("FormError Instance is Null");
                } else {
                    onConsentFormDismissedCb("Error [Message : "+formError.getMessage()+"][Code : "+formError.getErrorCode()+"]");
                }
            }
        };
    }

    //Signature native cpp Util
    private native void onConsentInfoUpdateSuccessCb();

    /**
     * Each of these native methods must be bound by a loaded native library before its event
     * fires, or the JVM throws UnsatisfiedLinkError at that call.
     */
    private native void onConsentInfoUpdateFailureCb(String msg);

    private native void onConsentFormLoadSuccessCb();

    private native void onConsentFormLoadFailureCb(String msg);

    private native void onConsentFormDismissedCb(String msg);

}
