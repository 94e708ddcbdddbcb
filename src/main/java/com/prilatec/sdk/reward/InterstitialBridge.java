/*
 * Falls back from a reward ad to an interstitial ad built from passback ad info. It relays the
 * interstitial's events to the owning BaseReward as if they came from the reward ad. init must run
 * before load or show, since both use the interstitial it creates.
 */
package com.prilatec.sdk.reward;

import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.interstitial.BaseInterstitial;
import com.prilatec.sdk.interstitial.InterstitialListener;

/**
 * Reward 광고의 passback 정보로 Interstitial 광고 연결
 */

public class InterstitialBridge {

    BaseReward reward;
    BaseInterstitial interstitial;

    InterstitialBridge(BaseReward v) {
        reward = v;
    }

    public void init(String passback) {
        interstitial = new BaseInterstitial(reward.getCurrentActivity());
        interstitial.setAdInfo(passback);
        interstitial.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onLoadAd() {
                LogUtil.write_Log("", "InterstitialBridge onLoadAd");

                reward.loadAd(reward.adinfo);
            }

            @Override
            public void onShowAd() {
                LogUtil.write_Log("", "InterstitialBridge onShowAd");

                reward.showAd(reward.adinfo);
            }

            @Override
            public void onFailedAd() {
                LogUtil.write_Log("", "InterstitialBridge onFailedAd");
                reward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), reward.adinfo);
            }

            @Override
            public void onCloseAd() {
                LogUtil.write_Log("", "InterstitialBridge onCloseAd");
                // A closed interstitial is reported first as a completed reward and then as a
                // close, in that order.
                reward.loadCompleted(reward.adinfo);
                reward.loadClosed(reward.adinfo);
            }
        });

        // The mute setting is copied from the reward's options once, when init runs.
        interstitial.setMute(reward.adOpt.isMute());
    }

    public void load() {
        //Direct 인 경우 실행 처리 다른 경우 load 처리
        if (reward.adOpt.isDirect()) {
            interstitial.start();
        } else {
            interstitial.load();
        }
    }

    public void show() {
        interstitial.show();
    }
    
}
