/*
 * Loads and shows a rewarded ad that a server response picks, and falls back to a passback reward
 * from the SDK. load or start moves loadStatus from IDLE to LOADING and runs AdidTask, which reads
 * the advertising id in the background. AdidTask then starts RewardTask, which fetches and parses
 * the ad JSON. The parsed entry goes either straight to callBidmadAd or to callAdNetwork, which
 * loads Google AdMob or drops into loadFailed. The protected event hooks send server logs, keep
 * loadStatus in step and forward each event to the RewardListener.
 */
package ad.helper.openbidding.reward;

import ad.helper.openbidding.OBHLog;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.BaseAdLayout;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.reward.RewardListener;
import com.prilatec.sdk.userinfo.DeviceInfo;
import com.google.android.gms.ads.MobileAds;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

public class BaseReward extends BaseAdLayout{
	
	/**
	 * Starts as the entry parsed by setAdInfo and supplies the zone id and advertising id for the
	 * request. RewardTask.onPostExecute then replaces it with the entry parsed from the server, so
	 * later passback and zone lookups read the server's entry.
	 */
	protected AdEntry adinfo; //광고 정보
	private DeviceInfo info; //사용자 디바이스 정보
	/**
	 * Null until callBidmadAd runs. show only uses it once it reports loaded.
	 */
	private com.prilatec.sdk.reward.BaseReward mBidmadReward; //롤리 통해들어온 Reward객체
	private Activity mActivity; 
	private Context mContext;
	private RewardTask mRewardTask; //Zoneid:adv_tp 를 위한 다운로드 받기 쓰레드
	/**
	 * A new instance is made on every AdMob dispatch. show dereferences it when nSuccesCode
	 * selects AdMob.
	 */
	private RewardGoogleAdMob AdnetworkGoogleAdMob = null; // 애드네트워크 Google AdMob 객체
	protected AdOption adOpt = new AdOption(); //광고 옵션
	private RewardListener mRewardListener = null; //롤리팝 결과
	/**
	 * Compared in show to pick the network to display. showAd resets it to "-1".
	 */
	protected String nSuccesCode = "-1"; //로딩중인 광고 adv_tp
	/**
	 * Holds a LOADSTATUS name and is compared by string. It moves IDLE to LOADING in load and
	 * start, to LOADED in loadAd or the passback listener, and back to IDLE on show or failure.
	 */
	protected String loadStatus = ADS.LOADSTATUS.IDLE.getName(); //내부 광고 재생 관리용 상태값

	//BaseReward 최초 생성자
	public BaseReward(Activity _activity) {
		super(_activity);
	       
		// Keeps the application context apart from the activity, because the passback reward and
		// some logs need the activity itself.
		mContext = _activity.getApplicationContext();
		mActivity = _activity;
		initUI();
	}
	
	/**
	 * 롤리에서 받은 광고정보 세팅
	 * @param _ainfo 서비스 정보
	 */
	public void setAdInfo(String _ainfo){
		adinfo = new AdEntry(_ainfo);
	}
	
	/**
	 * Google AdMob 리워드 USER ID 세팅
	 * @param uid
	 */
	public void setUserId(String uid) {
		adOpt.setUserId(uid);
	}
	
	/**
	 * Google AdMob 리워드 음소거 설정 여부
	 * @param isMute true-음소거
	 */
	public void setMute(boolean isMute) {
		adOpt.setMute(isMute);
	}
	
	/**
	 * Google AdMob 리워드 광고 태그 여부
	 * @param isChildDirected
	 */
	public void setChildDirected(boolean isChildDirected) {
		adOpt.setChildDirected(isChildDirected);
	}
	 
	//사용자 디바이스 정보 읽어오기  
	protected void initUI() { 
		// Reads device info, whose country code later goes into the request URL, clears the
		// options and initializes MobileAds. Errors are only logged, and in that case info stays
		// null while the later URL build still reads it.
		try { 
			
			info = new DeviceInfo(getContext());
		    info.getDeviceInfo(); 
		    
		    adOpt.reset();
		    
		    MobileAds.initialize(getContext());
		    
		    OBHLog.write("AdmobOpenBiddingHeler","OpenBiddingHelper Reward");
		    
		} catch (Exception e) { 
		    OBHLog.write("AdmobOpenBiddingHeler","initUI error : " + e.getMessage()); 
		} 
	} 
	
