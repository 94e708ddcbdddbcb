/*
 * Exposes BaseInterstitial to a Cocos2d-x game, with one cached instance per zone ID whose ad
 * events go to native callbacks tagged with that zone ID. setActivity must come before
 * makeInterstitial, which needs the activity, and makeInterstitial before setAdInfo, isLoaded,
 * load and show, which all use mInterstitial. load and show are posted to the activity's UI
 * thread.
 */
package ad.helper.openbidding.interstitial;

import android.app.Activity;
import android.util.Log;

import com.prilatec.sdk.interstitial.InterstitialListener;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxInterstitial {
    /**
     * Zone ID cache; nothing in this class removes entries, so each zone keeps one instance.
     */
    private static Map<String, Cocos2dxInterstitial> mInstanceMap = new HashMap<String, Cocos2dxInterstitial>();
    private BaseInterstitial mInterstitial;
    private String mZoneId;

    private Activity activity;

    public Cocos2dxInterstitial(String zoneId) {
        mZoneId = zoneId;
    }

    /*
     *캐시(HashMap)에서 zoneId에 해당되는 instance를 가져오거나
     *새로운 객체를 만들어 반환해 준다.
     */
    public static Cocos2dxInterstitial getInstance(String zoneId) {
        Log.d("bidmad", "cocos2dx call getInstance");

        if (mInstanceMap.containsKey(zoneId)) {
            return mInstanceMap.get(zoneId);
        } else {
            Cocos2dxInterstitial instance = new Cocos2dxInterstitial(zoneId);
            mInstanceMap.put(zoneId, instance);

            return instance;
        }
    }

    /*Activity를 설정해주는 함수*/
    private void setActivity(Activity activity) {
        Log.d("bidmad", "cocos2dx call setActivity");
        this.activity = activity;
    }

    private void makeInterstitial() {
        Log.d("bidmad", "cocos2dx call makeInterstitial");
        // A new BaseInterstitial replaces any earlier one, so setAdInfo must be called again after
        // this.
        this.mInterstitial = new BaseInterstitial(this.activity);

        Log.d("bidmad", "InterstitialListener");
        // Each callback passes mZoneId so native code can tell which zone's ad fired.
        InterstitialListener interstitialListener = new InterstitialListener() {
            @Override
            public void onLoadAd() {
                Log.e("bidmad", "onLoadAd");
                onLoadAdCb(mZoneId);
            }

            @Override
            public void onShowAd() {
                Log.e("bidmad", "onShowAd");
                onShowAdCb(mZoneId);
            }

            @Override
            public void onFailedAd() {
                Log.e("bidmad", "onFailedAd");
                onFailedAdCb(mZoneId);
            }

            @Override
            public void onCloseAd() {
                Log.e("bidmad", "onCloseAd");
                onCloseAdCb(mZoneId);
            }
        };

        mInterstitial.setInterstitialListener(interstitialListener);
    }

    private void setAdInfo(String adInfos) {
        Log.d("bidmad", "cocos2dx call setAdInfo");
        mInterstitial.setAdInfo(adInfos);
    }

    private boolean isLoaded() {
        Log.d("bidmad", "cocos2dx call isLoaded");
        return mInterstitial.isLoaded();
    }

    private void load() {
        Log.d("bidmad", "cocos2dx call load");
        Log.d("bidmad", "mInterstitial null check : " + (mInterstitial == null));

        // BaseInterstitial starts AsyncTasks and clears views, so the call runs on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitial.load();
            }
        });
    }

    private void show() {
        Log.d("bidmad", "cocos2dx call show");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitial.show();
            }
        });
    }

    /* java --> C++ call back functions */
    private native void onLoadAdCb(String zoneId);
    private native void onShowAdCb(String zoneId);
    private native void onFailedAdCb(String zoneId);
    private native void onCloseAdCb(String zoneId);
}
