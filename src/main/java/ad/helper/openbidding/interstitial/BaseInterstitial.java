/*
 * Runs one interstitial ad request through two background tasks and routes the result to an ad
 * network. load() or start() moves loadStatus from IDLE to LOADING and starts AdidTask, which
 * reads the advertising ID; its onPostExecute builds the request URL and starts InterstitialTask,
 * which fetches the JSON ad list. The first entry parsed becomes adinfo and picks the route: an
 * adcode containing "passBidmad" goes to the SDK's own interstitial, the AdMob adtype goes to
 * InterstitialGoogleAdMob, and any other adtype fails. The network classes call back into loadAd,
 * showAd, loadFailed and loadClose, which update loadStatus, send logs and forward to the
 * registered InterstitialListener. setAdInfo must be called before load, since both tasks read
 * adinfo.
 */
package ad.helper.openbidding.interstitial;

import ad.helper.openbidding.OBHLog;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.BaseAdLayout;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.interstitial.InterstitialListener;
import com.prilatec.sdk.userinfo.DeviceInfo;
import com.google.android.gms.ads.MobileAds;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

public class BaseInterstitial extends BaseAdLayout {

    private static final String LOG_TAG = "AdmobOpenBiddingHeler";

    // Ad Mob
    private InterstitialGoogleAdMob AdNetworkGoogleAdMob = null;

    protected AdEntry	adinfo;					// 광고 정보를 저장하는 객체
    protected AdOption	adOpt		= new AdOption();

    private InterstitialListener InterstitialListener			= null;				    //AD Listener
    private Activity	mActivity;
    /**
     * Reset to "-1" at the start of each request; InterstitialGoogleAdMob sets it to its adtype
     * once an ad loads, so show() picks AdMob, while any other value falls back to
     * mBidmadInterstitial.
     */
    protected String	 nSuccesCode = "-1";
    private InterstitialTask 			 mInterstitialTask;                          // Interstitial 광고 요청 태스크
    /**
     * Fallback interstitial from the SDK, created by callBidmadAd for a passback or a "passBidmad"
     * adcode; its listener keeps loadStatus in step with its own load, show and failure.
     */
    private com.prilatec.sdk.interstitial.BaseInterstitial 	 mBidmadInterstitial;
    protected String directNo;
    /**
     * Holds an ADS.LOADSTATUS name: IDLE lets load() start a request, LOADING makes a second
     * load() do nothing, LOADED makes isLoaded() true; it returns to IDLE on show, failure or
     * cancel.
     */
    private String      loadStatus      = ADS.LOADSTATUS.IDLE.getName();

    private DeviceInfo info;

    public BaseInterstitial(Activity activity){
        // The layout is built on the application context, while the activity is kept separately
        // because full-screen ads are shown on it.
        super(activity.getApplicationContext());
        mActivity = activity;
        initUI();
    }

    /**
     * Builds a new AdEntry from the info string, replacing any earlier one; this must run before
     * load() because AdidTask writes the ADID into adinfo.
     */
    public void setAdInfo(String info) {
        adinfo = new AdEntry(info);
        directNo = adinfo.getDirectNo();
    }

    public void setChildDirected(boolean _childDirected) {
        // Options kept in adOpt are applied to the AdMob request and copied onto the fallback
        // interstitial.
        adOpt.setChildDirected(_childDirected);
    }

    public void setMute(boolean _isMute) {
        adOpt.setMute(_isMute);
    }
    // region initUI
    protected void initUI() {
        // Reads device data into info, which AdidTask later uses for the country code in the
        // request URL; errors here are only logged.
        try {
            info = new DeviceInfo(getContext());
            info.getDeviceInfo();

            // The Mobile Ads SDK is initialized once the layout is built, ahead of any AdMob
            // request.
            MobileAds.initialize(getContext());

            OBHLog.write(LOG_TAG,  "BaseInterstitial Interstitial");
        } catch (Exception e) {
            OBHLog.write(LOG_TAG,  "BaseInterstitial initUI error : " + e.toString());
        }

    }
    // endregion

    // region load
    /**
     * 광고를 호출하는 함수.
     */
    public void load() {
        try{
            // Non-direct means an AdMob ad that loads calls loadAd and waits for show() instead of
            // showing at once.
            adOpt.setDirect(false);

            // Only an idle instance starts a new request; if an ad is already loaded, loadAd runs
            // again, which re-sends onLoadAd to the listener without a second load log; while
            // loading, the call does nothing.
            if(loadStatus.equals(ADS.LOADSTATUS.IDLE.getName())){
                loadStatus = ADS.LOADSTATUS.LOADING.getName();
                new AdidTask(this).execute();
            }else{
                if(isLoaded()){
                    loadAd();
                }
            }
        } catch (Exception e) {
            OBHLog.write(LOG_TAG,  "BaseInterstitial load error : " + e.toString());
        }
    }

