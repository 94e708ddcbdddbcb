/*
 * Exposes a rewarded ad zone to a Unity game. getInstance keeps one object per zone id, and the
 * private setters and actions wrap a single BaseReward. Callers set the activity and context, then
 * call makeReward before any other method, because every later method dereferences mReward. Ad
 * events become UnitySendMessage calls to the BidmadManager game object, and the method name tells
 * Unity which event happened.
 */
package ad.helper.openbidding.reward;

import ad.helper.openbidding.OBHLog;

import android.app.Activity;
import android.content.Context;

import com.prilatec.sdk.reward.RewardListener;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityReward {

    private static String LOG_TAG = "UnityReward";
    /**
     * Entries are added on first request and never removed, so an object and its BaseReward last
     * for the rest of the process.
     */
    private static Map<String, UnityReward> mInstanceMap = new HashMap<String, UnityReward>();

    private String mZoneId;
    private BaseReward mReward;

    private Context context;
    private Activity activity;

    public UnityReward(String zoneId){
        this.mZoneId = zoneId;
    }

    public static UnityReward getInstance(String zoneId){
        OBHLog.write(LOG_TAG, "UnityAdView getInstance");
        if(mInstanceMap.containsKey(zoneId)){
            return mInstanceMap.get(zoneId);
        }else{
            UnityReward reward =  new UnityReward(zoneId);
            mInstanceMap.put(zoneId, reward);
            return reward;
        }
    }

    private void setContext(Context context){
        this.context = context;
    }

    private void setActivity(Activity self){
        this.activity = self;
    }

    private void makeReward(){
        OBHLog.write(LOG_TAG, "UnityReward - makeReward Start ");
        // The BaseReward is created only once. Later calls keep the first activity and listener,
        // even if setActivity ran again in between.
        if(mReward == null) {
            mReward = new BaseReward(activity);

            // Every handler sends mZoneId rather than its own argument as the message.
            RewardListener mRewardListener = new RewardListener(){

                @Override
                public void onLoadAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardLoad", mZoneId);
                }
                @Override
                public void onOpenAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardOpen", mZoneId);
                }

                @Override
                public void onShowAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardShow", mZoneId);
                }

                @Override
                public void onFailedAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardFail", mZoneId);
                }

                @Override
                public void onCompleteAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardComplete", mZoneId);
                }

                @Override
                public void onCloseAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardClose", mZoneId);
                }

                // Clicks are not forwarded to Unity.
                @Override
                public void onClickAd(String ZoneId) {

                }

                @Override
                public void onSkippedAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardSkip", mZoneId);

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

    private void start(){
        mReward.start();
    }

    /**
     * Runs on the caller's thread, unlike show, which is posted to the UI thread.
     */
    private void load(){
        mReward.load();
    }

    /**
     * Reaches the UI thread through context, not activity, so setContext must have been given an
     * Activity; any other Context makes the cast throw ClassCastException.
     */
    private void show(){

        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OBHLog.write(LOG_TAG,"runOnUiThread");
                mReward.show();
            }
        });
    }

    private boolean isLoaded(){
        return mReward.isLoaded();
    }

}
