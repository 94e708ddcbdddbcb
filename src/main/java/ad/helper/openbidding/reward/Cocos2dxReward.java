/*
 * Connects a rewarded ad zone to native game code. getInstance keeps one object per zone id, and
 * each object wraps a BaseReward built from the activity it was given. The expected order is
 * setActivity, then makeReward, then setAdInfo, load, isLoaded and show. Every step after
 * makeReward dereferences mReward, so calling one earlier throws a NullPointerException. Listener
 * events are passed to the native callbacks, and load and show post their work to the activity's
 * UI thread.
 */
package ad.helper.openbidding.reward;

import android.app.Activity;
import android.util.Log;

import com.prilatec.sdk.reward.RewardListener;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxReward {
    /**
     * Entries are added on first request and never removed, so each zone id keeps the object
     * created for it for the rest of the process.
     */
    private static Map<String, Cocos2dxReward> mInstanceMap = new HashMap<String, Cocos2dxReward>();

    private String mZoneId;
    private BaseReward mReward;

    private Activity activity;

    /**
     * These callbacks are declared native, so each needs a registered native implementation by the
     * time the listener fires; otherwise the call throws UnsatisfiedLinkError.
     */
    private native void onLoadAdCb(String zoneId);
    private native void onShowAdCb(String zoneId);
    private native void onFailedAdCb(String zoneId);
    private native void onCompleteAdCb(String zoneId);
    private native void onCloseAdCb(String zoneId);
    private native void onSkippedAdCb(String zoneId);

    public Cocos2dxReward(String zoneId){
        this.mZoneId = zoneId;
    }

    public static Cocos2dxReward getInstance(String zoneId){
        Log.d("bidmad", "cocos2dx call getInstance");
        if(mInstanceMap.containsKey(zoneId)){
            return mInstanceMap.get(zoneId);
        }else{
            Cocos2dxReward reward =  new Cocos2dxReward(zoneId);
            mInstanceMap.put(zoneId, reward);
            return reward;
        }
    }

    private void setActivity(Activity activity){
        Log.d("bidmad", "cocos2dx call setActivity");
        this.activity = activity;
    }

    /**
     * A new BaseReward and listener are built on every call, replacing any earlier ones, so this
     * must follow setActivity.
     */
    private void makeReward(){
        Log.d("bidmad", "cocos2dx call makeReward");
        mReward = new BaseReward(activity);

        Log.d("bidmad", "rewardListener");
        // Each handler ignores its own argument and reports mZoneId, so native code always sees
        // the id this instance was created with.
        RewardListener mRewardListener  = new RewardListener(){

            @Override
            public void onLoadAd(String ZoneId) {
                Log.e("bidmad", "onLoadAd");
                onLoadAdCb(mZoneId);
            }
            // Open and click events are only logged, because no native callback exists for them.
            @Override
            public void onOpenAd(String ZoneId) {
                Log.e("bidmad", "onOpenAd");

            }

            @Override
            public void onShowAd(String ZoneId) {
                Log.e("bidmad", "onShowAd");
                onShowAdCb(mZoneId);
            }

            @Override
            public void onFailedAd(String ZoneId) {
                Log.e("bidmad", "onFailedAd");
                onFailedAdCb(mZoneId);
            }

            @Override
            public void onCompleteAd(String ZoneId) {
                Log.e("bidmad", "onCompleteAd");
                onCompleteAdCb(mZoneId);
            }

            @Override
            public void onCloseAd(String ZoneId) {
                Log.e("bidmad", "onCloseAd");
                onCloseAdCb(mZoneId);
            }

            @Override
            public void onClickAd(String ZoneId) {
                Log.e("bidmad", "onClickAd");
            }

            @Override
            public void onSkippedAd(String ZoneId) {
                Log.e("bidmad", "onSkippedAd");
                onSkippedAdCb(mZoneId);
            }
        };

        Log.d("bidmad", "set rewardListener");
        mReward.setRewardListener(mRewardListener);
        Log.d("bidmad", "setRewardListener");

    }

    private void setAdInfo(String adInfo){
        Log.d("bidmad", "cocos2dx call setAdInfo");
        mReward.setAdInfo(adInfo);
    }

    private boolean isLoaded(){
        Log.d("bidmad", "cocos2dx call isLoaded");
        return mReward.isLoaded();
    }

    /**
     * The null check is logged on the calling thread, while the load itself runs later on the UI
     * thread.
     */
    private void load(){
        Log.d("bidmad", "cocos2dx call load");
        Log.d("bidmad", "mReward null check : " + (mReward == null));

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mReward.load();
            }
        });
    }

    private void show(){
        Log.d("bidmad", "cocos2dx call show");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mReward.show();
            }
        });
    }

}
