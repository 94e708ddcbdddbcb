/*
 * Loads and shows a reward ad for one zone by fetching the zone's configuration from a server and
 * handing it to either a bidding or a waterfall implementation, chosen by the response's "type".
 * setAdInfo must come before load: load marks the status LOADING and runs AdidTask, which looks up
 * the advertising id off the main thread, builds the request URL and starts RewardTask. RewardTask
 * fetches and checks the JSON, records the zone type, then creates and loads the matching
 * delegate. The delegate calls back into the protected load/show methods, which send event logs
 * and forward to the bridge listener; loadStatus holds the IDLE/LOADING/LOADED state as a string.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;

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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>보상형 광고를 관리하는 최상위 Class</p>
 */
public class BaseReward extends BaseAdLayout {


	/**
	 * Created by setAdInfo; AdidTask writes the advertising id into it and builds the URL from it,
	 * so it must be set before load or start.
	 */
	protected AdEntry adinfo;
    protected ARPMEntry labelInfo;
	protected ARPMLabel mArpmLabel;
	/**
	 * Load options: reset in initUI, filled by the setters, and setDirect records whether load or
	 * start was used.
	 */
	protected AdOption adOpt = new AdOption();

	private RewardTask mRewardTask;
	private DeviceInfo info ;

	private RewardListener mRewardListener = null;
	/**
	 * Each protected callback below forwards to this only when it has been set.
	 */
	protected BridgeRewardListener mBridgemRewardListener = null;


	/**
	 * Put back to "-1" every time an ad is shown.
	 */
	protected String nSuccesCode = "-1";
	/**
	 * Compared with equals against the ADS status names; showAd and null-entry failures return it
	 * to IDLE.
	 */
	protected String loadStatus = ADS.LOADSTATUS.IDLE.getName();

	/**
	 * Taken from the server response's "type" field; show, onPause and onResume dispatch on it,
	 * and until it is set none of their branches match, so they do nothing.
	 */
	private String         zoneType;
	private Context mContext;
	private Activity mActivity;
	/**
	 * Only the delegate matching zoneType is created, after the configuration response arrives.
	 */
	private WaterFallReward mWaterFallReward = null;
	private BiddingReward mBiddingReward 	 = null;

	@Deprecated
	public BaseReward(Context context) {
		super(context);
        mContext = context;
		initUI();
	}

	/**
	 * activity를 반드시 넘겨줘야 한다.
	 * @param activity
	 */
	public BaseReward(Activity activity) {
        super(activity);
        // Keeps the application context while the activity is held separately for setActivity and
        // getCurrentActivity.
        mContext = activity.getApplicationContext();
        mActivity = activity;
		initUI();
	}

	@Deprecated
	public BaseReward(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUI();
	}

