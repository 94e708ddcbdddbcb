/*
 * Wraps one rewarded video ad: the constructor parses the ad's JSON adcode into a RewardAdopEntry,
 * loadAd reports an impression, and show starts RewardAdopActivity with that entry. The listeners
 * set on RewardAdopActivity and RewardAdopCard are static and shared by all instances, so show
 * registers this instance's own listener again before launching. AtomRewardTask sends tracking
 * URLs built from entry fields off the UI thread and only logs the reply.
 */
package com.prilatec.sdk.reward.atom;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.UiThread;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.defined.ADS;
import com.google.gson.Gson;

/**
Atom Reward Ad class
**/

@UiThread
public class RewardedVideoAdop {

    private RewardAdopEntry rewardAdopEntry;
    private Context mContext;
    private AdEntry mAdinfo;
    private RewardAdopListener mRewardAdopListener = null;

    /**
     * Throws if the adcode cannot be parsed, after logging the AdEntry; the new exception carries
     * only the message, so a caller never receives an instance whose parsing threw.
     */
    public RewardedVideoAdop(Context context, AdEntry adinfo) throws Exception{

        mContext = context;
        mAdinfo = adinfo;

        try {
            rewardAdopEntry = adopRewardInfoJsonToObject(adinfo.getAdcode());
        } catch (Exception e) {
            e.printStackTrace();

            if(adinfo != null){
                LogUtil.write_Log(ADS.AD_ADOP_REWARD, adinfo.toString());
            }

            if(rewardAdopEntry != null){
                LogUtil.write_Log(ADS.AD_ADOP_REWARD, rewardAdopEntry.toString());
            }

            throw new Exception(e.getMessage());
        }

    }

    /**
     * The impression request runs in the background and onLoadAd fires at once, without waiting
     * for the tracking reply.
     */
    public void loadAd(){
        requestAtomVideoLog(rewardAdopEntry, "imp");
        if (mRewardAdopListener != null) mRewardAdopListener.onLoadAd();

    }

    //Registers the listener with the reward activity and card
    public void setRewardAdopListener(RewardAdopListener rewardAdopListener){
        this.mRewardAdopListener = rewardAdopListener;

        RewardAdopActivity.setRewardAdopListener(rewardAdopListener);
        RewardAdopCard.setRewardAdopListener(rewardAdopListener);
    }

    //Starts the reward activity with the parsed entry
    public void show(){
        // the activity and the end card report to this ad's listener, not to that of the ad made last
        RewardAdopActivity.setRewardAdopListener(mRewardAdopListener);
        RewardAdopCard.setRewardAdopListener(mRewardAdopListener);

        Intent intent = new Intent(mContext, RewardAdopActivity.class);
        // RewardAdopEntry is Serializable, so the whole entry travels to the activity under the
        // key adcode.
        intent.putExtra("adcode",rewardAdopEntry);
        mContext.startActivity(intent);

        // startActivity only queues the launch, so onShowAd fires before the activity is on
        // screen.
        if (mRewardAdopListener != null) mRewardAdopListener.onShowAd();
    }

    public void onPause(){

        RewardAdopActivity activity = (RewardAdopActivity) RewardAdopActivity.mContext;
        if (activity != null) activity.onPause();

    }

    public void onResume(){

        RewardAdopActivity activity = (RewardAdopActivity) RewardAdopActivity.mContext;
        if (activity != null) activity.onResume();

    }

    private RewardAdopEntry adopRewardInfoJsonToObject(String json) throws Exception {

        return new Gson().fromJson(json, RewardAdopEntry.class);

    }

//    Atom Reward Tracking
    public static class AtomRewardTask extends AsyncTask<Void, Void, String> {

        private RewardAdopEntry entry;
        private String type;
        public AtomRewardTask(RewardAdopEntry entry, String type){

            this.entry = entry;
            this.type = type;

        }

        /**
         * Runs off the UI thread; returns the reply from ConnectionUtil.callApi, or the string 400
         * when building or sending the request throws.
         */
        @Override
        protected String doInBackground(Void... nothings) {

            try {

                String urls;

                switch (type){

                    case "imp":
                        urls = String.format("https://videolog.reward-tracker.example/imp_v?u=%s&g=%s&c=%s&cm=%s&ta=%s&i=%s&ig=%s&ar=%s&tp=%s&pa=%s&pf=%s&pp=%s&rg=%s&ty=%s", entry.getUi(), entry.getGi(), entry.getCi(), entry.getCmi(), entry.getTi(), entry.getIi(), entry.getIgi(), entry.getArea_idx(), entry.getTp(), entry.getTar_price_agency(), entry.getTar_price_fee(), entry.getTar_price_adop(), entry.getTr(), "imp");
                        break;
                    // Same URL as imp, with type as the ty value, e.g. type complete gives
                    // ty=complete; %s writes a null entry value as the text null.
                    default:
                        urls = String.format("https://videolog.reward-tracker.example/imp_v?u=%s&g=%s&c=%s&cm=%s&ta=%s&i=%s&ig=%s&ar=%s&tp=%s&pa=%s&pf=%s&pp=%s&rg=%s&ty=%s", entry.getUi(), entry.getGi(), entry.getCi(), entry.getCmi(), entry.getTi(), entry.getIi(), entry.getIgi(), entry.getArea_idx(), entry.getTp(), entry.getTar_price_agency(), entry.getTar_price_fee(), entry.getTar_price_adop(), entry.getTr(), type);
                        break;

                }

                return ConnectionUtil.callApi(urls);

            }catch (Exception e){
                LogUtil.write_Log(ADS.AD_ADOP_REWARD, "NOVA Atom Reward Tracking url encode error : " + e.toString());
                return "400";
            }

        }

        /**
         * Runs on the UI thread and only logs type and result; nothing reaches the listener.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            LogUtil.write_Log(ADS.AD_ADOP_REWARD, "NOVA Atom Reward Tracking result : " + type + " : " + result);

        }
    }

    /**
     * Creates a new task on each call, since an AsyncTask instance can be executed only once.
     */
    public static void requestAtomVideoLog(RewardAdopEntry entry, String type){
        new AtomRewardTask(entry, type).execute();
    }
}
