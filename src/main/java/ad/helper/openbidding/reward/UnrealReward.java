/*
 * Connects a rewarded ad zone to native engine code. getInstance keeps one object per zone id, and
 * each object wraps one BaseReward that makeReward creates from the previously set activity.
 * setAdInfo, setUserId, setChildDirected, load, show and isLoaded all use that BaseReward, so
 * makeReward must run first. Ad events go to the native callbacks with this instance's zone id,
 * and only show is moved onto the UI thread.
 */
package ad.helper.openbidding.reward;

import ad.helper.openbidding.OBHLog;

import android.app.Activity;

import com.prilatec.sdk.reward.RewardListener;

import java.util.HashMap;
import java.util.Map;

public class UnrealReward {
    private static String LOG_TAG = "UnrealReward";
    /**
     * Entries are never removed, so the object created on a zone id's first request is returned
     * for it from then on.
     */
    private static Map<String, UnrealReward> mInstanceMap = new HashMap<String, UnrealReward>();

    private String mZoneId;
    private BaseReward mReward;

    private Activity activity;

    /**
     * Each native callback needs a registered implementation when a listener calls it, otherwise
     * the call throws UnsatisfiedLinkError.
     */
    private native void onLoadAdCb(String zoneId);
    private native void onShowAdCb(String zoneId);
    private native void onFailedAdCb(String zoneId);
    private native void onCompleteAdCb(String zoneId);
    private native void onCloseAdCb(String zoneId);
    private native void onSkippedAdCb(String zoneId);
    private native void onClickAdCb(String zoneId);

    public UnrealReward(String zoneId){
        this.mZoneId = zoneId;
    }

    public static UnrealReward getInstance(String zoneId){
        OBHLog.write(LOG_TAG, "UnrealReward getInstance");
        if(mInstanceMap.containsKey(zoneId)){
            return mInstanceMap.get(zoneId);
        }else{
            UnrealReward reward =  new UnrealReward(zoneId);
            mInstanceMap.put(zoneId, reward);
            return reward;
        }
    }

    private void setActivity(Activity activity){
        this.activity = activity;
    }

    private void makeReward(){
        OBHLog.write(LOG_TAG, "UnrealReward - makeReward Start ");
        // Created once per instance; repeated calls leave the first BaseReward, its activity and
        // its listener in place.
        if(mReward == null) {
            mReward = new BaseReward(activity);

            // Handlers pass mZoneId rather than their own argument. Click is forwarded here, while
            // the open event is dropped.
            RewardListener mRewardListener = new RewardListener(){

                @Override
                public void onLoadAd(String ZoneId) {
                    onLoadAdCb(mZoneId);
                }
                @Override
                public void onOpenAd(String ZoneId) {
                }

                @Override
                public void onShowAd(String ZoneId) {
                    onShowAdCb(mZoneId);
                }

                @Override
                public void onFailedAd(String ZoneId) {
                    onFailedAdCb(mZoneId);
                }

                @Override
                public void onCompleteAd(String ZoneId) {
                    onCompleteAdCb(mZoneId);
                }

                @Override
                public void onCloseAd(String ZoneId) {
                    onCloseAdCb(mZoneId);
                }

                @Override
                public void onClickAd(String ZoneId) {
                    onClickAdCb(mZoneId);
                }

                @Override
                public void onSkippedAd(String ZoneId) {
                    onSkippedAdCb(mZoneId);
                }
            };
            mReward.setRewardListener(mRewardListener);
        }
    }

    private void setAdInfo(String adInfo){
        mReward.setAdInfo(adInfo);
    }

    private void setUserId(String userId){mReward.setUserId(userId);}

    private void setChildDirected(boolean isChild){
        mReward.setChildDirected(isChild);
    }

    /**
     * Runs on the caller's thread; only show is posted to the UI thread.
     */
    private void load(){
        mReward.load();
    }

    private void show(){

        // Reads the activity field at call time, so if setActivity ran after makeReward, this may
        // differ from the activity the BaseReward was built with.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mReward.show();
            }
        });
    }

    private boolean isLoaded(){
        return mReward.isLoaded();
    }

}
