/*
 * Serves an interstitial whose HTML already sits in the entry's adcode, so no ad request is made
 * here. loadInterstitial accepts the entry only if the adcode contains a doctype marker, then
 * tells the BaseInterstitial to show at once or report it loaded; otherwise it reports no-fill.
 * Show passes the same HTML to InterstitialAdopActivity through the "adopAdCode" extra, then
 * notifies and labels the BaseInterstitial.
 */
package com.prilatec.sdk.interstitial;

import android.content.Context;
import android.content.Intent;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;

public class InterstitialAdop {

    private BaseInterstitial mInterstitial;
    private Context mContext;
    private AdEntry mAdinfo;
    private ARPMEntry mLabelEntry;
    private AdOption adOpt = null;

    public String loadInterstitial(BaseInterstitial aBaseIt, AdEntry aEntry, AdOption aOpt, ARPMEntry aLabelEntry){
        mLabelEntry = aLabelEntry;
        adOpt = aOpt;
        mAdinfo = aEntry;
        try {
            mInterstitial = aBaseIt;
            mContext = aBaseIt.getContext();

            // The test is a case-sensitive substring match, so markup without that exact doctype
            // text counts as no ad.
            if (aEntry.getAdcode() != null && aEntry.getAdcode().contains("<!DOCTYPE html>")) {

                mInterstitial.nSuccesCode = ADS.AD_ADOP;
                if (adOpt.isDirect()) {
                    mInterstitial.show();
                } else {
                    mInterstitial.loadAd();
                }

            } else {
                LogUtil.write_Log(ADS.AD_ADOP, "no ad");
                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName());
            }
        }catch (Exception e){
            LogUtil.write_Log(ADS.AD_ADOP, "Exception Adop loadInterstitial : "+e.getMessage());
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }
        return ADS.AD_ADOP;
    }

    /**
     * Uses mContext and mAdinfo stored by the last loadInterstitial. The activity is started from
     * the BaseInterstitial's current activity rather than from mContext.
     */
    public void Show(){
        Intent i = new Intent(mContext, InterstitialAdopActivity.class);
        i.putExtra("adopAdCode", mAdinfo.getAdcode());
        InterstitialAdopActivity.mInterstitial = mInterstitial;
        mInterstitial.getCurrentActivity().startActivity(i);
        LogUtil.write_Log(ADS.AD_ADOP, "interstitial AD loaded.");
        mInterstitial.showAd();
        mInterstitial.mArpmLabel.labelInInterstitial(mLabelEntry, mInterstitial, ADS.AD_ADOP);
    }
}
