/*
 * Shows a banner ad by asking a server for an ordered list of network entries and then trying them
 * one at a time, falling back to a house image. load starts a timer whose ticks, like onceLoad,
 * run AdidTask; AdidTask fetches the advertising id and starts AdViewTask, which downloads and
 * parses the JSON into sorted AdEntry objects. On the main thread AdViewTask hands entry 0, and
 * sometimes a pre-banner entry, to callAdNetwork. loadSuccess, loadFailed and loadClicked take the
 * outcomes, with loadFailed moving nFailCount through adList. onPause stops the timer and tasks,
 * and onResume restarts them only after a pause.
 */
package com.prilatec.sdk.adview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONObject;

public class BaseAdView extends BaseAdLayout {

    /**
     * Rebuilt on every server response in AdViewTask.doInBackground, which also parses labelInfo
     * from the same response.
     */
    public ARPMLabel mArpmLabel;
    /**
     * Network wrappers are created lazily in callAdNetwork and then reused; onPause calls their
     * onPause or onDestroy but keeps the references, so the same objects serve requests after a
     * resume.
     */
    private AdViewGoogleAdMob AdNetworkGoogleAdMob = null;
    private AdViewGoogleAdManager AdNetworkGoogleAdManager = null;
    private AdViewFacebook AdNetworkFacebook = null;
    private AdViewAdopEx AdNetworkAdop = null;
    private AdViewMopub AdNetworkMopub = null;
    private AdViewAdColony AdNetworkAdColony = null;
    private AdViewPangle AdNetworkPangle = null;
    AdViewTask mAdViewTask;
    TimerTask mTimerTask;
    Timer mTimer;
    /**
     * Label data from the latest response, passed to every loadAdview call.
     */
    protected ARPMEntry labelInfo;
    /**
     * Created by setAdInfo, then given the advertising id and used to build the request URL;
     * AdViewTask.onPostExecute replaces it with entry 0 of the server list.
     */
    protected AdEntry mAdinfo;
    private Activity mActivity;

    protected AdOption adOpt = new AdOption();
    private AdViewListener AdViewListener = null;
    /**
     * Index in adList of the entry being tried, which is also the count of failures so far; it is
     * reset to 0 on success, on a fresh list, or when every entry has failed.
     */
    private int nFailCount = 0;
    /**
     * Milliseconds between timer ticks, default 60000; it is read only when load creates the
     * Timer, so setInterval must come before load.
     */
    private long nIntervalTime = 60 * 1000;
    /**
     * Gate for every house-image path; onPause clears it and onResume restores it, which keeps
     * those paths away from the nulled image view.
     */
    private boolean bHouseAd = true;
    /**
     * When true, failures walk down adList; when false, the first failure goes straight to the
     * house image or onFailedAd.
     */
    private boolean bFillRate = true;
    private boolean bPreloadHouseBanner;
    /**
     * Drawable resource id of the house image, where 0 means none is set.
     */
    private int bHouseImg;
    /**
     * Raw image bytes; setting them also sets isUnity so the fallback decodes these bytes instead
     * of the resource.
     */
    private byte[] uHouseImg;
    private boolean isUnity = false;
    protected List<AdEntry> adList;
    private DeviceInfo info;

    private RelativeLayout mLoadLayout;
    private RelativeLayout mLoadHouseLayout;

    private View mLoadView;

    private ImageView mHouseAd;
    /**
     * Static, so every instance in the process shares one pre-banner time limit; 0 means no
     * pre-banner has been requested yet.
     */
    private static long mPreloadBannerLoadTime;
    /**
     * Last parsed entry whose passback is "prebanner"; it is never cleared, so later responses
     * without one still reuse it.
     */
    private AdEntry mPreBannerInfo = null;
    /**
     * Hours that must pass between pre-banner requests, as read by allowPreBanner.
     */
    private int mPreloadBannerInterval = 3;
    private final String PRE_BANNER_ID = "prebanner";
    /**
     * Set by onPause so that onResume acts only after a pause.
     */
    private boolean isFirst = false;