	//광고를 선 로딩할때
	public void load(){
		// Marks the request as a preload. From IDLE it starts the fetch. When already LOADED it
		// calls loadAd(null), which skips the load log and only repeats onLoadAd. While LOADING it
		// does nothing, so repeated calls never start a second fetch.
		try {
			
			//내부 로딩 처리 관련
			adOpt.setDirect(false);
			
			OBHLog.write("AdmobOpenBiddingHeler","loadStatus : " + loadStatus);
			
			if(loadStatus.equals(ADS.LOADSTATUS.IDLE.getName())) {
				loadStatus = ADS.LOADSTATUS.LOADING.getName();
				new AdidTask(this, getContext()).execute();
			} else if(isLoaded()) {
				loadAd(null);
			}
			
		} catch(Exception e) {
			OBHLog.write("AdmobOpenBiddingHeler","BaseReward load error : " + e.toString());
		}
	}
	
	//광고를 바로 보여줄때
	@Deprecated
	public void start(){
		
		// Same flow as load but flagged direct. When already loaded it calls the listener without
		// a null check, so a missing listener ends in the catch and is only logged.
		try {
			adOpt.setDirect(true);
			
			if(loadStatus.equals(ADS.LOADSTATUS.IDLE.getName())) {
				loadStatus = ADS.LOADSTATUS.LOADING.getName();
				
				new AdidTask(this, getContext()).execute();
				
			} else if(isLoaded()) {
				mRewardListener.onLoadAd(getZoneId());
			}
			
		} catch(Exception e) {
			OBHLog.write("AdmobOpenBiddingHeler","BaseReward start error : " + e.toString());
		}
	}
	
	//로딩된 광고를 보여준다
	public void show() {
		
		// The AdMob branch is taken only when nSuccesCode names AdMob. Every other value,
		// including "-1", falls to the passback reward.
		switch(nSuccesCode){
		
        	case ADS.AD_GOOGLE_ADMOB:
	        	AdnetworkGoogleAdMob.Show();
	        	break;
	        	
        	default:
        		// With no loaded passback reward, show does nothing and fires no event.
        		if(mBidmadReward != null && mBidmadReward.isLoaded()) {
        			mBidmadReward.show();
        		}
        		break;
        }
		
	}
	
	/**
	 * 광고 Zoneid
	 * @return
	 */
	private String getZoneId() {
		// Returns null until an ad entry exists, so listener callbacks can receive a null zone id.
		String zoneId = null;
		if(adinfo != null)
			zoneId = adinfo.getZoneid();
	    return zoneId;
	}
	
	/**
	 * 광고 로드 여부
	 * @return
	 */
	public boolean isLoaded() {
		// LOADING counts as not loaded, so a fetch still in flight reads false.
		boolean isLoaded = false;
		
		if(loadStatus.equals(ADS.LOADSTATUS.LOADED.getName())) {
			isLoaded = true;
		}
		
		return isLoaded;
	}
	
	/**
	 * 롤리에서 받을 Reward 결과
	 * @param listener RewardListener
	 */
	public void setRewardListener(RewardListener listener) {
		mRewardListener = listener;
	}
	
	/**
	 * 롤리에서 받을 Reward 결과
	 * @return
	 */
	public RewardListener getRewardListener() {
		return mRewardListener;
	}
	
	
	//광고로딩 이벤트 리스너 및 로그
	/**
	 * 광고 승인 로그 및 이벤트
	 * @param adinfo
	 */
	protected void loadAd(AdEntry adinfo) {
		
		//내부 광고 재생 관리용 상태값
		if(!isLoaded()) {
			// Only the first transition to LOADED sends the load log. A repeat call, as from load
			// while already loaded, just notifies the listener again.
			loadStatus = ADS.LOADSTATUS.LOADED.getName();
			//승인 로그를 서버로 전송
			ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_LOAD.getName(), adinfo);
		}
		
