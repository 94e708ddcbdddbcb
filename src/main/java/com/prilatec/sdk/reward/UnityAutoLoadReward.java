/*
 * Bridges AutoLoadReward to Unity: a lazily created singleton whose methods pass calls to
 * AutoLoadReward's static methods, and whose listener turns each ad event into a UnitySendMessage
 * carrying the zone id. makeAutoLoadReward registers that listener for one zone; the other methods
 * act on AutoLoadReward state directly, not on the instance.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;

import com.prilatec.sdk.LogUtil;
import com.unity3d.player.UnityPlayer;

public class UnityAutoLoadReward {

    private static UnityAutoLoadReward mInstance = null;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static UnityAutoLoadReward getInstance() {
        if(mInstance == null){
            mInstance = new UnityAutoLoadReward();
        }
        return mInstance;
    }

    private void makeAutoLoadReward(Activity activity, String ZoneId) {
        LogUtil.write_Log("","makeAutoLoadReward");
        if(mInstance == null){
            mInstance = new UnityAutoLoadReward();
        }

        // With a null activity or a null or empty ZoneId nothing is registered, so no events reach
        // Unity for that call.
        if (activity != null && ZoneId != null && !ZoneId.isEmpty()) {
            AutoLoadReward.newInstatnce(activity, ZoneId, new AutoLoadRewardListener() {
                @Override
                public void onLoadAd(final String ZoneId) {
                    // Each callback forwards the zone id it receives to the same Unity receiver,
                    // with one method name per event, e.g. a load failure calls OnRewardLoadFail.
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardLoad", ZoneId);
                }

                @Override
                public void onShowAd(final String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardShow", ZoneId);
                }

                @Override
                public void onLoadFailAd(final String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardLoadFail", ZoneId);
                }

                @Override
                public void onCompleteAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardComplete", ZoneId);
                }

                @Override
                public void onOpenAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardOpen", ZoneId);
                }

                @Override
                public void onCloseAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardClose", ZoneId);
                }

                @Override
                public void onClickAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardClick", ZoneId);
                }

                @Override
                public void onSkippedAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardSkip", ZoneId);
                }

                @Override
                public void onShowFailAd(String ZoneId) {
                    UnityPlayer.UnitySendMessage("BidmadManager", "OnRewardShowError", ZoneId);
                }
            });
        }
    }

    /**
     * Like setUserId, setChildDirected and show below, this calls AutoLoadReward statically and
     * never touches mInstance.
     */
    private void changeActivity(Activity activity){
        AutoLoadReward.changeActivity(activity);
    }

    private void setUserId(final String userId){
        AutoLoadReward.setUserId(userId);
    }

    private void setChildDirected(boolean bChildDirected){
        AutoLoadReward.setChildDirected(bChildDirected);
    }

    private void show(final String ZoneId){
        AutoLoadReward.show(ZoneId);
    }
}
