/*
 * Loads one rewarded interstitial ad through a server-supplied waterfall and reports each stage to
 * a listener and to ConnectionUtil logs. load() first fetches the advertising id in AdidTask, then
 * RewardInterstitialTask downloads and filters the ad list, and the first entry goes to
 * callAdNetwork, which creates a RewardInterstitialGoogleAdMob adapter. The adapter calls back
 * into loadAd, loadFailed, showAd, loadCompleted, loadSkipped and loadClose. The loadStatus string
 * moves IDLE to LOADING to LOADED and back to IDLE, and nFailCount indexes the entry currently
 * being tried. setAdInfo must be called before load, because AdidTask writes into adinfo.
 */
package com.prilatec.sdk.rewardinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.BaseAdLayout;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.ARPMLabel;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.DeviceInfo;
import com.prilatec.sdk.userinfo.consent.ConsentUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class BaseRewardInterstitial extends BaseAdLayout {
    /**
     * Adapter for the current AdMob attempt; replaced on each callAdNetwork and used by show().
     */
    private RewardInterstitialGoogleAdMob AdNetworkGoogleAdMob = null;

    /**
     * The Activity is kept separately because the superclass only receives the application
     * context, while showing a full-screen ad needs an Activity (see getCurrentActivity).
     */
    private Activity mActivity;

    protected AdEntry adinfo;
    protected ARPMEntry labelInfo;
    protected AdOption adOpt = new AdOption();
    private DeviceInfo info;
    protected ARPMLabel mArpmLabel;

    /**
     * Filtered, sorted entries from the last server response; loadFailed walks it by index
     * nFailCount.
     */
    protected List<AdEntry> adList;
    private RewardInterstitialListener rewardInterstitialListener = null;
    private int nFailCount = 0;
    /**
     * Network code of the loaded ad; "-1" means none, so show() does nothing until an adapter sets
     * it.
     */
    protected String nSuccesCode = "-1";
    /**
     * When non-empty, parsed as an int and only the entry whose order equals it is kept; for
     * example "2" keeps only the order-2 entry.
     */
    protected String directNo;

    private String loadStatus = ADS.LOADSTATUS.IDLE.getName();

    private RewardInterstitialTask mRewardInterstitialTask;

    public BaseRewardInterstitial(Activity activity) {
        super(activity.getApplicationContext());
        this.mActivity = activity;
        initUI();
    }

    public void setAdInfo(final String uid) {
        adinfo = new AdEntry(uid);
        directNo = adinfo.getDirectNo();
    }

    public void setChildDirected(boolean isChildDirected){
        adOpt.setChildDirected(isChildDirected);
    }

    public void setMute(boolean isMute){
        adOpt.setMute(isMute);
    }

    protected void initUI() {
        try {
            info = new DeviceInfo(getContext());
            info.getDeviceInfo();

            // Starts ARPMLabel's own AdidTask; load() later uses this class's AdidTask for the
            // request itself.
            new ARPMLabel.AdidTask(this).execute();
        } catch (Exception e) {
            LogUtil.write_Log("", "Bidmad BaseRewardInterstitial initUI error : " + e.toString());
        }
    }

    /****
     * 전면 광고 load 기능
     ****/
    public void load() {
        try {
            // Clearing direct makes the adapter call loadAd after loading instead of showing at
            // once.
            adOpt.setDirect(false);
            // A call while LOADING falls through both branches and does nothing, so repeated
            // load() calls cannot start parallel requests.
            if(loadStatus.equals(ADS.LOADSTATUS.IDLE.getName())){
                loadStatus = ADS.LOADSTATUS.LOADING.getName();
                new AdidTask(this).execute();
            }else if(isLoaded()){
                loadAd();
            }
        } catch (Exception e) {
            LogUtil.write_Log("", "Bidmad BaseRewardInterstitial load error : " + e.toString());
        }
    }

    /****
     * 전면 광고 show 기능
     ****/
    public void show() {
        // Only the AdMob code is handled; with "-1" (nothing loaded, or already shown) the call is
        // silently ignored.
        switch (nSuccesCode) {
            case ADS.AD_GOOGLE_ADMOB:
                AdNetworkGoogleAdMob.Show();
                break;
        }
    }

    public boolean isLoaded(){
        if(loadStatus.equals(ADS.LOADSTATUS.LOADED.getName())){
            return true;
        }else{
            return false;
        }
    }

    public void setRewardInterstitialListener(final RewardInterstitialListener rewardInterstitialListener) {
        this.rewardInterstitialListener = rewardInterstitialListener;
    }

    protected void loadAd() {
        // The LOADED transition and the load log happen once per ad, but the listener is notified
        // on every call, including repeat calls from load().
        if(!isLoaded()){
            loadStatus = ADS.LOADSTATUS.LOADED.getName();
            ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARDINTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_LOAD.getName(), adinfo);
        }

        if (rewardInterstitialListener != null) {
            rewardInterstitialListener.onLoadAd();
        }
    }

    protected void showAd() {
        // Resetting to IDLE and clearing nSuccesCode means the next load() starts a fresh request
        // and a second show() does nothing.
        loadStatus = ADS.LOADSTATUS.IDLE.getName();
        nSuccesCode = "-1";
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARDINTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_SHOW.getName(), adinfo);

        if (rewardInterstitialListener != null) {
            rewardInterstitialListener.onShowAd();
        }
    }

    protected void loadFailed(String logtype) {
        // Waterfall step: the counter is also the index of the next entry. With two entries, the
        // first failure gives 1 < 2 and tries adList[1]; the second gives 2, so the failure is
        // reported and the counter is reset to 0.
        nFailCount++;

        // Clears any views left from the failed attempt before the next network is tried.
        removeAllViews();

        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARDINTERSTITIAL.getName(), logtype, adinfo);

        if (nFailCount < adList.size()) {
            adinfo = adList.get(nFailCount);
            callAdNetwork(adinfo.getAdtype());
        } else {
            loadStatus = ADS.LOADSTATUS.IDLE.getName();
            ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARDINTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_NOSHOW.getName(), adinfo);

            if (rewardInterstitialListener != null) {
                rewardInterstitialListener.onFailedAd();
            }
            nFailCount = 0;
        }
    }

    protected void loadClose() {
        if (rewardInterstitialListener != null) {
            LogUtil.write_Log("", "Bidmad RewardInterstitialListener : close");
            rewardInterstitialListener.onCloseAd();
        }
    }

    protected void loadCompleted(AdEntry ad) {

        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARDINTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_COMPLETE.getName(), ad);

        if (rewardInterstitialListener != null) {
            LogUtil.write_Log("", "Bidmad RewardInterstitialListener : complete");
            rewardInterstitialListener.onCompleteAd();
        }
    }

    protected void loadSkipped(AdEntry ad) {

        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARDINTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_SKIP.getName(), ad);

        if (rewardInterstitialListener != null) {
            LogUtil.write_Log("", "Bidmad RewardInterstitialListener : skip");
            rewardInterstitialListener.onSkipAd();
        }
    }

    /**
     * Logs the request before dispatch. An unsupported type ends the load with onFailedAd directly
     * and does not advance the waterfall.
     */
    private void callAdNetwork(String adtype) {

        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARDINTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_REQ.getName(), adinfo);
        switch (adtype) {
            case ADS.AD_GOOGLE_ADMOB:
                AdNetworkGoogleAdMob = new RewardInterstitialGoogleAdMob();
                AdNetworkGoogleAdMob.loadRewardInterstitial(this, adinfo, adOpt, labelInfo);
                break;
            default:
                ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARDINTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_FAIL.getName(), adinfo);
                loadStatus = ADS.LOADSTATUS.IDLE.getName();

                if (rewardInterstitialListener != null) {
                    rewardInterstitialListener.onFailedAd();
                }
                break;
        }
    }

    /**
     * Reads the advertising id off the main thread and then starts the ad-list request; the layout
     * argument is stored but not otherwise used here.
     */
    private class AdidTask extends AsyncTask<Void, Void, String> {

        final Object layout;

        public AdidTask(Object layout) {
            this.layout = layout;
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String adid = "";
            try {
                // On failure the id stays the empty string and the request still proceeds.
                adid = Common.getADID(getContext());
            } catch (Exception e) {
                LogUtil.write_Log("", "ARPMLabel Adid Check Fail : " + e.getMessage());
            }
            return adid;
        }

        @Override
        protected void onPostExecute(String adid) {
            // add adid
            adinfo.setAdid(adid);

            // Resets the waterfall so the new list is walked from index 0 and no stale network
            // code is kept.
            nFailCount = 0;
            nSuccesCode = "-1";
            // The request URL is built from the ad entry and the upper-cased device country.
            mRewardInterstitialTask = new RewardInterstitialTask(ConnectionUtil.makeUrl(adinfo, info.getCountry().toUpperCase()), adinfo);
            mRewardInterstitialTask.execute();
        }

    }

    private class RewardInterstitialTask extends AsyncTask<Void, Void, List<AdEntry>> {
        /**
         * JSON keys read from each entry of the "ads" object.
         */
        final static String AREAIDX = "areaidx";
        final static String ADVIDX = "advidx";
        final static String ADCODE = "adcode";
        final static String PASSBACK = "passback";
        final static String ADTYPE_2 = "adtype";
        final static String PUBID = "pubid";
        final static String WIDTH = "width";
        final static String HEIGHT = "height";
        final static String ORDER = "order";
        final static String ADUNITID = "ad_unit_id";
        final static String ADWEIGHT = "adweight";
        final static String PRICE = "adv_price";

        private Context mContext;
        private String _url;
        private String _zoneid = "";
        private String _realzoneid = "";
        private String _adid = "";
        /**
         * Set whenever the request fails; onCancelled reports a failure only when it is true.
         */
        private boolean isHouseAd = false;

        public RewardInterstitialTask(String url, AdEntry baseEntry) {
            this.mContext = getContext();
            _url = url;
            _zoneid = baseEntry.getZoneid();
            _adid = baseEntry.getAdid();
        }

        @Override
        protected List<AdEntry> doInBackground(Void... arg0) {

            List<AdEntry> adList = new ArrayList<AdEntry>();
            try {
                JSONObject jAdNetworks = ConnectionUtil.getJSONFromUrl(_url);

                LogUtil.write_Log("", "AD_URL : " + _url);

                // Cancelling makes AsyncTask deliver onCancelled instead of onPostExecute, and
                // that reports the failure to the listener.
                if (jAdNetworks == null) {
                    isHouseAd = true;
                    this.cancel(true);
                }

                if (!jAdNetworks.getString("command").equals("ok")) {
                    isHouseAd = true;
                    this.cancel(true);
                }

                // arpm label parsing
                mArpmLabel = new ARPMLabel();
                // Label data is parsed from the top-level response before it is replaced by its
                // "ads" object, and is later passed to the adapter.
                labelInfo = mArpmLabel.labelInfoParsing(jAdNetworks);

                jAdNetworks = jAdNetworks.getJSONObject("ads");

                // One uuid is shared by every entry built from this response.
                String uuid = UUID.randomUUID().toString();

                // First pass: the areaidx of the entry with order 1 becomes the realzoneid
                // recorded on every entry; if several have order 1, the last one in key order
                // wins.
                Iterator nkeys = jAdNetworks.keys();
                while (nkeys.hasNext()) {
                    String keyValue = (String) nkeys.next();
                    JSONObject explrObject = jAdNetworks.getJSONObject(keyValue);

                    if (explrObject.has(AREAIDX) && (explrObject.has(ORDER))) {
                        if (explrObject.getInt(ORDER) == 1) {
                            _realzoneid = explrObject.getString(AREAIDX);
                        }
                    }
                }

                Iterator keys = jAdNetworks.keys();
                while (keys.hasNext()) {
                    String keyValue = (String) keys.next();
                    JSONObject explrObject = jAdNetworks.getJSONObject(keyValue);

                    String adcode = "";
                    String adtype = "";
                    String pubId = "";
                    String strUnitId = "";
                    String areaidx = "";
                    String advidx = "";
                    String rdweight = "";
                    String width = "";
                    String height = "";
                    String price = "";

                    // Missing fields stay empty strings and a missing order stays 0.
                    int order = 0;

                    if (explrObject.has(ADCODE)) {
                        adcode = explrObject.getString(ADCODE);
                    }
                    if (explrObject.has(ADTYPE_2)) {
                        adtype = explrObject.getString(ADTYPE_2);
                    }
                    if (explrObject.has(PUBID)) {
                        pubId = explrObject.getString(PUBID);
                    }

                    if (explrObject.has(PASSBACK)) {
                        strUnitId = explrObject.getString(PASSBACK);
                    }

                    if (explrObject.has(AREAIDX)) {
                        areaidx = explrObject.getString(AREAIDX);
                    }

                    if (explrObject.has(ADVIDX)) {
                        advidx = explrObject.getString(ADVIDX);
                    }

                    if (explrObject.has(ADWEIGHT)) {
                        rdweight = explrObject.getString(ADWEIGHT);
                    }

                    if (explrObject.has(ORDER)) {
                        order = explrObject.getInt(ORDER);
                    }

                    if (explrObject.has(WIDTH)) {
                        width = explrObject.getString(WIDTH);
                    }

                    if (explrObject.has(HEIGHT)) {
                        height = explrObject.getString(HEIGHT);
                    }

                    if (explrObject.has(PRICE)) {
                        price = explrObject.getString(PRICE);
                    }

                    AdEntry ad = new AdEntry("");
                    ad.setAdid(_adid);
                    ad.setZoneid(_zoneid);
                    ad.setUuid(uuid);
                    ad.setWidth(width);
                    ad.setHeight(height);
                    ad.setAdcode(adcode);
                    ad.setPubid(pubId);
                    ad.setAdtype(adtype);
                    ad.setAdvidx(advidx);
                    ad.setAreaidx(areaidx);
                    ad.setOrder(order);
                    ad.setPrice(price);
                    ad.setRealzoneid(_realzoneid);

                    // Only AdMob entries that ConsentUtil.checkSupport accepts are kept; every
                    // other type is dropped.
                    switch (adtype) {
                        case ADS.AD_GOOGLE_ADMOB:
                            if(ConsentUtil.checkSupport(mContext, adtype)){
                                if(!directNo.equals("")){
                                    if (ad.getOrder() == Integer.parseInt(directNo)) {
                                        adList.add(ad);
                                    }
                                }else{
                                    adList.add(ad);
                                }
                            }
                            break;
                        default:
                            break;
                    }

                }

                // An empty list after filtering is treated like a failed request.
                if (adList.size() < 1) {
                    LogUtil.write_Log("", "adList null");
                    isHouseAd = true;
                    this.cancel(true);
                }

            } catch (Exception e) {
                isHouseAd = true;
                this.cancel(true);
            }

            // Sorted with AdEntry.CompareOrderAsc; this order is the order loadFailed tries the
            // entries.
            Collections.sort(adList, new AdEntry.CompareOrderAsc());

            for (AdEntry adEntry : adList) {
                LogUtil.write_Log("", "BaseRewardInterstitial log : " + adEntry.toString());
            }

            return adList;
        }

        @Override
        protected void onPostExecute(List<AdEntry> adlist) {
            super.onPostExecute(adlist);
            try {
                // Publishes the list to the outer class and starts with entry nFailCount, which
                // AdidTask reset to 0.
                adList = adlist;
                adinfo = adList.get(nFailCount);
                removeAllViews();
                String adtype = adinfo.getAdtype();
                callAdNetwork(adtype);
            } catch (Exception e) {
                LogUtil.write_Log("", "AsyncTask onPostExecute Error");
                e.printStackTrace();
            }
        }

        @Override
        protected void onCancelled() {
            // Cancellation from any failure path above reports FAIL, returns to IDLE and notifies
            // the listener.
            if (isHouseAd) {
                try {
                    LogUtil.write_Log("", "Fail Load AD");
                    ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARDINTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_FAIL.getName(), adinfo);
                    loadStatus = ADS.LOADSTATUS.IDLE.getName();

                    if (rewardInterstitialListener != null) {
                        rewardInterstitialListener.onFailedAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Used by the AdMob adapter as the Activity to show the ad on.
     */
    public Activity getCurrentActivity() {
        return mActivity;
    }
}
