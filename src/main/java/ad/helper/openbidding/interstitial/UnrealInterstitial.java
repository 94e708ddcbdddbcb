/*
 * Keeps one wrapper per zone id and forwards a BaseInterstitial's load, show, fail and close
 * events to native code through four native callbacks, each given the zone id. Callers fetch the
 * wrapper with getInstance, set the activity, and then call makeInterstitial. That call must come
 * before the ad-info, child-directed, start, load, show or isLoaded calls, because they all
 * dereference the interstitial it builds.
 */
package ad.helper.openbidding.interstitial;

import ad.helper.openbidding.OBHLog;

import android.app.Activity;

import com.prilatec.sdk.interstitial.InterstitialListener;

import java.util.HashMap;
import java.util.Map;

public class UnrealInterstitial {

    private static String LOG_TAG = "UnrealInterstitial";
    /**
     * Entries are only added, so each zone id maps to one wrapper for the life of the class.
     */
    private static Map<String, UnrealInterstitial> mInstanceMap = new HashMap<>();
    private Activity activity;
    private BaseInterstitial mInterstitial;
    private String mZoneId;

    public UnrealInterstitial(String zoneId) {
        mZoneId = zoneId;
    }

    public static UnrealInterstitial getInstance(String zoneId) {
        OBHLog.write(LOG_TAG, "UnrealInterstitial getInstance");
        if (mInstanceMap.containsKey(zoneId)) {
            return mInstanceMap.get(zoneId);
        } else {
            UnrealInterstitial unrealInterstitial = new UnrealInterstitial(zoneId);
            mInstanceMap.put(zoneId, unrealInterstitial);
            return unrealInterstitial;
        }
    }

    private void setActivity(Activity currentActivity) {
        activity = currentActivity;
    }


    private void makeInterstitial() {
        OBHLog.write(LOG_TAG, "UnrealInterstitial - makeInterstitial Start ");
        // Built only once, so the interstitial keeps whatever activity was set at this first call.
        if (mInterstitial == null) {
            mInterstitial = new BaseInterstitial(activity);
            InterstitialListener interstitialListener = new InterstitialListener() {
                @Override
                public void onLoadAd() {
                    onLoadAdCb(mZoneId);
                }

                @Override
                public void onShowAd() {
                    onShowAdCb(mZoneId);
                }

                @Override
                public void onFailedAd() {
                    onFailedAdCb(mZoneId);
                }

                @Override
                public void onCloseAd() {
                    onCloseAdCb(mZoneId);
                }
            };
            mInterstitial.setInterstitialListener(interstitialListener);
        }
    }

    private void setAdInfo(String info) {
        mInterstitial.setAdInfo(info);
    }


    private void setChildDirected(boolean isChildDirected) {
        mInterstitial.setChildDirected(isChildDirected);
    }

    private void start() {
        mInterstitial.start();
    }

    private void load() {
        mInterstitial.load();
    }

    private void show() {
        // Queued on the activity's UI thread, so the show happens after this method returns. The
        // activity must already be set.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitial.show();
            }
        });
    }

    private boolean isLoaded() {
        return mInterstitial.isLoaded();
    }

    /**
     * Implemented in native code and bound through JNI. If no implementation is registered when an
     * event fires, the call throws UnsatisfiedLinkError.
     */
    private native void onLoadAdCb(String zoneId);

    private native void onShowAdCb(String zoneId);

    private native void onFailedAdCb(String zoneId);

    private native void onCloseAdCb(String zoneId);
}