	@Deprecated
    public BaseReward(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

	protected void initUI() {

		try {
			// Probes that AsyncTask can be loaded; if it throws, the device info lookup and
			// advertising id task below are skipped and the error is logged.
			Class.forName("android.os.AsyncTask");

			info = new DeviceInfo(getContext()); // 단말 정보를 가져오기
			info.getDeviceInfo();

            adOpt.reset();
            // A separate advertising id task from ARPMLabel, not the inner AdidTask of this class.
            new ARPMLabel.AdidTask(this).execute();

		} catch (Exception e) {
			LogUtil.write_Log("","initUI error : "+e.getMessage());
		}
	}

	/**
	 * 서버에서 광고를 다운로드 후 실행. 수동 load 시에만 사용
	 * manual_load : true
	 */
	public void load() {
		try {
			adOpt.setDirect(false);

			// Only an IDLE reward starts a fetch; while LOADING a further call does nothing, and
			// when LOADED it goes straight to the bridge through loadAd(null).
			if(loadStatus.equals(ADS.LOADSTATUS.IDLE.getName())){
				loadStatus = ADS.LOADSTATUS.LOADING.getName();

				new AdidTask(this, getContext()).execute();
			}else if(isLoaded()){
				loadAd(null);
			}
		} catch (Exception e) {
			LogUtil.write_Log("", "Bidmad BaseReward load error : " + e.toString());
		}
	}

	/**
	 * 서버에서 광고를 다운로드 후 실행.
	 * manual_load : false
	 */
	@Deprecated
	public void start() {
		try {
			adOpt.setDirect(true);

            if(loadStatus.equals(ADS.LOADSTATUS.IDLE.getName())){
				loadStatus = ADS.LOADSTATUS.LOADING.getName();

                new AdidTask(this, getContext()).execute();
            }else if(isLoaded()){
				// Unlike load, start tells the reward listener directly that the ad is already
				// loaded.
				mRewardListener.onLoadAd(getZoneId());
			}
		} catch (Exception e) {
			LogUtil.write_Log("","Bidmad BaseReward start error : "+e.toString());
		}
	}

	/**
	 * 보상형 광고를 화면에 보여줌
	 */
	public void show() {
		// When zoneType matches neither name, nothing is shown.
		if(ADS.COMPASSADTYPE.BIDDING.getName().equals(zoneType)) {
			mBiddingReward.show();
		}else if(ADS.COMPASSADTYPE.WARTERFALL.getName().equals(zoneType)){
			mWaterFallReward.show();
		}
	}

	/**
	 * adconfig에서  얻은 zoneId
	 * @return zoneId
	 */
	private String getZoneId() {
		if(adinfo != null) {
			return adinfo.getZoneid();
		}
		return null;
	}

	/**
	 * 광고가 정상적으로 로드되었는지 확인
	 * @return 광고 로드 상태
	 */
	public boolean isLoaded() {
		// Same result as the equals call alone: true only for the LOADED name.
		return loadStatus.equals(ADS.LOADSTATUS.LOADED.getName())
				? true : false;
	}

	/**
	 * 콜백을 위한 listener 설정
	 * @param listener
	 */
	public void setRewardListener(RewardListener listener) {
		mRewardListener = listener;
	}

	/**
	 * 콜백을 위한 listener 가져오기
	 * @return current listener
	 */
	public RewardListener getRewardListener() {
		return mRewardListener;
	}

	/**
	 * Receives null when load finds the ad already loaded.
	 */
	protected void loadAd(AdEntry adEntryInfo) {
		if(mBridgemRewardListener != null) {
			mBridgemRewardListener.loadAd(adEntryInfo);
		}
	}
	protected void showAd(AdEntry adEntryInfo) {
		// Resetting to IDLE means the next load starts a full new fetch: after show, load sees
		// IDLE, moves to LOADING and runs a new AdidTask.
		loadStatus = ADS.LOADSTATUS.IDLE.getName();
        nSuccesCode = "-1";

		ConnectionUtil.send_Log(getContext(),
				ADS.ADTYPE.TYPE_REWARD.getName(),
				ADS.LOGTYPE.TYPE_SHOW.getName(),
				adEntryInfo);

		if(mBridgemRewardListener != null) {
			mBridgemRewardListener.showAd();
		}
	}

	/**
	 * 광고가 끝까지 시청되었을 경우 완료 로그를 보낸다.
	 * @param adEntryInfo 광고 정보(zoneId, adid, 기타 정보)
	 */
	protected void loadCompleted(AdEntry adEntryInfo) {

		ConnectionUtil.send_Log(getContext(),
				ADS.ADTYPE.TYPE_REWARD.getName(),
				ADS.LOGTYPE.TYPE_COMPLETE.getName(),
				adEntryInfo);

		if(mBridgemRewardListener != null) {
			mBridgemRewardListener.loadCompleted();
		}
	}
	protected void loadOpened(AdEntry adEntryInfo) {
		if(mBridgemRewardListener != null) {
			mBridgemRewardListener.loadOpened();
		}
	}
	protected void loadClosed(AdEntry adEntryInfo) {
		if(mBridgemRewardListener != null) {
			mBridgemRewardListener.loadClosed();
		}
	}
	protected void loadClicked(AdEntry adEntryInfo) {

		ConnectionUtil.send_Log(getContext(),
				ADS.ADTYPE.TYPE_REWARD.getName(),
				ADS.LOGTYPE.TYPE_CLICK.getName(),
				adEntryInfo);

		if(mBridgemRewardListener != null) {
			mBridgemRewardListener.loadClicked();
		}
	}

	protected void loadSkipped(AdEntry adEntryInfo) {

		ConnectionUtil.send_Log(getContext(),
				ADS.ADTYPE.TYPE_REWARD.getName(),
				ADS.LOGTYPE.TYPE_SKIP.getName(),
				adEntryInfo);

		if(mBridgemRewardListener != null) {
			mBridgemRewardListener.loadSkipped();
		}
	}

	protected void loadFailed(String sErrorCode, AdEntry adEntryInfo) {

		// A null entry marks a failure before any delegate was involved, such as a bad
		// configuration response: the status returns to IDLE so a later load can retry, and the
		// reward listener gets onFailedAd with the zone id.
		if(adEntryInfo == null){
			loadStatus = ADS.LOADSTATUS.IDLE.getName();
			mRewardListener.onFailedAd(getZoneId());
		}else {
			// Otherwise a failure log is sent under the given code and the bridge decides what
			// follows; loadStatus is not changed on this path.
			ConnectionUtil.send_Log(getContext(),
					ADS.ADTYPE.TYPE_REWARD.getName(),
					sErrorCode,
					adEntryInfo);

			LogUtil.write_Log("","loadFailed adEntryInfo : "+adEntryInfo.toString());
			if(mBridgemRewardListener != null) {
				mBridgemRewardListener.loadFailed(sErrorCode, adEntryInfo);
			}
		}
	}

    @SuppressWarnings("deprecation")
    private class AdidTask extends AsyncTask<Void, Void, String> {

        final Object layout;
        final Context context;

        public AdidTask(Object layout, Context context) {
            this.layout = layout;
            this.context = context;
        }

    	@Override
 	   protected String doInBackground(Void... params) {
    		// If the lookup throws, an empty id is returned and the request still goes ahead.
    		String strAdid = "";
    		try{
    			strAdid = Common.getADID(context);
    		} catch(Exception e) {
    			LogUtil.write_Log("","AdidTask Adid Check Fail : " + e.getMessage());
    		}

    		return strAdid;
 	   }

 	   @Override
 	   protected void onPostExecute(String result) {
           adinfo.setAdid(result);
           // The URL is built from the zone entry, which now carries the id, and the device
           // country in upper case.
           mRewardTask = new RewardTask(ConnectionUtil.makeUrl(adinfo, info.getCountry().toUpperCase()), adinfo);
           mRewardTask.execute();
		   }
 	}

    private class RewardTask extends AsyncTask<Void, Void, JSONObject> {

    	private String _url;
    	private boolean noData = false;

        public RewardTask(String url, AdEntry data) {
        	_url = url;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {


           List<AdEntry> adListEntryInfo = new ArrayList<AdEntry>();

            JSONObject jObject = null;
			try {

    			jObject = ConnectionUtil.getJSONFromUrl(_url);

                LogUtil.write_Log("", "AD_URL : "+_url);

				if(jObject == null){
					noData = true;
					cancel(true);
				}

				String command = jObject.getString("command");
				// Any command other than "ok" marks no data and cancels, so onCancelled runs
				// instead of onPostExecute and the failure is reported.
				if( !command.equals("ok")){
					noData = true;
					cancel(true);
					return jObject;
				}

                mArpmLabel = new ARPMLabel();
				labelInfo = mArpmLabel.labelInfoParsing(jObject);

				// Written on the background thread and read in onPostExecute to pick the delegate.
				zoneType = jObject.getString("type");

    		} catch (Exception e) {
				noData = true;
    			cancel(true);
    		}

            Iterator<AdEntry> iterator = adListEntryInfo.iterator();
            while(iterator.hasNext()) {
                LogUtil.write_Log("","BaseReward log : " + iterator.next().toString());
            }
    		return jObject;
        }

        @Override
        protected void onPostExecute(final JSONObject result) {
        	super.onPostExecute(result);

            try {
            	LogUtil.write_Log("", "zoneType = " + zoneType);
            	if(ADS.COMPASSADTYPE.BIDDING.getName().equals(zoneType)) {
					// The delegate gets this reward and the raw response, and its callbacks come
					// back through the protected methods above.
					mBiddingReward = new BiddingReward(BaseReward.this, result);
					mBiddingReward.load();
				}else if(ADS.COMPASSADTYPE.WARTERFALL.getName().equals(zoneType)){
					mWaterFallReward = new WaterFallReward(BaseReward.this ,result);
					mWaterFallReward.load();
				}
            } catch(Exception e) {
            	LogUtil.write_Log("", "AsyncTask onPostExecute Error");
            	e.printStackTrace();
            	try {
            		// An exception while creating or loading a delegate is reported as a failure
            		// with a null entry, which puts the status back to IDLE.
            		loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), null);
            	} catch (Exception ex) {
            		ex.printStackTrace();
            	}
            }
        }

        @Override
        protected void onCancelled() {
			// Only cancellations flagged as no data report a failure.
			if(noData) {
				try {
					LogUtil.write_Log("", "Fail Load AD");
					loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
        }
    }

    public void setAdInfo(String zoneID) {
        // Replaces any earlier entry, dropping the advertising id it carried.
        adinfo = new AdEntry(zoneID);
    }

    public void setUserId(String userId) {
        adOpt.setUserId(userId);
    }

    public void setMute(boolean isMuted) {
        adOpt.setMute(isMuted);
    }

    public void setChildDirected(boolean isChildDirected) {
        adOpt.setChildDirected(isChildDirected);
    }

	public void onPause() {
		// Same dispatch on zoneType as show; calls before the response arrives do nothing.
		if(ADS.COMPASSADTYPE.BIDDING.getName().equals(zoneType)) {
			mBiddingReward.onPause();
		}else if(ADS.COMPASSADTYPE.WARTERFALL.getName().equals(zoneType)){
			mWaterFallReward.onPause();
		}
	}

	public void onResume() {
		if(ADS.COMPASSADTYPE.BIDDING.getName().equals(zoneType)) {
			mBiddingReward.onResume();
		}else if(ADS.COMPASSADTYPE.WARTERFALL.getName().equals(zoneType)){
			mWaterFallReward.onResume();
		}
	}

    /**
     * Only stores the activity; AutoLoadReward compares it through getCurrentActivity before each
     * load.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }
    public Activity getCurrentActivity() {
        return mActivity;
    }
}
