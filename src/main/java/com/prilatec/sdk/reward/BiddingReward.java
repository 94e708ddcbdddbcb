/*
 * Runs a timed bid among several reward ad networks for one placement and passes the outcome to
 * the placement's listener. load starts BiddingTask, which parses the ads JSON off the main thread
 * into a list of supported entries sorted by order. onPostExecute then asks every entry's network
 * to load and starts a 4-second timer. Each network reports back through BiddingRewardListener,
 * which the constructor installs on the BaseReward, and loadAd keeps the loaded entry with the
 * highest floor price in BiddingAd. bidComplete acts once, either when every entry has loaded or
 * when the timer fires, and show then plays the winner.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.ARPMLabel;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.ConsentUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONObject;

public class BiddingReward {

    /**
     * These hold the most recent instance created for each network, and onPause and onResume reach
     * only these, so when two entries use the same network only the later one is forwarded.
     */
    private RewardGoogleAdMob				AdnetworkGoogleAdMob        = null;
    private RewardGoogleAdManager			AdNetworkGoogleAdManager    = null;
    private RewardAdop						AdNetworkAdop               = null;
    private RewardAdColony					AdNetworkAdColony           = null;
    private RewardFacebook                  AdNetworkFacebook           = null;
    private RewardMopub                     AdNetworkMoPub              = null;

    private BaseReward mReward = null;
    private RewardListener listener;

    private JSONObject jObj;
    protected List<AdEntry> adList;
    private Context mContext;
    private Activity mActivity;
    protected ARPMLabel mArpmLabel;
    protected AdEntry rewardAdinfo;

    /**
     * Maps an entry id (see getEntryId) to the BiddingRewardEntry that wraps that network's
     * loader. Two entries with the same network, price and order share one key, and the later put
     * replaces the earlier one.
     */
    private HashMap mBiddingMap = new HashMap();
    /**
     * Holds the current winner and stays null until some network reports a load before the bid
     * ends.
     */
    private BiddingRewardEntry BiddingAd = null;
    /**
     * Starts below any parsed price, so the first loaded entry with a price of zero or more takes
     * the lead.
     */
    private int mHighestBidPrice = -1;
    /**
     * Set once by bidComplete; afterwards loadAd no longer changes the winner and further
     * bidComplete calls do nothing.
     */
    private boolean mBidTimeOver = false;
    /**
     * Counts successful loads only; failures never raise it, so one failing network leaves the bid
     * to end by timeout.
     */
    private int loadCnt = 0;
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Takes the context, activity, placement info and app listener from the BaseReward, so that
     * reward must already have them set.
     */
    public BiddingReward(BaseReward reward, JSONObject jobj) {
        this.mReward = reward;
        this.jObj = jobj;
        this.mContext = mReward.getContext();
        this.mActivity = mReward.getCurrentActivity();
        this.rewardAdinfo = mReward.adinfo;
        this.listener = mReward.getRewardListener();
        // Network callbacks made through the BaseReward now arrive in BiddingRewardListener
        // instead of going straight to the app listener.
        mReward.mBridgemRewardListener = new BiddingRewardListener();
    }

    /**
     * Returns at once; the results arrive later in onPostExecute or onCancelled. The winner, the
     * highest price, loadCnt and mBidTimeOver are not reset here, so after one bid has ended a
     * second call still reaches the networks, but bidComplete no longer reports.
     */
    public void load() {
        try {
            mBiddingMap.clear();

            BiddingTask biddingTask = new BiddingTask(jObj, rewardAdinfo);
            biddingTask.execute();

        }catch (Exception ex) {
            LogUtil.write_Log("","Bidmad BiddingReward load error : " +ex.toString());
        }
    }

    /**
     * Does nothing until a network has won the bid.
     */
    public void show() {
        if(BiddingAd != null)
            BiddingAd.show();
    }

    /**
     * Parses the ads object of the server JSON. Every value under ads must itself be a JSON
     * object, or getJSONObject throws and the task cancels.
     */
    private class BiddingTask extends AsyncTask<Void, Void, List<AdEntry>> {
        static final String AREAIDX = "areaidx";
        static final String ADCODE = "adcode";
        static final String ADUNITID = "ad_unit_id";
        static final String PUBID = "pubid";
        static final String PASSBACK = "passback";
        static final String ADTYPE = "adtype";
        static final String ADVIDX = "advidx";
        static final String ADWEIGHT = "adweight";
        static final String ORDER = "order";
        static final String WIDTH = "width";
        static final String HEIGHT = "height";
        static final String PRICE = "adv_price";
        static final String REGION = "region";

        private JSONObject _jsonObj;
        private String _zoneid = "";
        private String _adid = "";
        private String _realzoneid = "";
        /**
         * Tells onCancelled that the cancellation came from an empty or unparsable list, so the
         * failure is reported only in that case.
         */
        private boolean isHouseAd = false;

        public BiddingTask(JSONObject jsonObj, AdEntry adinfo) {
            this._jsonObj = jsonObj;
            _zoneid = adinfo.getZoneid();
            _adid = adinfo.getAdid();
        }

        /**
         * Touches no bid state; it only builds entries stamped with one shared uuid and the
         * placement's zone id and ad id.
         */
        @Override
        protected List<AdEntry> doInBackground(Void... papam) {
            List<AdEntry> list = new ArrayList<AdEntry>();
            try {
                JSONObject adsObj = _jsonObj.getJSONObject("ads");
                String uuid = UUID.randomUUID().toString();
                Iterator<String> keys = adsObj.keys();
                boolean isExist = false;
                // the area of the first-order entry becomes the real zone id
                while (keys.hasNext() && !isExist) {
                    JSONObject obj = adsObj.getJSONObject(keys.next());
                    if (obj.has(AREAIDX) && obj.has(ORDER)) {
                        int order = obj.getInt(ORDER);
                        if (order == 1) {
                            _realzoneid = obj.getString(AREAIDX);
                            isExist = true;
                        }
                    }
                }
                // The second pass over the same keys builds one entry per ad; a missing string
                // field becomes empty and a missing order becomes 0.
                Iterator<String> file_keys = adsObj.keys();
                while (file_keys.hasNext()) {
                    JSONObject obj = adsObj.getJSONObject(file_keys.next());

                    String adcode = obj.has(ADCODE) ? obj.getString(ADCODE) : "";
                    String pubid = obj.has(PUBID) ? obj.getString(PUBID) : "";
                    String passback = obj.has(PASSBACK) ? obj.getString(PASSBACK) : "";
                    String adtype = obj.has(ADTYPE) ? obj.getString(ADTYPE) : "";
                    String advidx = obj.has(ADVIDX) ? obj.getString(ADVIDX) : "";
                    String areaidx = obj.has(AREAIDX) ? obj.getString(AREAIDX) : "";
                    if(obj.has(ADWEIGHT))
                        obj.getString(ADWEIGHT);
                    int order = obj.has(ORDER) ? obj.getInt(ORDER) : 0;

                    String width = obj.has(WIDTH) ? obj.getString(WIDTH) : "";
                    String height = obj.has(HEIGHT) ? obj.getString(HEIGHT) : "";
                    String adv_price = obj.has(PRICE) ? obj.getString(PRICE) : "";
                    String region = obj.has(REGION) ? obj.getString(REGION) : "";

                    AdEntry entry = new AdEntry("");
                    entry.setAdid(_adid);
                    entry.setUuid(uuid);
                    entry.setZoneid(_zoneid);
                    entry.setWidth(width);
                    entry.setHeight(height);
                    entry.setAdcode(adcode);
                    entry.setPubid(pubid);
                    entry.setAdtype(adtype);
                    entry.setAdvidx(advidx);
                    entry.setAreaidx(areaidx);
                    entry.setOrder(order);
                    entry.setPrice(adv_price);
                    entry.setRegion(region);
                    entry.setRealzoneid(_realzoneid);
                    entry.setPassback(passback);

                    int adIdx = -1;

                    // network id -> index of a supported reward network
                    switch (adtype) {
                        case ADS.AD_GOOGLE_ADMOB:
                            adIdx = 0;
                            break;
                        case ADS.AD_GOOGLE_ADMANAGER:
                            adIdx = 1;
                            break;
                        case ADS.AD_ADOP_REWARD:
                            adIdx = 2;
                            break;
                        case ADS.AD_ADCOLONY:
                            adIdx = 3;
                            break;
                        case ADS.AD_FACEBOOK:
                            adIdx = 4;
                            break;
                        case ADS.AD_MOPUB:
                            adIdx = 5;
                            break;
                    }
                    switch (adIdx) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            // Keeps only the six known networks that ConsentUtil accepts for this
                            // context; any other adtype is dropped without a log.
                            if (ConsentUtil.checkSupport(mContext, adtype)) {
                                list.add(entry);
                            }
                            break;
                    }
                }
                // cancel makes AsyncTask call onCancelled instead of onPostExecute, so no network
                // is asked to load.
                if (list.size() < 1) {
                    LogUtil.write_Log("","adList null");
                    isHouseAd = true;
                    cancel(true);
                }
            } catch (Exception ex) {
                // A parse error partway through also cancels, and any entries already built are
                // discarded.
                isHouseAd = true;
                cancel(true);
            }

            // Sorts by ascending order, so the last entry has the largest order; bidComplete falls
            // back to it when nobody wins.
            Collections.sort(list, new AdEntry.CompareOrderAsc());
            for (AdEntry adentry : list) {
                LogUtil.write_Log("","BaseReward log : " + adentry.toString());
            }
            return list;
        }

        /**
         * All networks are asked to load before the timer starts, so the 4 seconds count from the
         * last request.
         */
        @Override
        protected void onPostExecute(List<AdEntry> result) {
            super.onPostExecute(result);
            try {
                adList = result;
                for(int x = 0; x < adList.size(); x++) {
                    AdEntry adEntry = adList.get(x);
                    callAdNetwork(adEntry);
                }
                startTimer();
            }
            catch (Exception ex){
                LogUtil.write_Log("","AsyncTask onPostExecute Error");
                ex.printStackTrace();
            }
        }
        /**
         * Also runs when the cancel comes from elsewhere; isHouseAd is then false and nothing is
         * reported.
         */
        @Override
        protected void onCancelled() {
            if(isHouseAd) {
                try {
                    LogUtil.write_Log("","Fail Load AD");
                    mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the request log first, then registers the entry in mBiddingMap before the network's
     * loadReward runs, so the load callback can find its floor price.
     */
    private void callAdNetwork(AdEntry adEntry) {
        String adtype = adEntry.getAdtype();
        String EntryId = getEntryId(adEntry);
        LogUtil.write_Log("","callAdNetwork");
        ConnectionUtil.send_Log(mActivity, ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_REQ.getName(), adEntry);

        int adIdx = -1;
        switch (adtype) {
            case ADS.AD_GOOGLE_ADMOB:
                adIdx = 0;
                break;
            case ADS.AD_GOOGLE_ADMANAGER:
                adIdx = 1;
                break;
            case ADS.AD_ADOP_REWARD:
                adIdx = 2;
                break;
            case ADS.AD_ADCOLONY:
                adIdx = 3;
                break;
            case ADS.AD_FACEBOOK:
                adIdx = 4;
                break;
            case ADS.AD_MOPUB:
                adIdx = 5;
                break;
        }
        BiddingRewardEntry BiddingAdNetworkEntry = new BiddingRewardEntry();
        BiddingAdNetworkEntry.setEntryId(EntryId);
        BiddingAdNetworkEntry.setFloorPrice(adEntry.getPrice());
        mBiddingMap.put(EntryId, BiddingAdNetworkEntry);
        switch (adIdx) {
            case 0:
                AdnetworkGoogleAdMob = new RewardGoogleAdMob();
                BiddingAdNetworkEntry.setAdnetworkGoogleAdMob(AdnetworkGoogleAdMob);
                AdnetworkGoogleAdMob.loadReward(mReward, adEntry, mReward.adOpt, mReward.labelInfo);
                break;
            case 1:
                AdNetworkGoogleAdManager = new RewardGoogleAdManager();
                BiddingAdNetworkEntry.setAdNetworkGoogleAdManager(AdNetworkGoogleAdManager);
                AdNetworkGoogleAdManager.loadReward(mReward, adEntry, mReward.adOpt, mReward.labelInfo);
                break;
            case 2:
                AdNetworkAdop = new RewardAdop();
                BiddingAdNetworkEntry.setAdNetworkAdop(AdNetworkAdop);
                AdNetworkAdop.loadReward(mReward, adEntry, mReward.adOpt, mReward.labelInfo);
                break;
            case 3:
                AdNetworkAdColony = new RewardAdColony();
                BiddingAdNetworkEntry.setAdNetworkAdColony(AdNetworkAdColony);
                AdNetworkAdColony.loadReward(mReward, adEntry, mReward.adOpt, mReward.labelInfo);
                break;
            case 4:
                AdNetworkFacebook = new RewardFacebook();
                BiddingAdNetworkEntry.setAdNetworkFacebook(AdNetworkFacebook);
                AdNetworkFacebook.loadReward(mReward, adEntry, mReward.adOpt, mReward.labelInfo);
                break;
            case 5:
                AdNetworkMoPub = new RewardMopub();
                BiddingAdNetworkEntry.setAdNetworkMoPub(AdNetworkMoPub);
                AdNetworkMoPub.loadReward(mReward, adEntry, mReward.adOpt, mReward.labelInfo);
                break;
            default:
                mReward.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                break;
        }
    }

    /**
     * Forwards only to the Ad Manager, Adop and AdColony loaders, and only when an activity was
     * captured at construction.
     */
    public void onPause() {
        if (mActivity != null) {
            if (AdNetworkGoogleAdManager != null)
                AdNetworkGoogleAdManager.onPause();
            if (AdNetworkAdop != null)
                AdNetworkAdop.onPause();
            if(AdNetworkAdColony != null)
                AdNetworkAdColony.onPause();
        }
    }

    public void onResume() {
        if (mActivity != null) {
            if (AdNetworkGoogleAdManager != null)
                AdNetworkGoogleAdManager.onResume();
            if (AdNetworkAdop != null)
                AdNetworkAdop.onResume();
            if(AdNetworkAdColony != null)
                AdNetworkAdColony.onResume();
        }
    }

    /**
     * Collects load and failure results for the bid and passes the other events straight to the
     * app listener with the placement's zone id.
     */
    class BiddingRewardListener implements BridgeRewardListener {

        @Override
        public void loadAd(AdEntry adConfig) {
            // BaseReward.load on a reward that is loaded already: the won bid is reported again
            if (adConfig == null) {
                if (listener != null)
                    listener.onLoadAd(rewardAdinfo.getZoneid());
                return;
            }
            // Counted even after the bid has ended, so a late load can still reach stopTimer,
            // where bidComplete then does nothing.
            loadCnt++;
            LogUtil.write_Log("","Bidding mBidTimeOver = " + mBidTimeOver);
            if(!mBidTimeOver) {
                String EntryId = getEntryId(adConfig);
                LogUtil.write_Log("","Bidding entryId = " + EntryId);
                // The entry must still be in the map, and its floor price must be a plain integer
                // for parseInt.
                BiddingRewardEntry Ad = (BiddingRewardEntry) mBiddingMap.get(EntryId);
                int adPrice = Integer.parseInt(Ad.getFloorPrice());
                LogUtil.write_Log("","Bidding adPrice = " + adPrice);
                // The strict comparison keeps the earlier of equal bids: loads at prices 100, 250
                // and 250 leave the first 250-priced entry as the winner.
                if (mHighestBidPrice < adPrice) {
                    mHighestBidPrice = adPrice;
                    BiddingAd = Ad;
                }
            }
            // Ends the bid early once every listed entry has loaded.
            if(loadCnt == adList.size())
                stopTimer();
        }

        @Override
        public void showAd() {
            if (listener != null) {
                listener.onShowAd(rewardAdinfo.getZoneid());
            }
        }

        @Override
        public void loadCompleted() {
            if (listener != null) {
                listener.onCompleteAd(rewardAdinfo.getZoneid());
            }
        }

        @Override
        public void loadOpened() {
            if (listener != null) {
                listener.onOpenAd(rewardAdinfo.getZoneid());
            }
        }

        @Override
        public void loadClosed() {
            if (listener != null) {
                listener.onCloseAd(rewardAdinfo.getZoneid());
            }
        }

        @Override
        public void loadClicked() {
            if (listener != null) {
                listener.onClickAd(rewardAdinfo.getZoneid());
            }
        }

        @Override
        public void loadSkipped() {
            if (listener != null) {
                listener.onSkippedAd(rewardAdinfo.getZoneid());
            }
        }

        /**
         * Drops the entry so that a later load for the same id no longer finds it; this neither
         * counts toward loadCnt nor ends the bid.
         */
        @Override
        public void loadFailed(String type, AdEntry adConfig) {
            String EntryId = getEntryId(adConfig);
            mBiddingMap.remove(EntryId);
        }
    }

    /**
     * Joins the network name, floor price and order with underscores, for example name_300_2;
     * bidComplete reads the order back as the third part.
     */
    private String getEntryId(AdEntry entry) {
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(ADS.getNetworkName(entry.getAdtype()));
        idBuilder.append("_");
        idBuilder.append(entry.getPrice());
        idBuilder.append("_");
        idBuilder.append(entry.getOrder());

        return idBuilder.toString();
    }

    /**
     * Fires bidComplete 4000 ms after the last load request unless stopTimer has already ended the
     * bid; either way the result is reported only once.
     */
    private void startTimer(){
        LogUtil.write_Log("","Bidding AD Load Timer Start");
        mTimerTask = new TimerTask() {
            public void run() {
                LogUtil.write_Log("","Bidding AD run Timer action");
                // the bid state and the listener belong to the main thread, where the networks report
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        bidComplete();
                    }
                });
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 4000);
    }

    /**
     * Runs from loadAd when every entry has loaded. purge only removes cancelled tasks, so the
     * scheduled task still fires later and finds mBidTimeOver already set. Clearing mTimer makes
     * repeated calls skip bidComplete.
     */
    private void stopTimer(){
        if (mTimer != null){
            LogUtil.write_Log("","Bidding AD Load Timer Stop");
            mTimer.purge();
            mTimer = null;
            bidComplete();
        }
    }

    /**
     * Settles the bid once. A winner marks the reward loaded and calls onLoadAd. With no winner,
     * the reward is marked idle, a no-show is logged and onFailedAd is called.
     */
    private void bidComplete() {
        LogUtil.write_Log("","Bidding AD Load bidComplete");
        String EntryId = null;
        AdEntry adEntry = null;
        String zoneid = "";

        if(!mBidTimeOver) {
            mBidTimeOver = true;
            LogUtil.write_Log("","Bidding Timeout mHighestBidPrice = " + mHighestBidPrice);
            if (BiddingAd != null) {
                EntryId = BiddingAd.getEntryId();
                LogUtil.write_Log("","Bidding Timeout BiddingAd = " + BiddingAd.getEntryId());
            }

            // the entry id ends with the order of the winning ad
            if (EntryId != null) {
                String[] spArray = EntryId.split("_");
                // For the id name_300_2 the third part gives order 2; if two entries share that
                // order, the later one in the list is chosen.
                int idx = Integer.parseInt(spArray[2]);
                for (AdEntry entry : adList) {
                    if (entry.getOrder() == idx)
                        adEntry = entry;
                }
            }else {
                // With no winner, the last entry (the highest order) only supplies the zone id and
                // the no-show log.
                adEntry = adList.get(adList.size() -1);
            }
            zoneid = adEntry.getZoneid();
            if (EntryId != null) {
                // The load log is sent only the first time; a reward that is already loaded keeps
                // its status, but the listener is still told.
                if(!mReward.isLoaded()) {
                    mReward.loadStatus = ADS.LOADSTATUS.LOADED.getName();
                    ConnectionUtil.send_Log(mReward.getContext(), ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_LOAD.getName(), adEntry);
                }

                if (listener != null) {
                    listener.onLoadAd(zoneid);
                }
            } else {
                mReward.loadStatus = ADS.LOADSTATUS.IDLE.getName();
                ConnectionUtil.send_Log(mActivity, ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_NOSHOW.getName(), adEntry);
                if (listener != null)
                    listener.onFailedAd(zoneid);
            }
        }
    }
}