    /**
     * Direct 광고를 호출하는 함수
     */
    @Deprecated
    public void start() {
        try{
            // Same flow as load() but with direct set, so an AdMob ad is shown as soon as it
            // loads.
            adOpt.setDirect(true);

            if(loadStatus.equals(ADS.LOADSTATUS.IDLE.getName())){
                loadStatus = ADS.LOADSTATUS.LOADING.getName();
                new AdidTask(this).execute();
            }else{
                if(isLoaded()){
                    loadAd();
                }
            }
        } catch (Exception e) {
            OBHLog.write(LOG_TAG,  "BaseInterstitial start error : " + e.toString());
        }
    }
    // endregion

    // region load
    // Adid 얻어오는 사용자 쓰레드
    @SuppressWarnings("rawtypes")
    private class AdidTask extends AsyncTask<Void, Void, String> {
        final Object layout;

        public AdidTask(Object loader) {
            layout	= loader;
        }

        @Override protected String doInBackground(Void... params) {
            String adid = "";
            // A failure to read the ID is logged and the empty string is returned, so the request
            // goes ahead without an ADID.
            try {
                adid = com.prilatec.sdk.Common.getADID(getContext());
            } catch (Exception e) {
                OBHLog.write(LOG_TAG,  "ARPMLabel Adid Check Fail : " + e.getMessage());
            }
            return adid;
        }

        @SuppressWarnings({ "unchecked" })
        @Override protected void onPostExecute(String result) {
            adinfo.setAdid(result);
            // Resetting to "-1" keeps show() off the AdMob branch until this request's AdMob ad
            // loads.
            nSuccesCode = "-1";
            // The device country is upper-cased before it goes into the URL.
            mInterstitialTask = new InterstitialTask(ConnectionUtil.makeUrl(adinfo, info.getCountry().toUpperCase()), adinfo);
            mInterstitialTask.execute();
        } // end onPostExecute()
    } // end AdidTask



    /**
     * Downloads the ad list JSON and turns its first entry into a new AdEntry; onPostExecute then
     * routes it, or onCancelled reports failure.
     */
    private class InterstitialTask extends AsyncTask<Void, Void, AdEntry> {

        // 서버로 부터 response 를 받았을 때 각 필드를 나타내는 키 문자열
        static final String ADTYPE_2 = "adtype";
        static final String AREAIDX = "areaidx";
        static final String PRICE = "adv_price";
        static final String ORDER = "order";
        static final String WIDTH = "width";
        static final String HEIGHT = "height";
        static final String PASSBACK = "passback";
        static final String PUBID = "pubid";

        static final String ADCODE = "adcode";
        static final String ADUNITID = "ad_unit_id";
        static final String ADWEIGHT = "adweight";
        static final String ADVIDX = "advidx";



        /**
         * _realzoneid comes from the entry whose order is 1, which need not be the entry that is
         * finally used.
         */
        private String _url, _zoneid = "", _realzoneid = "", _adid = "";
        private          Context mContext = getContext();

        public InterstitialTask(String url, AdEntry adinfo) {
            this._url 	  = url;
            this._zoneid  = adinfo.getZoneid();
            this._adid	  = adinfo.getAdid();
        }

