/*
 * Keeps one wrapper per zone id and forwards a BaseInterstitial's events to Unity. Callers get the
 * wrapper from getInstance, set the activity, and then call makeInterstitial. That call builds the
 * interstitial on the activity and hooks a listener that sends each load, show, fail and close
 * event through UnityPlayer.UnitySendMessage, with the zone id as the argument. The ad-info,
 * start, load, show and isLoaded calls all dereference the interstitial, so makeInterstitial must
 * run first.
 */
package ad.helper.openbidding.interstitial;

import ad.helper.openbidding.OBHLog;

import android.app.Activity;
import android.content.Context;

import com.prilatec.sdk.interstitial.InterstitialListener;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityInterstitial {

    private static String LOG_TAG = "UnityInterstitial";
    /**
     * Shared across the process. Entries are only ever added, so a zone id keeps the same wrapper
     * for as long as the class is loaded.
     */
    private static Map<String, UnityInterstitial> mInstanceMap = new HashMap<>();
    private BaseInterstitial mInterstitial;
    private String mZoneId;

    private Context context;
    private Activity activity;

    public UnityInterstitial(String zoneId) {
        mZoneId = zoneId;
    }

    /**
     * A second call with a zone id, such as "z1", returns the object the first call stored instead
     * of building a new one.
     */
    public static UnityInterstitial getInstance(String zoneId) {
        OBHLog.write(LOG_TAG, "UnityAdView getInstance");
        if (mInstanceMap.containsKey(zoneId)) {
            return mInstanceMap.get(zoneId);
        } else {
            UnityInterstitial unityInterstitial = new UnityInterstitial(zoneId);
            mInstanceMap.put(zoneId, unityInterstitial);
            return unityInterstitial;
        }
    }

    private void setContext(Context currentContext) {
        context = currentContext;

    }

    private void setActivity(Activity currentActivity) {
        activity = currentActivity;
    }

    private void makeInterstitial() {
        OBHLog.write(LOG_TAG, "UnityInterstitial - makeInterstitial Start ");
        // Only the first call builds the interstitial. Later calls keep it and its listener, so an
        // activity set afterwards never reaches it.
        if (mInterstitial == null) {
            mInterstitial = new BaseInterstitial(activity);
            InterstitialListener interstitialListener = new InterstitialListener() {
                @Override
                public void onLoadAd() {
                    // The receiver name and method name are fixed strings, so the zone id is the
                    // only way the Unity side can tell which wrapper fired.
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnInterstitialLoad", mZoneId);
                }

                @Override
                public void onShowAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnInterstitialShow", mZoneId);
                }

                @Override
                public void onFailedAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnInterstitialFail", mZoneId);
                }

                @Override
                public void onCloseAd() {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnInterstitialClose", mZoneId);
                }
            };
            mInterstitial.setInterstitialListener(interstitialListener);
        }
    }

    private void setAdInfo(String info) {
        mInterstitial.setAdInfo(info);
    }

    private void start() {
        mInterstitial.start();
    }

    private void setChildDirected(boolean isChildDirected) {
        mInterstitial.setChildDirected(isChildDirected);
    }

    private void load() {
        mInterstitial.load();
    }

    /**
     * The context is cast to Activity, so setContext must have been given an Activity or this
     * throws ClassCastException. The show is queued on the UI thread and runs after this method
     * returns.
     */
    private void show() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OBHLog.write(LOG_TAG, "runOnUiThread");
                mInterstitial.show();
            }
        });

    }

    private boolean isLoaded() {
        return mInterstitial.isLoaded();
    }
}