    /**
     * When true, setPlaceCenter leaves the wrapper's gravity at its default instead of centering.
     */
    private boolean isPosBanner = false;

    @Deprecated
    public BaseAdView(Context context) {
        super(context);
        initUI();
    }

    /**
     * The super constructor gets the application context, while the activity itself is kept only
     * for getCurrentActivity.
     */
    public BaseAdView(Activity activity) {
        super(activity.getApplicationContext());
        this.mActivity = activity;
        initUI();
    }

    @Deprecated
    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    @Deprecated
    public BaseAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI();
    }

    /**
     * Replaces any earlier entry, so age, gender or keyword values set before this call are lost.
     */
    public void setAdInfo(String publisherID) {
        mAdinfo = new AdEntry(publisherID);
    }

    public void setChildDirected(boolean bEnableComply) {
        adOpt.setChildDirected(bEnableComply);
    }

    /**
     * This setter and the next two dereference mAdinfo, so setAdInfo must run first.
     */
    private void setAge(int nConsumerAge) {
        mAdinfo.setAge(nConsumerAge);
    }

    private void setGender(String sGender) {
        mAdinfo.setGender(sGender);
    }

    private void setKeyword(String sKeyword) {
        mAdinfo.setKeyword(sKeyword);
    }

    protected void setPosBanner(boolean isPosBanner) {
        this.isPosBanner = isPosBanner;
    }

    /**
     * Collects device info, whose country goes into the request URL, and makes a new house image
     * view, then clears all child views; any exception is only logged.
     */
    protected void initUI() {
        try {
            info = new DeviceInfo(getContext());
            info.getDeviceInfo();
            mHouseAd = new ImageView(getContext());
            this.removeAllViews();
        } catch (Exception e) {
            LogUtil.write_Log("", "Bidmad BaseAdView initUI error : " + e.toString());
        }
    }

    /**
     * Creates the task and timer only when they are absent, so repeated calls do not stack timers;
     * the first tick runs at once (delay 0) and then every nIntervalTime.
     */
    public void load() {
        try {
            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Each tick starts a fresh request chain: AdidTask, then AdViewTask.
                        new AdidTask().execute();
                    }
                };
            }
            if (mTimer == null) {
                mTimer = new Timer();
                mTimer.scheduleAtFixedRate(mTimerTask, 0, nIntervalTime);
            }
        } catch (Exception e) {
            LogUtil.write_Log("", "Bidmad BaseAdView load error : " + e.toString());
        }

    }

    /**
     * Reads the advertising id off the main thread; on failure it returns an empty string and the
     * request still goes ahead.
     */
    private class AdidTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... url) {
            String adid = "";
            try {
                adid = Common.getADID(getContext());
            } catch (Exception e) {
                LogUtil.write_Log("", "ARPMLabel Adid Check Fail : " + e.getMessage());
            }
            return adid;
        }

        @Override
        protected void onPostExecute(String result) {
            // The id is stored before the URL is built because makeUrl reads it from mAdinfo; the
            // device country is uppercased for the URL.
            mAdinfo.setAdid(result);
            ARPMLabel.setAdId(result);
            mAdViewTask = new AdViewTask(ConnectionUtil.makeUrl(mAdinfo, info.getCountry().toUpperCase()), getContext(), mAdinfo);
            mAdViewTask.execute();
        }
    }

    /**
     * One request chain without the timer, so nothing repeats.
     */
    public void onceLoad() {
        try {
            new AdidTask().execute();
        } catch (Exception e) {
            LogUtil.write_Log("", "Bidmad BaseAdView onceLoad error : " + e.toString());
        }
    }

    // timer Internal set
    public void setInterval(int timer) {
        // Seconds are clamped to 60..120: 30 gives 60000 ms, 90 gives 90000 ms, and 300 gives
        // 120000 ms.
        if (timer > 120) {
            nIntervalTime = 60 * 1000 * 2;
        } else if (timer < 60) {
            nIntervalTime = 60 * 1000;
        } else {
            nIntervalTime = 1000 * timer;
        }

    }

    private void setFillRate(boolean bFillRate) {
        this.bFillRate = bFillRate;
    }

    private void setHouseAd(boolean bHouseAd) {
        this.bHouseAd = bHouseAd;
    }

    public void setHouseImg(int bHouseImg) {
        this.bHouseImg = bHouseImg;
    }

    /**
     * Shows the resource image at once only when setHouseImg(int) already supplied a nonzero id,
     * so call order matters.
     */
    public void setHouseImgPreload(boolean bHouseAds) {
        this.bPreloadHouseBanner = bHouseAds;
        if (bPreloadHouseBanner && bHouseImg > 0) {
            loadHouseAd();
        }
    }
    public void setHouseImg(byte[] bHouseAds) {
        this.uHouseImg = bHouseAds;
        this.isUnity = true;
    }

    /**
     * Does nothing while bHouseAd is false. The image is sized from the entry's dp size times
     * screen density, so 320x50 at density 2.0 gives 640x100 px.
     */
    private void loadHouseAd() {
        if (this.bHouseAd) {
            this.removeAllViews();
            RelativeLayout layout = new RelativeLayout(getContext());
            layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            if (mAdinfo != null) {
                // When the entry has no width, the image keeps whatever layout params it had
                // before.
                if (!mAdinfo.getWidth().isEmpty()) {
                    int nAdWidth = (int) (Integer.parseInt(mAdinfo.getWidth()) * (getContext().getResources().getDisplayMetrics().density));
                    int nAdHeight = (int) (Integer.parseInt(mAdinfo.getHeight()) * (getContext().getResources().getDisplayMetrics().density));

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nAdWidth, nAdHeight);
                    mHouseAd.setLayoutParams(params);
                    mHouseAd.setAdjustViewBounds(true);
                    mHouseAd.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
            mHouseAd.setImageResource(bHouseImg);
            // Attaches only when this view is empty, so a network banner already shown is not
            // covered.
            if (this.getChildCount() == 0) {
                // An Android view can have one parent only, so the image and its old wrapper are
                // detached before the image goes into the new layout.
                removeHouseView();
                mLoadHouseLayout = layout;
                layout.addView(mHouseAd);
                this.addView(layout);
            }
        }
    }

    /**
     * Detaches the house image and its wrapper from whatever parent holds them; views that are
     * null or unattached are skipped.
     */
    private void removeHouseView() {
        if (mHouseAd != null) {
            if (mHouseAd.getParent() != null) {
                LogUtil.write_Log("", "mHouseAd remove : " + "");
                ((ViewGroup) mHouseAd.getParent()).removeView(mHouseAd);
            }
        }
        if (mLoadHouseLayout != null) {
            if (mLoadHouseLayout.getParent() != null) {
                LogUtil.write_Log("", "banner AD remove Layout : " + "");
                ((ViewGroup) mLoadHouseLayout.getParent()).removeView(mLoadHouseLayout);
            }
        }
    }

    // House image passed as a byte stream
    private void loadHouseAdInUnity() {
        // Unlike loadHouseAd, this adds the image directly to this view without a wrapper layout,
        // centered in its parent.
        if (this.bHouseAd) {
            if (this.getResources() != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                mHouseAd.setLayoutParams(params);
                mHouseAd.setAdjustViewBounds(true);

                // 배너는 기본 320x50
                int nAdWidth = (int) ARPMLabel.dp2pixel(getResources(), 320);
                int nAdHeight = (int) ARPMLabel.dp2pixel(getResources(), 50);

                // The bitmap is scaled to the fixed banner size instead of the server entry's
                // size.
                Bitmap decodeBitmap = BitmapFactory.decodeByteArray(uHouseImg, 0, uHouseImg.length);
                Bitmap resized = Bitmap.createScaledBitmap(decodeBitmap, nAdWidth, nAdHeight, true);
                mHouseAd.setImageBitmap(resized);

                if (this.getChildCount() == 0) {
                    // Also detaches any wrapper left by the resource-image path before the image
                    // is re-added.
                    removeHouseView();
                    this.addView(mHouseAd);
                }
            }
        }
    }

    // banner Layout Setting  gravity default : center
    protected View setPlaceCenter(View v, AdEntry mAdinfo) {
        if (bHouseAd) {
            removeHouseView();
        }
        if (mLoadView != null) {
            ViewGroup parentViewGroup = (ViewGroup) mLoadView.getParent();
            if (parentViewGroup != null) {
                LogUtil.write_Log("", "banner AD removeView." + "");
                parentViewGroup.removeView(mLoadView);
            }
        }

        if (mLoadLayout != null) {
            ViewGroup parentViewGroup = (ViewGroup) mLoadLayout.getParent();
            if (parentViewGroup != null) {
                LogUtil.write_Log("", "banner AD remove Layout." + "");
                parentViewGroup.removeView(mLoadLayout);
            }
        }
        // Width and height must be numeric strings; Integer.parseInt throws on empty or other
        // text, and that exception reaches the caller.
        int nAdWidth = (int) (Integer.parseInt(mAdinfo.getWidth()) * (getContext().getResources().getDisplayMetrics().density));
        int nAdHeight = (int) (Integer.parseInt(mAdinfo.getHeight()) * (getContext().getResources().getDisplayMetrics().density));

        RelativeLayout layout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nAdWidth, nAdHeight);
        if (!isPosBanner) {
            layout.setGravity(Gravity.CENTER);
            LogUtil.write_Log("", "Bidmad BaseAdView isPosBanner : false");
        }
        layout.setLayoutParams(params);
        layout.addView(v);
        // Kept so the next call can detach this banner and wrapper.
        mLoadView = v;
        mLoadLayout = layout;
        return layout;
    }

    public void setAdViewListener(AdViewListener listener) {
        this.AdViewListener = listener;
    }

    /**
     * Resets the waterfall index; the house image is removed here only in the preloaded-resource
     * case.
     */
    protected void loadSuccess(AdEntry mAdinfo) {
        nFailCount = 0;
        if (bHouseImg > 0 && bPreloadHouseBanner) {
            removeHouseView();
        }
        // The load event is logged before the listener hears about it.
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_BANNER.getName(), ADS.LOGTYPE.TYPE_LOAD.getName(), mAdinfo);
        if (AdViewListener != null) {
            AdViewListener.onLoadAd();
        }
    }

    protected void loadClicked(AdEntry mAdinfo) {
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_BANNER.getName(), ADS.LOGTYPE.TYPE_CLICK.getName(), mAdinfo);
        if (AdViewListener != null) {
            AdViewListener.onClickAd();
        }
    }

    protected void loadClose() {

    }

    // With fill rate on, tries the next network; once all have failed, falls back to the house image if one is set
    protected void loadFailed(String errorCode, AdEntry mAdinfo) {
        // Every failure is logged first, using the error code as the log type.
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_BANNER.getName(), errorCode, mAdinfo);


        // A failed pre-banner runs beside the main entry, so it reports onFailedAd and returns
        // without touching nFailCount or the waterfall.
        if (mAdinfo.isPreBanner()) {
            LogUtil.write_Log("", "PreBanner PassBack Stop");
            if (AdViewListener != null) {
                AdViewListener.onFailedAd();
            }
            return;
        }

        if (bFillRate) {
            nFailCount += 1;
            // With three entries, failures raise nFailCount to 1 and 2, trying adList.get(1) and
            // then get(2); the third failure makes 3 >= 3, so a no-show is logged, the house image
            // or onFailedAd follows, and the count resets.
            if (nFailCount >= adList.size()) {
                ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_BANNER.getName(), ADS.LOGTYPE.TYPE_NOSHOW.getName(), mAdinfo);
                if (uHouseImg != null || bHouseImg != 0) {
                    if (isUnity) {
                        loadHouseAdInUnity();
                    } else {
                        loadHouseAd();
                    }
                    ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_BANNER.getName(), ADS.LOGTYPE.TYPE_HOUSE.getName(), mAdinfo);
                    if (AdViewListener != null) {
                        // Showing the house image is reported to the listener as a successful
                        // load.
                        AdViewListener.onLoadAd();
                    }
                } else {
                    if (AdViewListener != null) {
                        AdViewListener.onFailedAd();
                    }
                }

                nFailCount = 0;
            } else {
                // Entry 0 was tried by AdViewTask, so the failure count is exactly the index of
                // the next entry.
                AdEntry NextmAdinfo = adList.get(nFailCount);
                String adtype = NextmAdinfo.getAdtype();
                callAdNetwork(adtype, NextmAdinfo);
            }
        } else {
            // Without fill rate there is one attempt only, and its failure goes straight to the
            // fallback.
            if (uHouseImg != null || bHouseImg != 0) {
                if (isUnity) {
                    loadHouseAdInUnity();
                } else {
                    loadHouseAd();
                }

                ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_BANNER.getName(), ADS.LOGTYPE.TYPE_HOUSE.getName(), mAdinfo);
                if (AdViewListener != null) {
                    AdViewListener.onLoadAd();
                }
            } else {
                if (AdViewListener != null) {
                    AdViewListener.onFailedAd();
                }
            }
            nFailCount = 0;
        }
    }

    /**
     * Pauses or destroys the wrappers listed here, cancels the load task and the timer so no more
     * requests start, and disables the house image; isFirst lets onResume restart later.
     */
    public void onPause() {
        LogUtil.write_Log("", "onPause : " + (getContext() != null));
        if (getContext() != null) {
            isFirst = true;
            if (AdNetworkGoogleAdManager != null) {
                AdNetworkGoogleAdManager.onPause();
            }
            if (AdNetworkGoogleAdManager != null) {
                AdNetworkGoogleAdManager.onDestroy();
            }
            if (AdNetworkGoogleAdMob != null) {
                AdNetworkGoogleAdMob.onPause();
            }
            if (AdNetworkGoogleAdMob != null) {
                AdNetworkGoogleAdMob.onDestroy();
            }
            if (AdNetworkFacebook != null) {
                AdNetworkFacebook.onDestroy();
            }

            if (AdNetworkAdColony != null) {
                AdNetworkAdColony.onDestroy();
            }

            if (AdNetworkMopub != null) {
                AdNetworkMopub.onDestroy();
            }

            // AD Load Task
            if (mAdViewTask != null) {
                // A task cancelled here leaves its isHouseAd false, so its onCancelled shows no
                // fallback.
                mAdViewTask.cancel(true);
                mAdViewTask = null;
            }

            // Timer
            if (mTimerTask != null) {
                // A cancelled TimerTask cannot be scheduled again, so it is dropped and load
                // builds a new one.
                mTimerTask.cancel();
                mTimerTask = null;
            }
            if (mTimer != null) {
                // A cancelled Timer accepts no more tasks, so it is nulled for load to recreate.
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }

            bHouseAd = false;
            mHouseAd = null;
        }
    }

    /**
     * Calls onPause first to clear any timer or task still running. That call nulls mHouseAd and
     * mAdViewTask, so initUI, which also clears the child views, and load then both run.
     */
    public void onResume() {
        if (getContext() != null && isFirst) {
            onPause();
            if(mHouseAd == null) {
                bHouseAd = true;
                initUI();
            }
            if (mAdViewTask == null) {
                load();
            } else {
                if (mAdViewTask.isCancelled()) {
                    load();
                }
            }
        }

    }

    /**
     * Logs a request, then sends the entry to the wrapper for its type, creating it on first use;
     * an unknown type only raises nFailCount, and no listener method is called.
     */
    private void callAdNetwork(String adtype, AdEntry mAdinfo) {
        ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_BANNER.getName(), ADS.LOGTYPE.TYPE_REQ.getName(), mAdinfo);
        switch (adtype) {
            case ADS.AD_GOOGLE_ADMANAGER: // AdManager
                if (AdNetworkGoogleAdManager == null) {
                    AdNetworkGoogleAdManager = new AdViewGoogleAdManager();
                }
                AdNetworkGoogleAdManager.loadAdview(this, mAdinfo, this.labelInfo);
                break;
            case ADS.AD_GOOGLE_ADMOB: // AdMob
                if (AdNetworkGoogleAdMob == null) {
                    AdNetworkGoogleAdMob = new AdViewGoogleAdMob();
                }
                AdNetworkGoogleAdMob.loadAdview(this, mAdinfo, this.labelInfo);
                break;
            case ADS.AD_FACEBOOK: // Facebook
                if (AdNetworkFacebook == null) {
                    AdNetworkFacebook = new AdViewFacebook();
                }
                AdNetworkFacebook.loadAdview(this, mAdinfo, this.labelInfo);
                break;
            case ADS.AD_ADOP: // Adop
                if (AdNetworkAdop == null) {
                    AdNetworkAdop = new AdViewAdopEx();
                }
                AdNetworkAdop.loadAdview(this, mAdinfo, this.labelInfo);
                break;
            case ADS.AD_MOPUB: // Mopub
                if (AdNetworkMopub == null) {
                    AdNetworkMopub = new AdViewMopub();
                }
                AdNetworkMopub.loadAdview(this, mAdinfo, this.labelInfo);
                break;
            case ADS.AD_ADCOLONY: //AdColony
                if (AdNetworkAdColony == null) {
                    AdNetworkAdColony = new AdViewAdColony();
                }
                AdNetworkAdColony.loadAdview(this, mAdinfo, this.labelInfo);
                break;
            case ADS.AD_PANGLE: //Pangle
                if (AdNetworkPangle == null) {
                    AdNetworkPangle = new AdViewPangle();
                }
                AdNetworkPangle.loadAdview(this, mAdinfo, this.labelInfo);
                break;

            default: // Unknown type
                nFailCount += 1;
                break;
        }
    }

    // ad connection and load
    private class AdViewTask extends AsyncTask<Void, Void, List<AdEntry>> {
        // ad response string parsing tag
        private boolean isHouseAd = false;
        private Context mContext;
        private String _url;
        private String _zoneid = "";
        private String _realzoneid = "";
        private String _adid = "";

        /**
         * JSON keys read from each object under "ads".
         */
        static final String ORDER = "order";

        static final String PUBID = "pubid";
        static final String ADTYPE = "adtype";
        static final String SECTIONCODE = "section_code";

        static final String HEIGHT = "height";
        static final String WIDTH = "width";
        static final String ADCODE = "adcode";

        static final String PRICE = "adv_price";
        static final String ADVIDX = "advidx";
        static final String AREAIDX = "areaidx";
        static final String MEDIACODE = "media_code";
        static final String PUBLISHERCODE = "publisher_code";

        static final String PASSBACK = "passback";
        static final String ADWEIGHT = "adweight";

        /**
         * The zone id and advertising id of the request entry are copied onto every parsed entry.
         */
        public AdViewTask(String url, Context context, AdEntry mAdinfo) {
            _url = url;
            mContext = context;

            _zoneid = mAdinfo.getZoneid();
            _adid = mAdinfo.getAdid();
        }

        @Override
        protected List<AdEntry> doInBackground(Void... voids) {
            JSONObject response;
            List<AdEntry> lAdList = new ArrayList<AdEntry>();

            try {
                response = ConnectionUtil.getJSONFromUrl(_url);
                LogUtil.write_Log("", "AD_URL : " + _url);
                // cancel(true) does not stop this method, so parsing goes on and any resulting
                // exception lands in the catch, which cancels again.
                if (response == null) {
                    isHouseAd = true;
                    cancel(true);
                }
                if (!response.getString("command").equals("ok")) {
                    isHouseAd = true;
                    cancel(true);
                }

                //[Start][AR.P.M]
                if (!response.isNull("label_service")) {
                    response.getJSONObject("label_service");
                }
                mArpmLabel = new ARPMLabel();
                labelInfo = mArpmLabel.labelInfoParsing(response);
                //[End][AR.P.M]

                JSONObject ads = response.getJSONObject("ads");
                // One UUID is shared by all entries of this response, so their logs belong to one
                // request.
                String uuid = UUID.randomUUID().toString();

                // First pass: the real zone id comes from the entry with order 1; if several have
                // it the last one iterated wins, and if none has it the value stays empty.
                Iterator<String> it = ads.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    JSONObject adInfo = ads.getJSONObject(key);
                    if (adInfo.has(AREAIDX) && adInfo.has(ORDER)) {
                        if (adInfo.getInt(ORDER) == 1) {
                            _realzoneid = adInfo.getString(AREAIDX);
                        }
                    }
                }


                // Second pass builds one entry per ad object; missing keys leave empty strings or
                // order 0.
                it = ads.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    JSONObject adInfo = ads.getJSONObject(key);
                    String adcode = "", pubid = "", passback = "", adtype = "", advidx = "", areaidx = "";
                    int nOrder = 0;
                    String width = "", height = "", adv_price = "", publisher_code = "", media_code = "", section_code = "";

                    if (adInfo.has(ADCODE)) {
                        adcode = adInfo.getString(ADCODE);
                    }
                    if (adInfo.has(PUBID)) {
                        pubid = adInfo.getString(PUBID);
                    }
                    if (adInfo.has(PASSBACK)) {
                        passback = adInfo.getString(PASSBACK);
                    }
                    if (adInfo.has(ADTYPE)) {
                        adtype = adInfo.getString(ADTYPE);
                    }
                    if (adInfo.has(ADVIDX)) {
                        advidx = adInfo.getString(ADVIDX);
                    }
                    if (adInfo.has(AREAIDX)) {
                        areaidx = adInfo.getString(AREAIDX);
                    }
                    if (adInfo.has(ADWEIGHT)) {
                        adInfo.getString(ADWEIGHT);
                    }
                    if (adInfo.has(ORDER)) {
                        nOrder = adInfo.getInt(ORDER);
                    }
                    if (adInfo.has(WIDTH)) {
                        width = adInfo.getString(WIDTH);
                    }
                    if (adInfo.has(HEIGHT)) {
                        height = adInfo.getString(HEIGHT);
                    }
                    if (adInfo.has(PRICE)) {
                        adv_price = adInfo.getString(PRICE);
                    }
                    if (adInfo.has(PUBLISHERCODE)) {
                        publisher_code = adInfo.getString(PUBLISHERCODE);
                    }
                    if (adInfo.has(MEDIACODE)) {
                        media_code = adInfo.getString(MEDIACODE);
                    }
                    if (adInfo.has(SECTIONCODE)) {
                        section_code = adInfo.getString(SECTIONCODE);
                    }

                    AdEntry info = new AdEntry("");
                    info.setAdid(_adid);
                    info.setZoneid(_zoneid);
                    info.setUuid(uuid);
                    info.setWidth(width);
                    info.setHeight(height);
                    info.setAdcode(adcode);
                    info.setPubid(pubid);
                    info.setAdtype(adtype);
                    info.setAdvidx(advidx);
                    info.setAreaidx(areaidx);
                    info.setOrder(nOrder);
                    // For example, width "320" and height "50" give "320x50".
                    info.setbSize(width + "x" + height);
                    info.setPrice(adv_price);
                    info.setPublishercode(publisher_code);
                    info.setMediacode(media_code);
                    info.setSectioncode(section_code);
                    info.setRealzoneid(_realzoneid);
                    info.setPassback(passback);

                    // Add AdList
                    switch (adtype) {
                        case ADS.AD_GOOGLE_ADMOB:
                        case ADS.AD_GOOGLE_ADMANAGER:
                        case ADS.AD_FACEBOOK:
                        case ADS.AD_ADOP:
                        case ADS.AD_MOPUB:
                        case ADS.AD_ADCOLONY:
                        case ADS.AD_PANGLE:
                            if (ConsentUtil.checkSupport(mContext, adtype)) {
                                lAdList.add(info);
                                // The passback is lowercased before it is compared; a pre-banner
                                // entry also stays in the normal list.
                                if (PRE_BANNER_ID.equals(info.getPassback().toLowerCase())) {
                                    mPreBannerInfo = info;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

                // No usable entry means the house-image path in onCancelled.
                if (lAdList.size() < 1) {
                    LogUtil.write_Log("", "adList null");
                    isHouseAd = true;
                    cancel(true);
                }
            } catch (Exception e) {
                isHouseAd = true;
                cancel(true);
            }

            // Entries are sorted by ascending order, which also runs after a cancel, so the index
            // used by the waterfall follows server order.
            Collections.sort(lAdList, new AdEntry.CompareOrderAsc());

            for (AdEntry e : lAdList) {
                if (!e.getAdtype().equals(ADS.AD_ADOP)) {
                    LogUtil.write_Log("", "BaseAdView log : " + e.toString());
                }
            }

            return lAdList;
        }

        @Override
        protected void onPostExecute(List<AdEntry> result) {
            super.onPostExecute(result);

            try {
                adList = result;
                nFailCount = 0;
                // allocation only once
                AdEntry mAdinfo = adList.get(nFailCount);
                BaseAdView.this.mAdinfo = mAdinfo;

                String adtype = "";
                if (mPreBannerInfo != null) {
                    if (allowPreBanner()) {
                        adtype = mPreBannerInfo.getAdtype();
                        mPreBannerInfo.setPreBanner(true);
                        callAdNetwork(adtype, mPreBannerInfo);
                        // The time is recorded only when the pre-banner is actually requested, and
                        // it starts the next interval check.
                        mPreloadBannerLoadTime = new Date().getTime();
                    }
                }

                adtype = mAdinfo.getAdtype();
                callAdNetwork(adtype, mAdinfo);
            } catch (Exception e) {
                LogUtil.write_Log("", "AsyncTask onPostExecute Error : " + e.toString());
                e.printStackTrace();
            }
        }

        // exception handling using isHouseAd boolean variable
        @Override
        protected void onCancelled() {
            if (isHouseAd) {
                try {
                    LogUtil.write_Log("", "Fail Load AD");

                    if (uHouseImg != null || bHouseImg != 0) {
                        LogUtil.write_Log("", "Fail Load AD");
                        if (isUnity) {
                            loadHouseAdInUnity();
                        } else {
                            loadHouseAd();
                        }
                        if (AdViewListener != null) {
                            nFailCount = 0;
                            AdViewListener.onLoadAd();
                        }
                    } else {
                        if (AdViewListener != null) {
                            nFailCount = 0;
                            AdViewListener.onFailedAd();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Null when one of the Context constructors was used.
     */
    public Activity getCurrentActivity() {
        return mActivity;
    }

    // True once more than numHours have passed since loadTime
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours, long loadTime) {
        // With numHours 3 the threshold is 10800000 ms, so a load four hours ago (14400000 ms)
        // returns true.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference > (numMilliSecondsPerHour * numHours));
    }

    /**
     * Allows the first pre-banner of the process, then another only after mPreloadBannerInterval
     * hours have passed since the last one was requested.
     */
    private boolean allowPreBanner() {
        LogUtil.write_Log("", "mPreloadBannerLoadTime : " + mPreloadBannerLoadTime);
        if (mPreloadBannerLoadTime == 0) {
            return true;
        } else {
            return wasLoadTimeLessThanNHoursAgo(mPreloadBannerInterval, mPreloadBannerLoadTime);
        }
    }
}