        @Override protected AdEntry doInBackground(Void... params) {
            AdEntry responseList = null;

            String adcode = "", uuid = "";
            String adtype = "";
            String pubid = "";
            String advidx = "";
            String areaidx = "";
            String adweight = "";
            String price = "";
            String passback = "";
            int order = 0;

            String width = "", height = "";

            try {
                JSONObject object = ConnectionUtil.getJSONFromUrl(_url);
                OBHLog.write(LOG_TAG,  "AD_URL : " + _url);

                // cancel(true) does not return from this method; it makes AsyncTask call
                // onCancelled instead of onPostExecute once doInBackground ends.
                if (null == object) cancel(true);

                // The response must carry command "ok"; any other value cancels the request.
                if (!object.getString("command").equals("ok")) cancel(true);

                JSONObject jsonAds = object.getJSONObject("ads");


                // One random UUID is made per request and stored on the entry built below.
                uuid = UUID.randomUUID().toString();

                Iterator<String> iter = jsonAds.keys();
                // First pass over all entries: each one with order 1 overwrites _realzoneid, so
                // the last such entry wins; with none, it stays empty.
                while (iter.hasNext()) {
                    JSONObject child = jsonAds.getJSONObject((String) iter.next());

                    if (child.has(AREAIDX) && child.has(ORDER)) {
                        if (child.getInt(ORDER) == 1)
                            _realzoneid = child.getString(AREAIDX);
                    }
                }

                iter = jsonAds.keys();
                // An empty ads object cancels the request, so onCancelled reports the failure.
                if (!iter.hasNext()) {
                    cancel(true);
                }

                // Second pass reads only the first key the iterator returns, since the break below
                // ends the loop; missing fields default to an empty string, or 0 for order.
                for (; iter.hasNext(); ) {
                    JSONObject child = jsonAds.getJSONObject((String) iter.next());

                    /**
                     * 사용 변수
                     * adcode --> ad network 코드
                     * pubid --> media id
                     * passback --> passback
                     * adtype --> ad network type
                     * advidx --> ad network idx
                     * areaidx --> area idx
                     * adweight --> adweight
                     * order --> order
                     * width --> width
                     * height --> height
                     * adv_price --> adv_price
                     */
                    adcode = (child.has(ADCODE) ? child.getString(ADCODE) : "");
                    pubid = (child.has(PUBID) ? child.getString(PUBID) : "");
                    passback = (child.has(PASSBACK) ? child.getString(PASSBACK) : "");
                    adtype = (child.has(ADTYPE_2) ? child.getString(ADTYPE_2) : "");
                    advidx = (child.has(ADVIDX) ? child.getString(ADVIDX) : "");
                    areaidx = (child.has(AREAIDX) ? child.getString(AREAIDX) : "");
                    adweight = (child.has(ADWEIGHT) ? child.getString(ADWEIGHT) : "");
                    order = (child.has(ORDER) ? child.getInt(ORDER) : 0);
                    width = (child.has(WIDTH) ? child.getString(WIDTH) : "");
                    height = (child.has(HEIGHT) ? child.getString(HEIGHT) : "");
                    price = (child.has(PRICE) ? child.getString(PRICE) : "");

                    // The entry also carries the request's zone ID and ADID, because adinfo is
                    // replaced by it entirely in onPostExecute.
                    responseList = new AdEntry("");
                    responseList.setAdid(_adid);
                    responseList.setZoneid(_zoneid);
                    responseList.setUuid(uuid);
                    responseList.setWidth(width);
                    responseList.setHeight(height);
                    responseList.setAdcode(adcode);
                    responseList.setPubid(pubid);
                    responseList.setAdtype(adtype);
                    responseList.setAdvidx(advidx);
                    responseList.setAreaidx(areaidx);
                    responseList.setOrder(order);
                    responseList.setPrice(price);
                    responseList.setRealzoneid(_realzoneid);
                    responseList.setPassback(passback);

                    break;
                }
            } catch (Exception e) {
                // Any JSON or network exception cancels the task, so onPostExecute never sees a
                // partly built entry.
                cancel(true);
            }

            OBHLog.write(LOG_TAG,  "BaseInterstitial log : " + responseList);

            return responseList;
        }

        @SuppressWarnings({ "unchecked"})
        @Override protected void onPostExecute(AdEntry _response) {
            super.onPostExecute(_response);
            try {

                // Views from an earlier ad are cleared before adinfo is replaced by the parsed
                // entry.
                removeAllViews();
                adinfo = _response;

                // An adcode containing "passBidmad" skips the ad networks and loads the SDK's
                // interstitial with this entry's passback; otherwise adtype picks the network.
                if (adinfo.getAdcode().contains("passBidmad")) {
                    callBidmadAd(BaseInterstitial.this, adinfo);
                } else {
                    String adtype = adinfo.getAdtype();
                    //Start AD network
                    BaseInterstitial.this.callAdNetwork(adtype);
                }

            } catch (Exception e) {
                OBHLog.write(LOG_TAG,  "AsyncTask onPostExecute Error");
                e.printStackTrace();
            }
        }

        /**
         * Logs a failure with the current adinfo, which still holds the request info and ADID,
         * returns to IDLE so load() can retry, and tells the listener.
         */
        @Override protected void onCancelled() {
            try {
                OBHLog.write(LOG_TAG,  "Fail Load AD");
                ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_FAIL.getName(), adinfo);
                loadStatus = ADS.LOADSTATUS.IDLE.getName();

                if(InterstitialListener != null) InterstitialListener.onFailedAd();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    public boolean isLoaded(){
        if(loadStatus.equals(ADS.LOADSTATUS.LOADED.getName())){
            return true;
        }
        return false;
    }

    /**
     * Picks the ready ad by nSuccesCode: the AdMob wrapper shows its held ad, while any other
     * value shows the fallback only if it exists and reports loaded; otherwise nothing happens.
     */
    public void show() {
        switch (nSuccesCode){
            case InterstitialGoogleAdMob.ADTYPE_AD_MOB:
                AdNetworkGoogleAdMob.Show();
                break;

            default:
                if(mBidmadInterstitial != null){
                    if (mBidmadInterstitial.isLoaded()){
                        mBidmadInterstitial.show();
                    }
                }
                break;
        }
    }

    /**
     * 리스너를 설정하는 함수.
     * @param listener InterstitialListener
     */
    public void setInterstitialListener(InterstitialListener listener){
        this.InterstitialListener = listener;
    }

    public InterstitialListener getInterstitialListener(){
        return this.InterstitialListener;
    }

    /**
     * 광고 준비 완료시 사용되는 함수
     */
    protected void loadAd(){
        // The load log is sent only on the change into LOADED, so a repeat call from load()
        // notifies the listener again without a duplicate log.
        if (!isLoaded()) {
            loadStatus = ADS.LOADSTATUS.LOADED.getName();
            ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_LOAD.getName(), adinfo);
        }

        if(InterstitialListener != null) InterstitialListener.onLoadAd();
    }

