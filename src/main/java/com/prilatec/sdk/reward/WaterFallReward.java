/*
 * Runs a waterfall of reward-ad networks for one placement. A background task turns the "ads"
 * object of a JSON response into AdEntry items, keeps only the seven supported network types that
 * pass a consent check, and sorts them by order; the first item is then loaded through
 * callAdNetwork. The constructor installs WaterfallRewardListener as the BaseReward's bridge
 * listener, so network callbacks come back through it. On each failure it moves to the next entry,
 * then tries the interstitial passback once, and finally reports a no-show. show dispatches on the
 * success code held by the BaseReward, so load must run first.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.ARPMLabel;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.ConsentUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class WaterFallReward {

    private Activity mActivity;
    private Context mContext;
    private JSONObject jObj;

    /**
     * The entry currently being tried. It starts as the BaseReward's entry and is replaced by list
     * entries in onPostExecute and loadFailed.
     */
    protected AdEntry adinfo;
    /**
     * Stays null until onPostExecute assigns the sorted result of the background task.
     */
    protected List<AdEntry> adList;
    protected ARPMLabel mArpmLabel;

    private BaseReward mReward = null;

    private RewardListener listener;
    /**
     * Index into adList of the entry being tried, not just a tally. It is reset to 0 only after
     * the whole waterfall, passback included, has failed.
     */
    private int nFailCount = 0;
    /**
     * Set while the passback interstitial is being tried. It blocks a second passback attempt and
     * lets show route to ib.
     */
    private boolean passInterstitial = false;

    private InterstitialBridge ib;

    /**
     * Each network object is assigned only when callAdNetwork picks that type, so the others stay
     * null.
     */
    private RewardGoogleAdMob AdnetworkGoogleAdMob = null;
    private RewardGoogleAdManager AdNetworkGoogleAdManager = null;
    private RewardAdop AdNetworkAdop = null;
    private RewardAdColony AdNetworkAdColony = null;
    private RewardFacebook AdNetworkFacebook = null;
    private RewardMopub AdNetworkMoPub = null;
    private RewardPangle AdNetworkPangle = null;

    /**
     * Copies context, activity, entry and listener from the BaseReward. Replacing
     * mBridgemRewardListener sends every network callback through this object, so construction
     * must come before load.
     */
    public WaterFallReward(BaseReward mReward, JSONObject jObj) {
        
        this.mReward = mReward;
        this.jObj = jObj;
        mContext = mReward.getContext();
        mActivity = mReward.getCurrentActivity();
        adinfo = mReward.adinfo;
        listener = mReward.getRewardListener();

        mReward.mBridgemRewardListener = new WaterfallRewardListener();
    }

    /**
     * Parsing runs on an AsyncTask. An exception while creating or starting the task is only
     * logged, and no failure callback reaches the caller.
     */
    public void load() {
        try {
            //1. 광고 목록 구성
            WarTerFallTask task = new WarTerFallTask(jObj, adinfo);
            task.execute();
        } catch (Exception e) {
            LogUtil.write_Log("", "Bidmad WaterFallReward load error : " + e.toString());
        }
    }

    public void show() {
        //1. 로드에 성공한 AdNetwork 클래스로 분배하여,
        //각 AdNetwork 클래스에서 노출을 담당해요.
        switch (mReward.nSuccesCode) {
            case ADS.AD_GOOGLE_ADMOB://AdMob Code
                AdnetworkGoogleAdMob.Show();
                break;
            case ADS.AD_GOOGLE_ADMANAGER://AdManager Code
                AdNetworkGoogleAdManager.Show();
                break;
            case ADS.AD_ADOP_REWARD://Adop Code
                AdNetworkAdop.Show();
                break;
            case ADS.AD_ADCOLONY://Adcolony Code
                AdNetworkAdColony.Show();
                break;
            case ADS.AD_FACEBOOK://Facebook Code
                AdNetworkFacebook.Show();
                break;
            case ADS.AD_MOPUB://Mopub Code
                AdNetworkMoPub.Show();
                break;
            case ADS.AD_PANGLE://Pangle Code
                AdNetworkPangle.Show();
                break;
            default:
                // When the success code matches no network, the loaded passback interstitial is
                // shown instead. The flag is cleared first so it is shown at most once.
                if (passInterstitial) {
                    passInterstitial =false;
                    ib.show();
                }
                break;
        }
    }

    /**
     * Sends a request log for the current entry, then creates a fresh network object for its type,
     * replacing any earlier one of that type. An unknown type starts no load; the parser only
     * keeps the seven handled types anyway.
     */
    private void callAdNetwork(String strAdType) {
        LogUtil.write_Log("", "callAdNetwork");
        //Request 로그 전송
        ConnectionUtil.send_Log(mActivity, ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_REQ.getName(), adinfo);

        //받아온 strAdType을 기반으로 Adnetwork 선택.
        switch (strAdType) {
            //AdMob일 시
            case ADS.AD_GOOGLE_ADMOB:
                 AdnetworkGoogleAdMob = new RewardGoogleAdMob();
                 AdnetworkGoogleAdMob.loadReward(mReward, adinfo, mReward.adOpt, mReward.labelInfo);
                 break;

            //AdManager일 시
            case ADS.AD_GOOGLE_ADMANAGER:
                AdNetworkGoogleAdManager = new RewardGoogleAdManager();
                AdNetworkGoogleAdManager.loadReward(mReward, adinfo, mReward.adOpt, mReward.labelInfo);
                break;

            //Adop일 시
            case ADS.AD_ADOP_REWARD:
                AdNetworkAdop = new RewardAdop();
                AdNetworkAdop.loadReward(mReward, adinfo, mReward.adOpt, mReward.labelInfo);
                break;

            //Adcolony일 시
            case ADS.AD_ADCOLONY:
                AdNetworkAdColony = new RewardAdColony();
                AdNetworkAdColony.loadReward(mReward, adinfo, mReward.adOpt, mReward.labelInfo);
                break;

            //Facebook일 시
            case ADS.AD_FACEBOOK:
                AdNetworkFacebook = new RewardFacebook();
                AdNetworkFacebook.loadReward(mReward, adinfo, mReward.adOpt, mReward.labelInfo);
                break;

            case ADS.AD_MOPUB:
                AdNetworkMoPub = new RewardMopub();
                AdNetworkMoPub.loadReward(mReward, adinfo, mReward.adOpt, mReward.labelInfo);
                break;

            //Pangle일 시
            case ADS.AD_PANGLE:
                AdNetworkPangle = new RewardPangle();
                AdNetworkPangle.loadReward(mReward, adinfo, mReward.adOpt, mReward.labelInfo);
                break;

            default:
                break;
        }
    }

    /**
     * Only the AdManager, Adop and AdColony objects get lifecycle calls, and nothing happens when
     * no activity was taken from the BaseReward.
     */
    public void onPause(){
        if (mActivity != null) {
            if (AdNetworkGoogleAdManager != null)
                AdNetworkGoogleAdManager.onPause();
            if (AdNetworkAdop != null)
                AdNetworkAdop.onPause();
            if (AdNetworkAdColony != null)
                AdNetworkAdColony.onPause();
        }
    }

    public void onResume(){
        if (mActivity != null) {
            if (AdNetworkGoogleAdManager != null)
                AdNetworkGoogleAdManager.onResume();
            if (AdNetworkAdop != null)
                AdNetworkAdop.onResume();
            if (AdNetworkAdColony != null)
                AdNetworkAdColony.onResume();
        }
    }

    /**
     * Receives callbacks from whichever network is loading. Each one forwards to the app's
     * RewardListener with the zone id of the current entry, and does nothing else when no listener
     * is set.
     */
    class WaterfallRewardListener implements BridgeRewardListener {
        @Override
        public void loadAd(AdEntry adinfo) {
            // The load log and LOADED status are set only on the first load, guarded by isLoaded.
            // The listener is notified on every call.
            if (!mReward.isLoaded()) {
                mReward.loadStatus = ADS.LOADSTATUS.LOADED.getName();
                ConnectionUtil.send_Log(mReward.getContext(), ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_LOAD.getName(), WaterFallReward.this.adinfo);
            }
            if (listener != null)
                listener.onLoadAd(WaterFallReward.this.adinfo.getZoneid());
        }

        @Override
        public void showAd() {
            if (listener != null)
                listener.onShowAd(WaterFallReward.this.adinfo.getZoneid());
        }

        @Override
        public void loadCompleted() {
            if (listener != null)
                listener.onCompleteAd(WaterFallReward.this.adinfo.getZoneid());
        }

        @Override
        public void loadOpened() {
            if (listener != null)
                listener.onOpenAd(WaterFallReward.this.adinfo.getZoneid());
        }

        @Override
        public void loadClosed() {
            if (listener != null)
                listener.onCloseAd(WaterFallReward.this.adinfo.getZoneid());
        }

        @Override
        public void loadClicked() {
            if (listener != null)
                listener.onClickAd(WaterFallReward.this.adinfo.getZoneid());
        }

        @Override
        public void loadSkipped() {
            if (listener != null)
                listener.onSkippedAd(WaterFallReward.this.adinfo.getZoneid());
        }

        @Override
        public void loadFailed(String strTyp, AdEntry adEntity) {
            // With three entries, failures one and two try indices 1 and 2. The third failure
            // makes nFailCount 3, which is not less than 3. The passback is then tried if the last
            // entry has a non-empty one; a later failure while passInterstitial is set falls to
            // the final branch.
            nFailCount++;
            if (nFailCount < adList.size()) {
                WaterFallReward.this.adinfo = adList.get(nFailCount);
                callAdNetwork(WaterFallReward.this.adinfo.getAdtype());
            } else if (!WaterFallReward.this.adinfo.getPassback().isEmpty() && !passInterstitial) {
                passInterstitial = true;
                ib = new InterstitialBridge(mReward);
                ib.init(WaterFallReward.this.adinfo.getPassback());
                ib.load();
            } else {
                // Resets both counters so the next load starts again from the first entry. The
                // load status goes back to IDLE so a new load can be made.
                passInterstitial = false;
                nFailCount = 0;
                ConnectionUtil.send_Log(mActivity, ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_NOSHOW.getName(), WaterFallReward.this.adinfo);

                mReward.loadStatus = ADS.LOADSTATUS.IDLE.getName();
                if (listener != null)
                    listener.onFailedAd(WaterFallReward.this.adinfo.getZoneid());
            }
        }
    }
    /**
     * doInBackground parses on a worker thread. onPostExecute then starts the first network on the
     * main thread, or, after cancel, onCancelled reports the failure instead.
     */
    private class WarTerFallTask extends AsyncTask<Void, Void, List<AdEntry>> {
        private JSONObject _jsonObj;
        private boolean isHouseAd = false;
        private String _zoneid = "";
        private String _adid = "";
        private String _realzoneid = "";

        /**
         * JSON keys read from each ad item inside the "ads" object.
         */
        static final String ADCODE = "adcode";
        static final String PUBID = "pubid";
        static final String ADTYPE = "adtype";
        static final String AREAIDX = "areaidx";

        static final String ORDER = "order";
        static final String WIDTH = "width";
        static final String HEIGHT = "height";
        static final String ADVIDX = "advidx";
        static final String REGION = "region";
        static final String PASSBACK = "passback";
        static final String PRICE = "adv_price";
        static final String ADUNITID = "ad_unit_id";

        static final String ADWEIGHT = "adweight";


        /**
         * Captures the zone id and ad id so every entry built from the response carries the same
         * values.
         */
        public WarTerFallTask(JSONObject jsonObj, AdEntry adinfo) {
            this._jsonObj = jsonObj;
            this._zoneid  = adinfo.getZoneid();
            this._adid = adinfo.getAdid();
        }

        protected List<AdEntry> doInBackground(Void... params) {
            List<AdEntry> adList = new ArrayList<AdEntry>();
            try {
                JSONObject jsonObj = null;
                JSONObject tmpJobj = null;
                // Each value of "ads" is one network item. The keys are only used to iterate.
                jsonObj = _jsonObj.getJSONObject("ads");

                //region 중복처리
                String uuid = UUID.randomUUID().toString();

                //order가 1인 항목의 areaidx를 realzoneid로 사용
                int flag = 0;
                Iterator<String> checkRegion= jsonObj.keys();
                // Stops at the first item that has an areaidx and an order equal to 1. If none
                // matches, realzoneid stays empty for every entry.
                while (checkRegion.hasNext() && flag == 0) {
                    tmpJobj = jsonObj.getJSONObject(checkRegion.next());
                    if (tmpJobj.has(AREAIDX) && tmpJobj.has(ORDER)) {
                        if (tmpJobj.getInt(ORDER) == 1) {
                            flag = 1;
                            _realzoneid = tmpJobj.getString(AREAIDX);
                        }
                    }
                }

                Iterator<String> itemKeys = jsonObj.keys();
                while (itemKeys.hasNext()) {
                    tmpJobj = jsonObj.getJSONObject(itemKeys.next());
                    // A missing field leaves an empty string, or order 0. A wrongly typed field
                    // throws, which cancels the whole task in the catch below.
                    String adcode = "";
                    String pubid = "";
                    String passback = "";
                    String adtype = "";
                    String advidx = "";
                    String areaidx = "";
                    String adweightTmp = "";
                    int order = 0;
                    String width = "";
                    String height = "";
                    String adv_price = "";
                    String region = "";

                    if (tmpJobj.has(ADCODE))
                        adcode = tmpJobj.getString(ADCODE);

                    if (tmpJobj.has(PUBID))
                        pubid = tmpJobj.getString(PUBID);

                    if (tmpJobj.has(PASSBACK))
                        passback = tmpJobj.getString(PASSBACK);

                    if (tmpJobj.has(ADTYPE))
                        adtype = tmpJobj.getString(ADTYPE);

                    if (tmpJobj.has(ADVIDX))
                        advidx = tmpJobj.getString(ADVIDX);

                    if (tmpJobj.has(AREAIDX))
                        areaidx = tmpJobj.getString(AREAIDX);

                    if (tmpJobj.has(ADWEIGHT))
                        adweightTmp = tmpJobj.getString(ADWEIGHT);

                    if (tmpJobj.has(ORDER))
                        order = tmpJobj.getInt(ORDER);

                    if (tmpJobj.has(WIDTH))
                        width = tmpJobj.getString(WIDTH);

                    if (tmpJobj.has(HEIGHT))
                        height = tmpJobj.getString(HEIGHT);

                    if (tmpJobj.has(PRICE))
                        adv_price = tmpJobj.getString(PRICE);

                    if (tmpJobj.has(REGION))
                        region = tmpJobj.getString(REGION);

                    AdEntry adinfo = new AdEntry("");
                    adinfo.setAdid(_adid);
                    adinfo.setUuid(uuid);
                    adinfo.setZoneid(_zoneid);
                    adinfo.setWidth(width);
                    adinfo.setHeight(height);
                    adinfo.setAdcode(adcode);
                    adinfo.setPubid(pubid);
                    adinfo.setAdtype(adtype);
                    adinfo.setAdvidx(advidx);
                    adinfo.setAreaidx(areaidx);
                    adinfo.setOrder(order);
                    adinfo.setPrice(adv_price);
                    adinfo.setRegion(region);
                    adinfo.setRealzoneid(_realzoneid);
                    adinfo.setPassback(passback);

                    // Entries of any other type, or whose type fails the consent check, are
                    // dropped without a log.
                    switch (adtype) {
                        case ADS.AD_GOOGLE_ADMOB:
                        case ADS.AD_GOOGLE_ADMANAGER:
                        case ADS.AD_ADOP_REWARD:
                        case ADS.AD_ADCOLONY:
                        case ADS.AD_FACEBOOK:
                        case ADS.AD_MOPUB:
                        case ADS.AD_PANGLE:
                            //Consent condition support
                            if(ConsentUtil.checkSupport(mContext, adtype)){
                                adList.add(adinfo);
                            }
                            break;
                        default:
                            break;
                    }
                }

                // An empty list marks failure and cancels the task, so onCancelled runs in place
                // of onPostExecute.
                if (adList.size() < 1) { //조건이 만족되지 않아 AdList가 없다면
                    LogUtil.write_Log("","adList null");
                    isHouseAd = true;
                    cancel(true);
                }

            } catch (Exception e) {
                // Any parse error cancels the same way. Entries added before the error never reach
                // onPostExecute.
                isHouseAd = true;
                cancel(true);
            }

            // adList를 order순으로 정렬
            Collections.sort(adList, new AdEntry.CompareOrderAsc());
            for(AdEntry adList_info : adList) {
                LogUtil.write_Log("", "BaseReward log : "+adList_info.toString());
            }
            return adList;
        }

        protected void onPostExecute(List<AdEntry> result) {
            super.onPostExecute(result);
            try {
                // Stores the list for loadFailed. nFailCount is normally 0 here, so the first
                // entry is loaded. An exception, such as from an empty list, is only logged.
                adList = result;
                LogUtil.write_Log("", "onPostExecute adList size : " + adList.size());
                adinfo = adList.get(nFailCount);
                String strAdType = adinfo.getAdtype();
                LogUtil.write_Log(strAdType, "Adcode : " + (adinfo != null ? adinfo.getAdcode() : adinfo));
                callAdNetwork(strAdType);
            } catch (Exception e) {
                LogUtil.write_Log("", "AsyncTask onPostExecute Error");
                e.printStackTrace();
            }
        }

        protected void onCancelled() {
            // Reports failure only when cancellation came from the empty-list or error path in
            // doInBackground, passing no entry.
            if (isHouseAd) {
                try {
                    LogUtil.write_Log("", "Fail Load AD");
                    mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