		if(mRewardListener != null) {
			mRewardListener.onLoadAd(getZoneId());
		}
		
	}
	
	/**
	 * 광고 노출 로그 및 이벤트
	 * @param adinfo
	 */
	protected void showAd(AdEntry adinfo) {
		
		//내부광고 재생 관리용 상태값
		loadStatus = ADS.LOADSTATUS.IDLE.getName();
		nSuccesCode = "-1";
		
		//노출 로그를 서버로 전송
		ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_SHOW.getName(), adinfo);
		
		if(mRewardListener != null) {
			mRewardListener.onShowAd(getZoneId());
		}
		
	}
	
	/**
	 * 광고 완료 로그 및 이벤트
	 * @param adinfo
	 */
	protected void loadCompleted(AdEntry adinfo) {
		
		//완료 로그를 서버로 전송
		ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_COMPLETE.getName(), adinfo);
		
		if(mRewardListener != null) {
			mRewardListener.onCompleteAd(getZoneId());
		}
		
	}
	
	/**
	 * 광고 오픈 로그 및 이벤트
	 * @param adinfo
	 */
	protected void loadOpened(AdEntry adinfo) {
		
		// Open and close events send no server log. They only reach the listener.
		if(mRewardListener != null) {
			mRewardListener.onOpenAd(getZoneId());
		}
		
	}
	
	/**
	 * 광고 닫힘 로그 및 이벤트
	 * @param adinfo
	 */
	protected void loadClosed(AdEntry adinfo) {

		if(mRewardListener != null) {
			mRewardListener.onCloseAd(getZoneId());
		}
		
	}
	
	/**
	 * 광고 클릭 로그 및 이벤트
	 * @param adinfo
	 */
	protected void loadClicked(AdEntry adinfo) {
		
		//클릭 로그를 서버로 전송
		ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_CLICK.getName(), adinfo);
		
		if(mRewardListener != null) {
			mRewardListener.onClickAd(getZoneId());
		}
		
	}

	/**
	 * 광고 Skip 로그 및 이벤트
	 * @param adinfo
	 */
	protected void loadSkipped(AdEntry adinfo) {
		
		//Skip 로그를 서버로 전송
		ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_SKIP.getName(), adinfo);
		
		if(mRewardListener != null) {
			mRewardListener.onSkippedAd(getZoneId());
		}
		
	}
	
	
	/**
	 * 광고 실패 로그 및 이벤트 ( 여기서 패스백으로 들어가자)
	 * @param logtype
	 * @param adinfo
	 */
	protected void loadFailed(String logtype, AdEntry adinfo) {
		
		// A null entry comes from RewardTask.onCancelled, meaning no ad data arrived. The listener
		// is called without a null check here, so one must be set.
		if(adinfo == null) { // 광고받기 실패시
			
			loadStatus = ADS.LOADSTATUS.IDLE.getName();
			
			mRewardListener.onFailedAd(getZoneId());
		} else {
			
			//로그 보내기
			ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_REWARD.getName(), logtype, adinfo);
			
			OBHLog.write("AdmobOpenBiddingHeler","loadFailed adEntryInfo : " + adinfo.toString());
			
			// Reads the passback from the field, not the parameter. The field holds the server
			// entry set in RewardTask.onPostExecute.
			OBHLog.write("AdmobOpenBiddingHeler","adinfo.getPassback() Reward : " + this.adinfo.getPassback());
			
			
			//Bidmad Passback Log
			ConnectionUtil.send_Log(mActivity, ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_NOSHOW.getName(), adinfo);
			
			
			// An empty passback ends the attempt: the state returns to IDLE and the listener gets
			// the failure. Otherwise the passback load runs and loadStatus stays LOADING until its
			// listener reports.
			if(this.adinfo.getPassback().isEmpty()) {
				loadStatus = ADS.LOADSTATUS.IDLE.getName();
				if(mRewardListener != null) {
					mRewardListener.onFailedAd(this.adinfo.getZoneid());
				}
			} else {
				
				callBidmadAd(this, this.adinfo);
			}
			
			
		}
		
	}

	/**
	 * 패스백 Bidmad 리워드 광고 로드
	 * @param baseOBReward
	 */
	private void callBidmadAd(final BaseReward baseOBReward, AdEntry adinfo) {
		
		// Builds a new SDK reward on the current activity, gives it the passback string as its ad
		// info and copies the mute, child-directed and user id options. Its listener mirrors load,
		// show and fail into loadStatus, so isLoaded and load keep working. All events are
		// forwarded without this class's server logs.
		mBidmadReward = new com.prilatec.sdk.reward.BaseReward(getCurrentActivity());
		
		mBidmadReward.setAdInfo(adinfo.getPassback());
		OBHLog.write("AdmobOpenBiddingHeler","adinfo.getPassback() Reward : " + adinfo.getPassback());
		mBidmadReward.setChildDirected(adOpt.isChildDirected());
		mBidmadReward.setMute(adOpt.isMute());
		mBidmadReward.setUserId(adOpt.getUserId());
		
		mBidmadReward.setRewardListener(new RewardListener() {
			@Override
			public void onLoadAd(String zoneId) {
				loadStatus = ADS.LOADSTATUS.LOADED.getName();
				if (baseOBReward.getRewardListener() != null) baseOBReward.getRewardListener().onLoadAd(zoneId);
			}

			@Override
			public void onShowAd(String zoneId) {
				loadStatus = ADS.LOADSTATUS.IDLE.getName();
				if (baseOBReward.getRewardListener() != null) baseOBReward.getRewardListener().onShowAd(zoneId);
			}
			
			@Override
			public void onFailedAd(String zoneId) {
				loadStatus = ADS.LOADSTATUS.IDLE.getName();
				if (baseOBReward.getRewardListener() != null) baseOBReward.getRewardListener().onFailedAd(zoneId);
			}

			@Override
			public void onCompleteAd(String zoneId) {
				if (baseOBReward.getRewardListener() != null) baseOBReward.getRewardListener().onCompleteAd(zoneId);
			}

			@Override
			public void onOpenAd(String zoneId) {
				if (baseOBReward.getRewardListener() != null) baseOBReward.getRewardListener().onOpenAd(zoneId);
			}

			@Override
			public void onCloseAd(String zoneId) {
				if (baseOBReward.getRewardListener() != null) baseOBReward.getRewardListener().onCloseAd(zoneId);
			}

			@Override
			public void onClickAd(String zoneId) {
				if (baseOBReward.getRewardListener() != null) baseOBReward.getRewardListener().onClickAd(zoneId);
			}

			@Override
			public void onSkippedAd(String zoneId) {
				if (baseOBReward.getRewardListener() != null) baseOBReward.getRewardListener().onSkippedAd(zoneId);
			}
			
			
		});
		// Load starts immediately. Completion arrives only through the relay listener above.
		mBidmadReward.load();
		
	}
	
	//AdNetwork 분기함수
	//애드네워크 분기함수 여기서 광고소스를 받아서 로딩을 시작한다.
	private void callAdNetwork(String adv_tp){
		
		OBHLog.write("AdmobOpenBiddingHeler","callAdNetwork");
	      
	    //네트워크 요청 카운트(네트워크 요청에 대한 로그)를 전송한다.
		ConnectionUtil.send_Log(mActivity, ADS.ADTYPE.TYPE_REWARD.getName(), ADS.LOGTYPE.TYPE_REQ.getName(), adinfo);
	    
		 switch(adv_tp){
 		
         	case ADS.AD_GOOGLE_ADMOB:
        		AdnetworkGoogleAdMob  = new RewardGoogleAdMob();
        	 	AdnetworkGoogleAdMob.loadReward(this, adinfo, adOpt);
	        	break;
	        	
         	default:
         		loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adinfo);
         		break;
        }	
	}
	
	/**
	 * Replaces the activity used for passback rewards and the request and no-show logs. Other logs
	 * use the layout's own context.
	 */
	public void setActivity(Activity activity) {
		mActivity = activity;
	}
	
	/***
	 * Return the current activity (or null).
	 */
	public Activity getCurrentActivity(){
	    return mActivity;
	}
	
	/**
	 * Step one of the fetch. doInBackground reads the advertising id off the main thread and falls
	 * back to an empty string on error, so the fetch still goes on. onPostExecute stores the id in
	 * adinfo and starts RewardTask with a URL built from adinfo and the upper-cased country.
	 */
	private class AdidTask extends AsyncTask<Void, Void, String> {

		final Object layout;
		final Context context;
		
		public AdidTask(Object layout, Context context) {
			this.layout = layout;
			this.context = context;
		}

		protected String doInBackground(Void... params) {

			String adid;
			try {
				adid = Common.getADID(context);
			} catch (Exception e) {
				OBHLog.write("AdmobOpenBiddingHeler", "AdidTask Adid Check Fail : " + e.getMessage());
				adid = "";
			}

			return adid;
		}

		protected void onPostExecute(String adid) {

			// Needs adinfo from setAdInfo. Without it this throws on the main thread.
			adinfo.setAdid(adid);
			mRewardTask = new RewardTask(ConnectionUtil.makeUrl(adinfo, info.getCountry().toUpperCase()), adinfo);
			mRewardTask.execute();
		}
	}
	
	
	//Zoneid:adv_tp 를 위한 다운로드 받기 쓰레드
	private class RewardTask extends  AsyncTask<Void, Void, AdEntry> {
		  private String _zoneid = "";
		  private String _adid = "";
		  private String _url = "";
		  
		  private String _realzoneid = "";
		  
		  static final String AREAIDX = "areaidx";
	      static final String ADVIDX = "advidx";
	      static final String PRICE = "adv_price";
	      static final String REGION = "region";
	      static final String PASSBACK = "passback";
	      static final String ORDER = "order";
	      static final String PUBID = "pubid";
	      static final String ADCODE = "adcode";
	      static final String ADTYPE = "adtype";
	      static final String ADWEIGHT = "adweight";
	      static final String WIDTH = "width";
	      static final String HEIGHT = "height";
	      static final String ADUNITID = "ad_unit_id";

		  public RewardTask(String AD_URL, AdEntry adinfo){ 
			  _url = AD_URL;
			  _zoneid = adinfo.getZoneid();
			  _adid = adinfo.getAdid();
		  }
		  
		  @Override
		  protected AdEntry doInBackground(Void... params) {

			  AdEntry adEntryInfo = null;
			  
			  try {
				  
			      // Under AsyncTask rules, cancel(true) does not stop this method. Execution goes
			      // on, but once cancelled, onCancelled runs instead of onPostExecute. A null
			      // response then throws at getString, which the catch turns into another cancel.
			      JSONObject json = ConnectionUtil.getJSONFromUrl(_url);
			      OBHLog.write("AdmobOpenBiddingHeler","AD_URL : " + _url);
				      
			      if(json==null)
			    	  cancel(true);
			      
			      if(!json.getString("command").equals("ok"))
			    	  cancel(true);
				      
			      JSONObject songObj = json.getJSONObject("ads");
				    
			      String adcode ="";
			      String pubid ="";
			      String passback = "";
			      String adv_tp ="";
			      String advidx ="";
			      String areaidx = "";
			      String adweight = "";
			      int order = 0;
			      String m_width = "";
			      String m_height = "";
			      String price = "";
			      String region = "";
			      
			      String uuid = UUID.randomUUID().toString();
			      
			      // First pass: the first entry, in the order keys() yields them, with order equal
			      // to 1 supplies the real zone id. If no entry matches, it stays empty.
			      Iterator<?> keys = songObj.keys();
			      
			      // order 가 1 인 광고의 areaidx 를 실제 ZoneId 로 사용
			      boolean bFind = false;
			      while( keys.hasNext() && !bFind ){
			    	 String key = (String)keys.next();
			         JSONObject orderObj = songObj.getJSONObject(key);
			         
			        if( orderObj.has(AREAIDX)==true && orderObj.has(ORDER)==true && orderObj.getInt(ORDER) == 1 ) {
			        	_realzoneid = orderObj.getString(AREAIDX);
			        	bFind = true;
			        }
			    	
			      }

				  // Second pass reads only the first entry, and every other field comes from it.
				  // For example, with entries a (order 2) and then b (order 1, areaidx 77), the
				  // real zone id is 77 while the ad type and passback come from a. Missing keys
				  // keep their empty or zero defaults.
				  keys = songObj.keys();
				  if(keys.hasNext() == true ){
				         
				         String key = (String)keys.next();
				         JSONObject orderObj = songObj.getJSONObject(key);
				         
					      //ad_code
					      if(orderObj.has(ADCODE))
					      {
					    	  adcode  = orderObj.getString(ADCODE);
					      }
					      
					      //pubid
					      if(orderObj.has(PUBID))
					      {
					    	  pubid  = orderObj.getString(PUBID);
					      }
					      
					      //passback
					      if(orderObj.has(PASSBACK))
					      {
					    	  passback  = orderObj.getString(PASSBACK);
					      }
					      
					      //adv_tp
					      if(orderObj.has(ADTYPE))
					      {
					    	  adv_tp  = orderObj.getString(ADTYPE);
					      }
					      
					      //advidx
					      if(orderObj.has(ADVIDX))
					      {
					    	  advidx  = orderObj.getString(ADVIDX);
					      }
					      
					      //areaidx
					      if(orderObj.has(AREAIDX)) {
					    	  areaidx = orderObj.getString(AREAIDX);
					      }
					      
					      if(orderObj.has(ADWEIGHT)) {
					    	  adweight = orderObj.getString(ADWEIGHT);
					      }
					      
					      if(orderObj.has(ORDER)) {
					    	order = orderObj.getInt(ORDER);
					      }
					      
					      if(orderObj.has(WIDTH)) {
					    	  m_width = orderObj.getString(WIDTH);
					      }
					      
					      if(orderObj.has(HEIGHT)) {
					    	  m_height = orderObj.getString(HEIGHT);
					      }
					      
					      if(orderObj.has(PRICE)) {
					    	  price = orderObj.getString(PRICE);
					      }
					      
					      if(orderObj.has(REGION)) {
					    	  region = orderObj.getString(REGION);
					      }
	
					      // The zone id and advertising id come from the request, not the
					      // response. The uuid is new for each fetch.
					      adEntryInfo = new AdEntry("");
					      
					      adEntryInfo.setAdid( this._adid );
					      adEntryInfo.setUuid( uuid );
					      adEntryInfo.setZoneid( this._zoneid );
					      adEntryInfo.setWidth(m_width);
					      adEntryInfo.setHeight(m_height);
					      adEntryInfo.setAdcode(adcode);
					      adEntryInfo.setPubid(pubid);
					      adEntryInfo.setAdtype(adv_tp);
					      adEntryInfo.setAdvidx(advidx);
					      adEntryInfo.setAreaidx(areaidx);
					      adEntryInfo.setOrder(order);
					      adEntryInfo.setPrice(price);
					      adEntryInfo.setRegion(region);
					      adEntryInfo.setRealzoneid(_realzoneid);
					      adEntryInfo.setPassback(passback);

			      }else{
			    	  // An empty ads object cancels, which leads to loadFailed with a null entry.
			    	  cancel(true);
			      }
						      	
						
			  } catch (Exception e) {
				  cancel(true);
			  }
			  
			  OBHLog.write("AdmobOpenBiddingHeler","BaseReward log : " + adEntryInfo);
			  return adEntryInfo;
		  }
	  
		   @Override
		  protected void onPostExecute(AdEntry Info) {
			  super.onPostExecute(Info);
			  

			  try{
				  
				  // Overwrites the shared entry. An adcode containing passBidmad skips the
				  // networks and loads that entry's passback directly. Any exception here is only
				  // logged, which leaves loadStatus at LOADING.
				  adinfo = Info;
				  
				  if(adinfo.getAdcode().contains("passBidmad")) { //패스백으로 처리

					  callBidmadAd(BaseReward.this, adinfo);
				  } else {

					  String mn_sv_tp = Info.getAdtype();
					  callAdNetwork(mn_sv_tp);	  
				  }
				  
			  } catch (Exception e){
				  OBHLog.write("AdmobOpenBiddingHeler","AsyncTask onPostExecute Error");
				  e.printStackTrace();
			  }


		  }
	  
		  @Override
		  protected void onCancelled(){
		       try{
		    	   OBHLog.write("AdmobOpenBiddingHeler","Fail Load AD");
		    	   // Reports a fetch failure with no entry, which returns the state to IDLE and
		    	   // notifies the listener.
		    	   loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), null);
		       } catch (Exception e){
		    	   e.printStackTrace();
		       }
		  }
	}
}
