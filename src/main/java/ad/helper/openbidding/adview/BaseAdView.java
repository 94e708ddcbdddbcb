/*
 * A banner container that asks an ad server which network to use, loads that network's banner, and
 * falls back to a passback ad on failure. load starts a Timer that runs AdidTask repeatedly, while
 * onceLoad runs it a single time. AdidTask fetches the advertising id and starts AdViewTask, which
 * reads JSON into an AdEntry. On the UI thread that entry goes either to callBidmadAd or to
 * callAdNetwork. Network results come back through loadSuccess, loadFailed and loadClicked, which
 * send logs and notify the listener. setAdInfo must come before loading.
 */
package ad.helper.openbidding.adview;

import ad.helper.openbidding.Constant;
import ad.helper.openbidding.OBHLog;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.BaseAdLayout;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.adview.AdViewListener;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.DeviceInfo;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONObject;

public class BaseAdView extends BaseAdLayout {

    /**
     * Created on the first AdMob request and reused by later refreshes.
     */
    private AdViewGoogleAdMob AdNetworkGoogleAdMob = null;

    /**
     * Read by AdViewGoogleAdMob and copied to the passback view, so setChildDirected must be
     * called before loading to take effect.
     */
    protected AdOption adOpt = new AdOption();

    private AdViewListener AdViewListener = null;
    /**
     * Refresh period in milliseconds, 60 000 by default and changed only by setInterval. It is
     * read only when load creates the Timer.
     */
    private long nIntervalTime = 0;
    /**
     * Set by onPause. onResume restarts loading only when this is true, so a resume before any
     * pause does nothing.
     */
    private boolean isFirst = false;
    /**
     * When true, setPlaceCenter skips centering the ad inside its wrapper layout.
     */
    private boolean isPosBanner = false;

    /**
     * mAdViewTask is the most recent request task. mTimer and mTimerTask drive the periodic
     * refresh, and onPause clears all three.
     */
    AdViewTask mAdViewTask;
    Timer mTimer;
    TimerTask mTimerTask;
    /**
     * The passback view now showing, kept so removeAdView can pause and detach it before the next
     * ad is placed.
     */
    private com.prilatec.sdk.adview.BaseAdView bidmadAdView = null;
    private DeviceInfo info;
    protected AdEntry mAdinfo;
    /**
     * mLoadView is the network's ad view and mLoadLayout is the wrapper that setPlaceCenter built
     * around it. Both are detached on the next placement.
     */
    private View mLoadView;
    private RelativeLayout mLoadLayout;
    /**
     * The Activity is kept for building the passback view, while this layout itself is built on
     * the application context.
     */
    private Activity mActivity;


    public BaseAdView(Activity activity) {
        super(activity.getApplicationContext());
        mActivity = activity;

        // 60 seconds expressed in milliseconds.
        nIntervalTime = 60 * 1000;

        initUI();
    }

    public void setAdInfo(String strID) {
        // Replaces the current entry. AdidTask writes into mAdinfo and loadFailed reads it, so a
        // null entry here would make those steps throw.
        mAdinfo = new AdEntry(strID);
    }

    public void setChildDirected(boolean tag) {
        adOpt.setChildDirected(tag);
    }

    protected void setPosBanner(boolean tag) {
        isPosBanner =  tag;
    }

    protected void initUI() {

        try {
            // Device info supplies the country code that goes into the ad request URL. A failure
            // here is only logged.
            info = new DeviceInfo(getContext());
            info.getDeviceInfo();

            MobileAds.initialize(getContext());
        } catch (Exception e) {
            OBHLog.write(Constant.LOG_NAME, "BaseAdView initUI error : " + e.toString());
        }
    }

