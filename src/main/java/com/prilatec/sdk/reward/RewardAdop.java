/*
 * Loads and shows a rewarded ad through RewardedVideoAdop for a BaseReward, but only for devices
 * in the entry's target region. loadReward saves the caller's state, checks the region, builds the
 * ad with a listener that maps each ad event to the matching BaseReward call, and starts the load.
 * Any exception along the way is reported as a TYPE_FAIL load failure. onResume, onPause and Show
 * use the ad object that loadReward creates, so they depend on it having been built.
 */
package com.prilatec.sdk.reward;

import android.content.Context;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.reward.atom.RewardAdopListener;
import com.prilatec.sdk.reward.atom.RewardedVideoAdop;
import com.prilatec.sdk.userinfo.DeviceInfo;

/**
 * adop 광고 생성 및 요청 클래스
 */

public class RewardAdop {
    private static String SucessCode = ADS.AD_ADOP_REWARD;

    private BaseReward mReward;
    private RewardedVideoAdop mAdopReward;
    private Context mContext;

    private AdEntry adEntry = null;
    private ARPMEntry mLabelEntry = null;
    private AdOption adOpt = null;

    public RewardAdop() {
        ;
    }

    public String loadReward(final BaseReward view, final AdEntry mAdEntry, final AdOption opt, ARPMEntry entry) {
        try {
            mLabelEntry = entry;
            mReward = view;
            adOpt = opt;
            adEntry = mAdEntry;

            mContext = view.getContext();

            DeviceInfo mDeviceInfo = new DeviceInfo(mContext);
            String country = mDeviceInfo.getCountry();
            // The device country is upper-cased before the comparison, so an entry region of "KR"
            // matches a device reporting "kr". An empty region accepts every country, and a
            // mismatch such as "US" throws and ends in loadFailed.
            country = country.toUpperCase();

            if (!adEntry.getRegion().isEmpty() && !country.equals(adEntry.getRegion()))
                throw new Exception("It isn't a target region");


            mAdopReward = new RewardedVideoAdop(view.getContext(), mAdEntry);
            mAdopReward.setRewardAdopListener(new RewardAdopListener() {
                @Override
                public void onLoadAd() {
                    LogUtil.write_Log(SucessCode, "onLoadAd");
                    // The success code is stored on the BaseReward before the ad is shown or
                    // reported as loaded.
                    mReward.nSuccesCode = SucessCode;
                    if (adOpt.isDirect())
                        mReward.show();
                    else
                        mReward.loadAd(adEntry);
                }

                @Override
                public void onFailedAd() {
                    LogUtil.write_Log(SucessCode, "onFailedAd");

                    // An entry whose adcode is "noads" is reported as no-fill, and every other
                    // failure as TYPE_FAIL.
                    if ("noads".equals(adEntry.getAdcode()))
                        mReward.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
                    else
                        mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);

                }

                @Override
                public void onCompleteAd() {
                    LogUtil.write_Log(SucessCode, "onCompleteAd");
                    mReward.loadCompleted(adEntry);
                }

                @Override
                public void onOpenAd() {
                    LogUtil.write_Log(SucessCode, "onOpenAd");
                    mReward.loadOpened(adEntry);
                }

                @Override
                public void onCloseAd() {
                    LogUtil.write_Log(SucessCode, "onCloseAd");
                    mReward.loadClosed(adEntry);
                }

                @Override
                public void onClickAd() {
                    LogUtil.write_Log(SucessCode, "onClickAd");
                    mReward.loadClicked(adEntry);
                }

                @Override
                public void onShowAd() {
                    LogUtil.write_Log(SucessCode, "onShowAd");
                    mReward.showAd(adEntry);
                }

                @Override
                public void onSkippedAd() {
                    LogUtil.write_Log(SucessCode, "onSkippedAd");
                    mReward.loadSkipped(adEntry);
                }
            });

            mAdopReward.loadAd();

        } catch (Exception e) {
            LogUtil.write_Log(SucessCode, "Exception loadReward : " + e.getMessage());
            mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            e.printStackTrace();
        }

        return SucessCode;
    }

    /**
     * Forwards the lifecycle call to the ad. mAdopReward is only set once loadReward gets past the
     * region check.
     */
    public void onResume() {
        mAdopReward.onResume();
    }

    public void onPause() {
        mAdopReward.onPause();
    }

    public void Show() {
        LogUtil.write_Log(SucessCode, "reward AD loaded.");
        // The ARPM label is sent right after show is requested, without waiting for the ad's own
        // show event.
        mAdopReward.show();

        mReward.mArpmLabel.labelInReward(mLabelEntry, mReward, SucessCode);
    }
}