    /**
     * 광고 보여줄때 사용되는 함수
     */
    protected void showAd(){
        // Going back to IDLE at show time lets the next load() start a fresh request.
        loadStatus = ADS.LOADSTATUS.IDLE.getName();
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_SHOW.getName(), adinfo);

        if(InterstitialListener != null) InterstitialListener.onShowAd();

    }
    /**
     * 광고 로드 실패시 사용하는 함수
     * @param logType 로그 결과 문자열
     */
    protected void loadFailed(String logType){

        // Logs the given result type and a no-show; with no passback the request ends in IDLE with
        // onFailedAd, otherwise the passback goes to the fallback interstitial and loadStatus
        // stays LOADING until its callbacks arrive.
        removeAllViews();

        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), logType, adinfo);
        OBHLog.write(LOG_TAG,  "adinfo.getPassback() Interstitial : " + adinfo.getPassback());
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_NOSHOW.getName(), adinfo);

        if(adinfo.getPassback().isEmpty()){
            loadStatus = ADS.LOADSTATUS.IDLE.getName();
            if(InterstitialListener != null) InterstitialListener.onFailedAd();
        }else{
            callBidmadAd(this, adinfo);
        }
    }

    private void callBidmadAd(final BaseInterstitial ivLayout, AdEntry _response) {
        // The fallback gets the held activity, the passback string as its ad info and the same
        // mute and child options as this instance.
        mBidmadInterstitial = new com.prilatec.sdk.interstitial.BaseInterstitial(getCurrentActivity());
        mBidmadInterstitial.setAdInfo(_response.getPassback());
        mBidmadInterstitial.setChildDirected(adOpt.isChildDirected());
        mBidmadInterstitial.setMute(adOpt.isMute());

        // Each callback looks up ivLayout's listener when it fires, so a listener set after the
        // request still receives the events.
        mBidmadInterstitial.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onLoadAd() {
                // The fallback's load sets LOADED directly, without the load log that loadAd
                // sends.
                loadStatus = ADS.LOADSTATUS.LOADED.getName();
                if (ivLayout.getInterstitialListener() != null) ivLayout.getInterstitialListener().onLoadAd();
            }

            @Override
            public void onShowAd() {
                loadStatus = ADS.LOADSTATUS.IDLE.getName();
                if (ivLayout.getInterstitialListener() != null) ivLayout.getInterstitialListener().onShowAd();
            }

            @Override
            public void onFailedAd() {
                loadStatus = ADS.LOADSTATUS.IDLE.getName();
                if (ivLayout.getInterstitialListener() != null) ivLayout.getInterstitialListener().onFailedAd();
            }

            @Override
            public void onCloseAd() {
                if (ivLayout.getInterstitialListener() != null) ivLayout.getInterstitialListener().onCloseAd();
            }
        });

        mBidmadInterstitial.load();
    }

    /**
     * 광고 닫기시 사용되는 함수
     */
    protected void loadClose(){
        // Close leaves loadStatus unchanged; showAd has already set it to IDLE.
        if (InterstitialListener != null) {
            OBHLog.write(LOG_TAG,  "InterstitialListener : close");
            InterstitialListener.onCloseAd();
        }
    }

    private void callAdNetwork(String adtype) {
        // A request log is sent for every adtype, unknown ones included, before the switch.
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_REQ.getName(), adinfo);


        // Only the AdMob type is handled; any other adtype logs a failure, returns to IDLE and
        // reports onFailedAd.
        switch (adtype) {
            case InterstitialGoogleAdMob.ADTYPE_AD_MOB:
                AdNetworkGoogleAdMob = new InterstitialGoogleAdMob();
                AdNetworkGoogleAdMob.loadInterstitial(this, adinfo, adOpt);
                break;

            default:
                ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_FAIL.getName(), adinfo);
                loadStatus = ADS.LOADSTATUS.IDLE.getName();
                if(InterstitialListener != null) InterstitialListener.onFailedAd();
                break;
        }
    }
    // endregion
    public Activity getCurrentActivity() {
        return mActivity;
    }

}