    public void load() {
        try {
            // Both null checks make repeated load calls harmless: the task and the timer are
            // created and scheduled once, until onPause clears them.
            if (null == mTimerTask) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        new AdidTask().execute();
                    }
                };
            }

            if (null == mTimer) {
                mTimer = new Timer();
                // The first run starts at once (delay 0), then repeats every nIntervalTime ms on
                // the timer thread, and each run starts a new AdidTask.
                mTimer.scheduleAtFixedRate(mTimerTask, 0, nIntervalTime);
            }

        } catch (Exception e) {
            OBHLog.write(Constant.LOG_NAME, "BaseAdView load error : " + e.toString());
        }
    }

    public void onceLoad() {
        try {
            new AdidTask().execute();

        } catch (Exception e) {
            OBHLog.write(Constant.LOG_NAME, "BaseAdView onceLoad error : " + e.toString());
        }

    }

    /**
     * Takes seconds and clamps the value to 60–120, then stores it in milliseconds. For example,
     * 30 gives 60 000, 90 gives 90 000 and 200 gives 120 000. It only affects a timer created
     * after the call.
     */
    public void setInterval(int interval) {
        int nCurrentInterval = 60;

        if (interval > nCurrentInterval * 2) {
            nIntervalTime = nCurrentInterval * 2 * 1000;
        } else if (interval < nCurrentInterval) {
            nIntervalTime = nCurrentInterval * 1000;
        } else {
            nIntervalTime = interval * 1000;
        }
    }

    /**
     * Clears whatever ad is showing before a new one goes in, whether that is the passback view or
     * a network view with its wrapper.
     */
    private void removeAdView() {
        // 초기화
        if (null != bidmadAdView) {
            bidmadAdView.onPause();
            removeView(bidmadAdView);
        }

        // Google Mediation remove
        if (mLoadView != null) {
            // The network view is detached from its own parent (the wrapper layout), and the
            // wrapper is then detached from this container below.
            ViewParent parent = mLoadView.getParent();
            if (parent != null) {
                OBHLog.write(Constant.LOG_NAME, "banner AD removeView.");
                ((ViewGroup) parent).removeView(mLoadView);
            }
        }

        // Google Mediation remove
        if (mLoadLayout != null) {
            ViewParent parent = mLoadLayout.getParent();
            if (parent != null) {
                OBHLog.write(Constant.LOG_NAME, "banner AD remove Layout.");
                ((ViewGroup) parent).removeView(mLoadLayout);
            }
        }

    }

    protected View setPlaceCenter(View obj, AdEntry _entry) {
        removeAdView();

        // Width and height arrive as dp strings and are scaled by screen density. For example, 320
        // dp at density 2.0 gives 640 px. A non-numeric value throws NumberFormatException.
        int width = (int) (Integer.parseInt(_entry.getWidth()) * getContext().getResources().getDisplayMetrics().density);
        int height = (int) (Integer.parseInt(_entry.getHeight()) * getContext().getResources().getDisplayMetrics().density);

        RelativeLayout alignLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams layoutParam1 = new RelativeLayout.LayoutParams(width, height);

        if (!isPosBanner) {
            alignLayout.setGravity(Gravity.CENTER);
            OBHLog.write(Constant.LOG_NAME, "BaseAdView isPosBanner : false");
        }

        alignLayout.setLayoutParams(layoutParam1);
        alignLayout.addView(obj);

        // Remembered so the next removeAdView can detach both.
        mLoadView = obj;
        mLoadLayout = alignLayout;

        return alignLayout;
    }

    public void setAdViewListener(AdViewListener adViewListener) {
        AdViewListener = adViewListener;
    }

    public AdViewListener getAdViewListener() {
        return AdViewListener;
    }

    protected void loadSuccess(AdEntry _entry) {
        // Sends a banner load log first, then notifies the listener if one is set.
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_BANNER.getName(), ADS.LOGTYPE.TYPE_LOAD.getName(), _entry);

        if (null != AdViewListener) {
            AdViewListener.onLoadAd();
        }
    }

    protected void loadClicked(AdEntry _entry) {
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_BANNER.getName(), ADS.LOGTYPE.TYPE_CLICK.getName(), _entry);

        if (null != AdViewListener) {
            AdViewListener.onClickAd();
        }
    }

    protected void loadFailed(String reason, AdEntry __adinfo) {

        // Each failure sends two logs: the given reason (fail or no fill), then a no-show.
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_BANNER.getName(), reason, __adinfo);
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_BANNER.getName(), ADS.LOGTYPE.TYPE_NOSHOW.getName(), __adinfo);

        // If the current entry has a non-empty passback, the fallback ad is loaded instead of
        // reporting failure. The listener hears onFailedAd only when there is no passback.
        if (!mAdinfo.getPassback().isEmpty()) {
            callBidmadAd(this, mAdinfo);
        } else {
            if (null != AdViewListener) {
                AdViewListener.onFailedAd();
            }
        }
    }

    protected void loadClose() {
        // Google Mediation Close...
    }
    /**
     * Replaces the current ad with a nested SDK banner for the given entry's passback id and
     * copies the child-directed flag. The relay listener reads this view's listener each time a
     * callback fires, so a listener set later is still reached.
     */
    private void callBidmadAd(BaseAdView baseOBAdView, AdEntry __adinfo) {

        removeAdView();

        com.prilatec.sdk.adview.BaseAdView bidmadView = new com.prilatec.sdk.adview.BaseAdView(getCurrentActivity());
        bidmadView.setAdInfo(__adinfo.getPassback());
        bidmadView.setChildDirected(adOpt.isChildDirected());
        bidmadView.onceLoad();
        addView(bidmadView);
        bidmadView.setAdViewListener(new AdViewListener() {
            @Override
            public void onLoadAd() {
                if (null != baseOBAdView.getAdViewListener()) {
                    baseOBAdView.getAdViewListener().onLoadAd();
                }
            }

            @Override
            public void onFailedAd() {
                if (null != baseOBAdView.getAdViewListener()) {
                    baseOBAdView.getAdViewListener().onFailedAd();
                }
            }

            @Override
            public void onClickAd() {
                if (null != baseOBAdView.getAdViewListener()) {
                    baseOBAdView.getAdViewListener().onClickAd();
                }
            }
        });

        // Stored so removeAdView can pause and detach it before the next ad is placed.
        bidmadAdView = bidmadView;
    }

    /**
     * Stops the refresh cycle. It pauses and then destroys the AdMob view, cancels the latest
     * request task, and cancels and purges the timer. All three references are nulled so that load
     * builds fresh ones. isFirst records that a pause happened.
     */
    public void onPause() {
        OBHLog.write(Constant.LOG_NAME, "onPause : " + (null != getContext()));
        if (null != getContext()) {
            isFirst = true;

            if (null != AdNetworkGoogleAdMob)
                AdNetworkGoogleAdMob.onPause();

            if (null != AdNetworkGoogleAdMob)
                AdNetworkGoogleAdMob.onDestroy();

            if (null != mAdViewTask) {
                mAdViewTask.cancel(true);
                mAdViewTask = null;
            }

            if (null != mTimerTask) {
                mTimerTask.cancel();
                mTimerTask = null;
            }

            if (null != mTimer) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
        }
    }

    /**
     * Acts only after an earlier onPause. It runs onPause again to clear anything left running,
     * and since that leaves mAdViewTask null, load is then called.
     */
    public void onResume() {
        // Google Mediation Resume
        if (null != getContext()) {
            if (isFirst) {
                onPause();

                if (null == mAdViewTask) {
                    load();
                } else {
                    if (mAdViewTask.isCancelled())
                        load();
                }
            }
        }
    }

    /**
     * Sends a request log, then dispatches on the server's adtype string. Only the AdMob constant
     * is handled; any other type sends the log and loads nothing.
     */
    private void callAdNetwork(String ADTYPE, AdEntry __adinfo) {
        // 네트워크 리퀘스트 로그 발송
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_BANNER.getName(), ADS.LOGTYPE.TYPE_REQ.getName(), __adinfo);

        switch (ADTYPE) {
            case ADS.AD_GOOGLE_ADMOB: {
                if (null == AdNetworkGoogleAdMob)
                    AdNetworkGoogleAdMob = new AdViewGoogleAdMob();
                AdNetworkGoogleAdMob.loadAdview(this, __adinfo);
            }
            break;
        }
    }

    public Activity getCurrentActivity() {
        return mActivity;
    }

    /**
     * Fetches the ad configuration on a background thread and hands the new entry to the UI
     * thread. The zone id and advertising id are copied from the source entry, because the new
     * entry starts empty.
     */
    private class AdViewTask extends AsyncTask<Void, Void, AdEntry> {
        private String _url;
        private Context mContext;
        private String _zoneid = "";
        private String _realzoneid = "";
        private String _adid = "";

        /**
         * Key names read from each object inside the response's ads map.
         */
        private static final String ADCODE = "adcode";
        private static final String PUBID = "pubid";
        private static final String PASSBACK = "passback";
        private static final String ADTYPE = "adtype";
        private static final String ADVIDX = "advidx";
        private static final String AREAIDX = "areaidx";
        private static final String ADWEIGHT = "adweight";
        private static final String ORDER = "order";
        private static final String WIDTH = "width";
        private static final String HEIGHT = "height";
        private static final String PRICE = "adv_price";
        private static final String PUBLISHERCODE = "publisher_code";
        private static final String MEDIACODE = "media_code";
        private static final String SECTIONCODE = "section_code";

        public AdViewTask(String __url, Context context, AdEntry _entry) {
            _url = __url;
            mContext = context;
            _zoneid = _entry.getZoneid();
            _adid = _entry.getAdid();
        }

        @Override
        protected AdEntry doInBackground(Void... params) {
            AdEntry adlog = null;
            List<AdEntry> ads_list = new ArrayList<AdEntry>();
            int order = 0;

            try {
                // The URL was built by ConnectionUtil.makeUrl from mAdinfo and the upper-cased
                // country code.
                JSONObject json = ConnectionUtil.getJSONFromUrl(_url);

                OBHLog.write(Constant.LOG_NAME, "AD_URL : " + _url);

                if (null == json) {
                    cancel(true);
                }

                if (!json.getString("command").equals("ok")) {
                    cancel(true);
                }

                // ADS
                JSONObject ads = json.getJSONObject("ads");

                // Hash UUID
                UUID uuid = UUID.randomUUID();
                // A fresh UUID per request tags this entry's logs.
                String uuid_to_string = uuid.toString();
                String strAdcode = "";
                String strAdtype = "";
                String strAdvidx = "";
                String strAreaidx = "";
                String strAdweight = "";
                String strPubid = "";

                String strWidth = "";
                String strHeight = "";
                String strPrice = "";
                String strPublishercode = "";
                String strMediacode = "";
                String strSectioncode = "";
                String strPassback = "";

                // First pass: each entry with order 1 sets its areaidx as the real zone id. If
                // several have order 1, the last one iterated wins; if none does, the id stays
                // empty.
                Iterator<String> keys = ads.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject list = ads.getJSONObject(key);
                    if (list.has(AREAIDX) && list.has(ORDER)) {
                        int o = list.getInt(ORDER);
                        if (1  == o) {
                            _realzoneid = list.getString(AREAIDX);
                        }
                    }
                }
                // Second pass restarts the iterator and builds an AdEntry from only the first
                // entry it yields. Any other entries are ignored.
                keys = ads.keys();

                if (keys.hasNext()) {
                    JSONObject list = ads.getJSONObject(keys.next());

                    // Missing keys keep their empty-string defaults, and order stays 0.
                    if (list.has(ADCODE)) {
                        strAdcode = list.getString(ADCODE);
                    }

                    if (list.has(PUBID)) {
                        strPubid = list.getString(PUBID);
                    }

                    if (list.has(PASSBACK)) {
                        strPassback = list.getString(PASSBACK);
                    }

                    if (list.has(ADTYPE)) {
                        strAdtype = list.getString(ADTYPE);
                    }

                    if (list.has(ADVIDX)) {
                        strAdvidx = list.getString(ADVIDX);
                    }

                    if (list.has(AREAIDX)) {
                        strAreaidx = list.getString(AREAIDX);
                    }

                    if (list.has(ADWEIGHT)) {
                        strAdweight = list.getString(ADWEIGHT);
                    }

                    if (list.has(ORDER)) {
                        order = list.getInt(ORDER);
                    }

                    if (list.has(WIDTH)) {
                        strWidth = list.getString(WIDTH);
                    }

                    if (list.has(HEIGHT)) {
                        strHeight = list.getString(HEIGHT);
                    }

                    if (list.has(PRICE)) {
                        strPrice = list.getString(PRICE);
                    }

                    if (list.has(PUBLISHERCODE)) {
                        strPublishercode = list.getString(PUBLISHERCODE);
                    }

                    if (list.has(MEDIACODE)) {
                        strMediacode = list.getString(MEDIACODE);
                    }

                    if (list.has(SECTIONCODE)) {
                        strSectioncode = list.getString(SECTIONCODE);
                    }

                    adlog = new AdEntry("");
                    adlog.setAdid(_adid);
                    adlog.setZoneid(_zoneid);
                    adlog.setUuid(uuid_to_string);
                    adlog.setWidth(strWidth);
                    adlog.setHeight(strHeight);
                    adlog.setAdcode(strAdcode);
                    adlog.setPubid(strPubid);
                    adlog.setAdtype(strAdtype);
                    adlog.setAdvidx(strAdvidx);
                    adlog.setAreaidx(strAreaidx);
                    adlog.setOrder(order);
                    // This is the size key that AdViewGoogleAdMob matches on. For example, "320"
                    // and "100" give "320x100".
                    adlog.setbSize(strWidth + "x" + strHeight);
                    adlog.setPrice(strPrice);
                    adlog.setPublishercode(strPublishercode);
                    adlog.setMediacode(strMediacode);
                    adlog.setSectioncode(strSectioncode);
                    adlog.setRealzoneid(_realzoneid);
                    adlog.setPassback(strPassback);
                    ads_list.add(adlog);
                } else {
                    // An empty ads object cancels the task, so onCancelled reports failure instead
                    // of onPostExecute running.
                    cancel(true);
                }


            } catch (Exception e) {
                // Any network or parse error nulls the result and cancels the task, which routes
                // to onCancelled.
                adlog = null;
                ads_list = null;
                cancel(true);
            }

            OBHLog.write(Constant.LOG_NAME, "BaseAdView log : " + adlog);


            return adlog;
        }

        /**
         * Runs on the UI thread, and only when the task was not cancelled. An ad code containing
         * "passBidmad" goes straight to the passback view; otherwise adtype selects the network.
         * Exceptions are only logged, so no listener callback follows them.
         */
        @Override
        protected void onPostExecute(AdEntry result) {
            super.onPostExecute(result);

            try {
                // mAdinfo becomes the server's entry, so a later loadFailed reads this entry's
                // passback.
                mAdinfo = result;
                if (result.getAdcode().contains("passBidmad")) {
                    callBidmadAd(BaseAdView.this, result);
                } else {
                    String adtype = result.getAdtype();
                    callAdNetwork(adtype, result);
                }

            } catch (Exception e) {

                OBHLog.write(Constant.LOG_NAME, "AsyncTask onPostExecute Error : " + e.toString());
                e.printStackTrace();
            }
        }


        /**
         * Reached when doInBackground cancels or onPause cancels the task. In either case the
         * listener, if set, gets onFailedAd.
         */
        @Override
        protected void onCancelled() {
            try {
                OBHLog.write(Constant.LOG_NAME, "Fail Load AD");
                if (null != AdViewListener) {
                    AdViewListener.onFailedAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the advertising id off the UI thread, then starts the ad request with it. A lookup
     * error is logged and leaves the id as an empty string.
     */
    private class AdidTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String reuslt = "";

            try {
                reuslt = Common.getADID(getContext());
            } catch (Exception ex) {
                OBHLog.write(Constant.LOG_NAME, "Adid Check Fail : " + ex.getMessage());
            }

            return reuslt;
        }

        @Override
        protected void onPostExecute(String result) {
            // The id is stored in the current entry before the URL is built, so both the request
            // URL and the new task carry it.
            mAdinfo.setAdid(result);
            // mAdViewTask is replaced on every run, so onPause cancels only the latest one.
            mAdViewTask = new AdViewTask(ConnectionUtil.makeUrl(mAdinfo, info.getCountry().toUpperCase()), getContext(), mAdinfo);
            mAdViewTask.execute();
        }
    }

}
