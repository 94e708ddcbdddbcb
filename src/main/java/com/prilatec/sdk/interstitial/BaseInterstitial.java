/*
 * Loads and shows interstitial ads by fetching a server-ordered list of ad-network entries and
 * trying them one at a time. load() moves loadStatus from IDLE to LOADING and starts AdidTask,
 * which reads the advertising id off the UI thread and then starts InterstitialTask to fetch and
 * parse the JSON ad list. The sorted list is stored in adList, and callAdNetwork creates the
 * wrapper for the current entry. loadAd, loadFailed, showAd and loadClose are the hooks through
 * which outcomes come back into this object. loadFailed walks down adList by nFailCount until it
 * runs out. setAdInfo must be called before load, because both tasks read adinfo and directNo.
 */
package com.prilatec.sdk.interstitial;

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
import com.prilatec.sdk.userinfo.consent.ConsentUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class BaseInterstitial extends BaseAdLayout {

	private InterstitialTask mInterstitialTask;

	/**
	 * Entries from the last fetch, sorted by ascending order; nFailCount indexes the one being
	 * tried.
	 */
	protected List<AdEntry> adList;
	/**
	 * The entry currently in use; it starts as the zone entry from setAdInfo and is replaced by
	 * each fallback entry in turn.
	 */
	protected AdEntry adinfo;
	/**
	 * When not empty, parsed as an integer and used to keep only entries whose order equals it.
	 */
	protected String directNo;
	private DeviceInfo info;

	protected ARPMLabel mArpmLabel;
	protected ARPMEntry labelInfo;
	private InterstitialGoogleAdMob AdNetworkGoogleAdMob = null;
	private InterstitialGoogleAdManager AdNetworkGoogleAdManager = null;
	private InterstitialFacebook AdNetworkFacebook = null;
	private InterstitialAdop AdNetworkAdop = null;
	private InterstitialMopub AdNetworkMopub = null;
	private InterstitialAdColony AdNetworkAdColony = null;
	private InterstitialPangle AdNetworkPangle = null;

	protected AdOption adOpt = new AdOption();
	private InterstitialListener InterstitialListener = null;
	/**
	 * Index into adList of the entry being tried, which is also the number of failures so far in
	 * this round; reset to 0 when a fetch finishes and after the list is exhausted.
	 */
	private int nFailCount = 0;
	protected String nSuccesCode = "-1";
	private String _FillRate = "";
	/**
	 * Load state, one of IDLE, LOADING or LOADED; only IDLE lets load() or start() begin a new
	 * request.
	 */
	private String loadStatus = ADS.LOADSTATUS.IDLE.getName();
	private Activity mActivity;

	@Deprecated
	public BaseInterstitial(Context context) {

		super(context);
		initUI();

	}

	public BaseInterstitial(Activity activity) {
		// The view is built on the application context, and the activity is kept separately for
		// getCurrentActivity.
		super(activity.getApplicationContext());
		mActivity = activity;

		initUI();
	}

	@Deprecated
	public BaseInterstitial(Context context, AttributeSet attrs) {

		super(context, attrs);
		initUI();

	}

	@Deprecated
	public BaseInterstitial(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initUI();
	}

	public void setAdInfo(String zoneid)
	{
		adinfo = new AdEntry(zoneid);

		directNo = adinfo.getDirectNo();

	}

	public void setChildDirected(boolean isChildDirected)
	{
		adOpt.setChildDirected(isChildDirected);
	}

	private void setAge(int value){

		adinfo.setAge(value);

	}

	private void setGender(String value)
	{
		adinfo.setGender(value);
	}

	private void setKeyword(String value){

		adinfo.setKeyword(value);
	}

	public void setMute(boolean value)
	{
		adOpt.setMute(value);
	}

	/**
	 * Builds the DeviceInfo whose country is later used for the request URL; any exception is only
	 * logged.
	 */
	protected void initUI() {
		try {

			info = new DeviceInfo(getContext());
			info.getDeviceInfo();
			new ARPMLabel.AdidTask(this).execute();


		} catch (Exception e) {
			LogUtil.write_Log("","Bidmad BaseInterstitial initUI error : "+e.toString());
		}
	}

	public void load() {
		try{

			// Marks this request as non-direct; start() is the same flow with the flag set to
			// true.
			adOpt.setDirect(false);

			if (loadStatus.equals(ADS.LOADSTATUS.IDLE.getName())) {

				loadStatus = ADS.LOADSTATUS.LOADING.getName();


				AdidTask task = new AdidTask(this);
				task.execute();

			}else {
				// If a load is already in progress nothing happens; if an ad is already loaded,
				// loadAd only notifies the listener again without a new network request.
				if(isLoaded()) {
					loadAd();
				}
			}

		}catch (Exception e){

			LogUtil.write_Log("","Bidmad BaseInterstitial load error : "+e.toString());
		}
	}

	@Deprecated
	public void	start() {

		try{
			adOpt.setDirect(true);

			if (loadStatus.equals(ADS.LOADSTATUS.IDLE.getName())) {
				loadStatus = ADS.LOADSTATUS.LOADING.getName();

				AdidTask task = new AdidTask(this);
				task.execute();

			}else {
				if(isLoaded()) {
					loadAd();
				}
			}

		}catch (Exception e){
			LogUtil.write_Log("","Bidmad BaseInterstitial start error : "+e.toString());
		}

	}

	/**
	 * Dispatches to the wrapper whose network code equals nSuccesCode; a code matching no case,
	 * such as the "-1" set at the start of each fetch, does nothing.
	 */
	public void	show() {

		_FillRate = "";

		switch (nSuccesCode)
		{

			case ADS.AD_GOOGLE_ADMOB: // admob
			{
				AdNetworkGoogleAdMob.Show();
			}
			break;

			case ADS.AD_GOOGLE_ADMANAGER: // admanager
			{
				AdNetworkGoogleAdManager.Show();
			}
			break;

			case ADS.AD_FACEBOOK: // facebook
			{
				AdNetworkFacebook.Show();
			}
			break;

			case ADS.AD_ADOP: // adop
			{
				AdNetworkAdop.Show();
			}
			break;
			case ADS.AD_MOPUB: // mopub
			{
				AdNetworkMopub.Show();
			}
			break;

			case ADS.AD_ADCOLONY: // adcolony
			{
				AdNetworkAdColony.Show();
			}
			break;

			case ADS.AD_PANGLE: // Pangle
			{
				AdNetworkPangle.Show();
			}
			break;
		}

	}

	public boolean isLoaded() {

		if(loadStatus.equals(ADS.LOADSTATUS.LOADED.getName())) {
			return true;
		} else {

			return false;
		}

	}

	public void setInterstitialListener(InterstitialListener listener){
		this.InterstitialListener = listener;

	}

	protected void loadAd() {

		_FillRate = "";

		// Only the first transition to LOADED sends the load log, so repeated calls just re-notify
		// the listener.
		if (!isLoaded()) {
			loadStatus = ADS.LOADSTATUS.LOADED.getName();
			ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_LOAD.getName(), adinfo);
		}

		if (InterstitialListener != null) {
			InterstitialListener.onLoadAd();
		}

	}

	protected void showAd() {

		// Returning to IDLE lets the next load() start a fresh fetch instead of re-reporting the
		// old ad.
		loadStatus = ADS.LOADSTATUS.IDLE.getName();

		ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_SHOW.getName(), adinfo);

		if (InterstitialListener != null) {
			InterstitialListener.onShowAd();
		}

	}

	/**
	 * Example with three entries: the first two failures set nFailCount to 1 and then 2 and
	 * request those entries; the third makes it 3, equal to the size, so NOSHOW is logged, the
	 * listener gets onFailedAd and the counter goes back to 0.
	 */
	protected void loadFailed(String type) {

		nFailCount++;

		// Clears any views left by the failed network before the next one is requested.
		removeAllViews();
		ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), type, adinfo);

		if (nFailCount < adList.size()) {

			adinfo = adList.get(nFailCount);

			String adtype = adinfo.getAdtype();

			callAdNetwork(adtype);
		}
		else
		{
			loadStatus = ADS.LOADSTATUS.IDLE.getName();
			ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_NOSHOW.getName(), adinfo);

			if (InterstitialListener != null) {
				InterstitialListener.onFailedAd();
			}

			nFailCount = 0;

		}

	}

	protected void loadClose() {
		if (InterstitialListener != null) {
			LogUtil.write_Log("","Bidmad InterstitialListener : close");
			InterstitialListener.onCloseAd();
		}
	}

	/**
	 * Obtains the advertising id in the background, then on the UI thread starts the ad-list fetch
	 * with it.
	 */
	private class AdidTask extends AsyncTask<Void, Void, String> {
		private final Object layout;

		public AdidTask(Object layout) {
			this.layout = layout;
		}

		@Override
		protected String doInBackground(Void... unsued) {
			String adId = "";
			try {
				// If the lookup throws, the id stays an empty string and the fetch still goes
				// ahead.
				adId = Common.getADID(getContext());
			} catch (Exception e) {
				LogUtil.write_Log("","ARPMLabel Adid Check Fail : "+e.getMessage());
			}
			return adId;
		}

		@Override
		protected void onPostExecute(String adid) {
			adinfo.setAdid(adid);

			// Resets the fallback index and success code so each fetch begins a fresh round at the
			// first entry.
			nFailCount = 0;
			nSuccesCode = "-1";

			mInterstitialTask = new InterstitialTask(
					ConnectionUtil.makeUrl(adinfo, info.getCountry().toUpperCase()), adinfo);
			mInterstitialTask.execute();

		}
	}

	/**
	 * Fetches the ad list as JSON and turns it into AdEntry objects; any failure sets isHouseAd
	 * and cancels, so onCancelled runs instead of onPostExecute.
	 */
	private class InterstitialTask extends AsyncTask<Void, Void, List<AdEntry>> {

		/**
		 * JSON keys read from each ad object in the response.
		 */
		final static String ADTYPE_2 = "adtype";
		final static String ADCODE 	= "adcode";
		final static String PUBID 	= "pubid";
		final static String ADUNITID 	= "ad_unit_id";

		final static String AREAIDX = "areaidx";
		final static String PASSBACK = "passback";
		final static String ADVIDX 	= "advidx";
		final static String ADWEIGHT = "adweight";
		final static String ORDER 	= "order";
		final static String WIDTH 	="width";
		final static String HEIGHT ="height";
		final static String PRICE ="adv_price";

		/**
		 * Marks that the fetch failed; onCancelled reports a failure only when this is set.
		 */
		private boolean isHouseAd = false;

		private Context mContext = getContext();

		private String _url;
		private String _zoneid = "";
		private String _realzoneid = "";
		private String _adid = "";

		public InterstitialTask(String url, AdEntry adEntry) {
			_url = url;
			_zoneid = adEntry.getZoneid();
			_adid = adEntry.getAdid();
		}

		protected List<AdEntry> doInBackground(Void... unused) {

			List<AdEntry> adList = new ArrayList<AdEntry>();

			try {


				JSONObject data =  ConnectionUtil.getJSONFromUrl(_url);

				LogUtil.write_Log("","AD_URL : "+_url);


				if(data == null) {
					isHouseAd = true;
					cancel(true);
				}

				String command = data.getString("command");
				// The response counts as valid only when its command field is "ok".
				if(!command.equals("ok")){
					isHouseAd = true;
					cancel(true);
				}

				mArpmLabel = new ARPMLabel();
				labelInfo = mArpmLabel.labelInfoParsing(data);

				data = data.getJSONObject("ads");

				// One id is generated per fetch and shared by every entry in it.
				String uuid = UUID.randomUUID().toString();

				Iterator<String> keys = data.keys();

				JSONObject jsonValue =null;

				// First pass finds the areaidx of the ad with order 1 and applies it to every
				// entry as the real zone id; if several have order 1, the last one iterated wins.
				while (keys.hasNext()) {

					String key = keys.next();

					jsonValue = data.getJSONObject(key);

					if(jsonValue.has(AREAIDX))
					{
						int order = 0;
						if(jsonValue.has(ORDER))
							order = jsonValue.getInt(ORDER);

						if(order ==1 ) {
							_realzoneid = jsonValue.getString(AREAIDX);

						}
					}
				}

				Iterator<String> keysloop = data.keys();

				while (keysloop.hasNext()) {

					String key = keysloop.next();

					jsonValue = data.getJSONObject(key);

					String adcode ="";
					if(jsonValue.has(ADCODE))
						adcode = jsonValue.getString(ADCODE);

					String pubid ="";
					if(jsonValue.has(PUBID))
						pubid = jsonValue.getString(PUBID);

					String passback ="";
					if(jsonValue.has(PASSBACK))
						passback = jsonValue.getString(PASSBACK);

					String adtype ="";
					if(jsonValue.has(ADTYPE_2))
						adtype = jsonValue.getString(ADTYPE_2);

					String advidx ="";
					if(jsonValue.has(ADVIDX))
						advidx = jsonValue.getString(ADVIDX);

					String areaidx ="";
					if(jsonValue.has(AREAIDX))
						areaidx = jsonValue.getString(AREAIDX);

					String adweight ="";
					if(jsonValue.has(ADWEIGHT))
						adweight = jsonValue.getString(ADWEIGHT);

					Integer order = 0;
					if(jsonValue.has(ORDER))
						order = jsonValue.getInt(ORDER);

					String width ="";
					if(jsonValue.has(WIDTH))
						width = jsonValue.getString(WIDTH);

					String height ="";
					if(jsonValue.has(HEIGHT))
						height = jsonValue.getString(HEIGHT);

					String price ="";
					if(jsonValue.has(PRICE))
						price = jsonValue.getString(PRICE);

					AdEntry adEntry = new AdEntry("");

					adEntry.setAdid(_adid);
					adEntry.setZoneid(_zoneid);
					adEntry.setUuid(uuid);
					adEntry.setWidth(width);
					adEntry.setHeight(height);
					adEntry.setAdcode(adcode);
					adEntry.setPubid(pubid);
					adEntry.setAdtype(adtype);
					adEntry.setAdvidx(advidx);
					adEntry.setAreaidx(areaidx);
					adEntry.setOrder(order);
					adEntry.setPrice(price);

					adEntry.setRealzoneid(_realzoneid);

					// Only known network types whose consent support check passes are kept, so
					// every entry in the list matches a case in callAdNetwork.
					switch(adtype) {
					
						case ADS.AD_GOOGLE_ADMOB:
						case ADS.AD_GOOGLE_ADMANAGER:
						case ADS.AD_FACEBOOK:
						case ADS.AD_ADOP:
						case ADS.AD_MOPUB:
						case ADS.AD_ADCOLONY:
						case ADS.AD_PANGLE:
		
							if(ConsentUtil.checkSupport(mContext, adtype)){

								if(!directNo.equals("")){
									// A non-numeric directNo makes parseInt throw, which the outer
									// catch turns into a cancelled, failed fetch.
									if(adEntry.getOrder() == Integer.parseInt(directNo)){

										adList.add(adEntry);
									}
								}else{
									adList.add(adEntry);
								}

							}

							break;
					}

				}
				
				// An empty result after filtering is treated as a failed fetch.
				if(adList.size() < 1){
					LogUtil.write_Log("","adList null");
					isHouseAd = true;
					cancel(true);
				}

			} catch ( Exception e ) {

				isHouseAd = true;
				cancel(true);

			}

			// Ascending order puts the entry with the lowest order value first, and that entry is
			// tried first.
			Collections.sort(adList, new AdEntry.CompareOrderAsc());

			for (AdEntry target : adList)
			{
				LogUtil.write_Log("","BaseInterstitial log : "+target.toString());
			}

			return adList;
		}

		protected void onPostExecute(List<AdEntry> result) {
			super.onPostExecute(result);

			try{
				adList = result;

				// Starts at nFailCount, which AdidTask reset to 0; exceptions here are only logged
				// and leave the state as it is.
				adinfo = adList.get(nFailCount);
				removeAllViews();
				String adtype = adinfo.getAdtype();

				callAdNetwork(adtype);

			}catch (Exception e)
			{
				LogUtil.write_Log("","AsyncTask onPostExecute Error");
				e.printStackTrace();
			}

		}

		protected void onCancelled() {

			if (isHouseAd) {
				try {
					LogUtil.write_Log("","Fail Load AD");
					ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_FAIL.getName(), adinfo);

					// Going back to IDLE lets a later load() retry.
					loadStatus = ADS.LOADSTATUS.IDLE.getName();

					if (InterstitialListener != null) {
						InterstitialListener.onFailedAd();
					}

				} catch ( Exception e ) {
					e.printStackTrace();

				}
			}
		}
	}

	private void callAdNetwork(String adtype)
	{

		callAdNetwork(adtype, null,null);

	}

	/**
	 * Logs a request for adinfo, then creates a new wrapper for the type, replacing any earlier
	 * one of that type, and passes it this layout, the entry, the options and the label info.
	 */
	private void callAdNetwork(String adtype, AdEntry entry, Double dValue){

		ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_REQ.getName(), adinfo);


		switch (adtype)
		{

			case ADS.AD_GOOGLE_ADMOB: // admob
			{
				AdNetworkGoogleAdMob = new InterstitialGoogleAdMob();
				AdNetworkGoogleAdMob.loadInterstitial(this, adinfo, adOpt, labelInfo);
			}
			break;

			case ADS.AD_GOOGLE_ADMANAGER: // admanager
			{
				AdNetworkGoogleAdManager = new InterstitialGoogleAdManager();
				AdNetworkGoogleAdManager.loadInterstitial(this, adinfo, adOpt, labelInfo);
			}
			break;

			case ADS.AD_FACEBOOK: // facebook
			{
				AdNetworkFacebook = new InterstitialFacebook();
				AdNetworkFacebook.loadInterstitial(this, adinfo, adOpt, labelInfo);
			}
			break;

			case ADS.AD_ADOP: // adop
			{
				AdNetworkAdop = new InterstitialAdop();
				AdNetworkAdop.loadInterstitial(this, adinfo, adOpt, labelInfo);
			}
			break;
			case ADS.AD_MOPUB: // mopub
			{
				AdNetworkMopub = new InterstitialMopub();
				AdNetworkMopub.loadInterstitial(this, adinfo, adOpt, labelInfo);
			}
			break;

			case ADS.AD_ADCOLONY: // adcolony
			{
				AdNetworkAdColony = new InterstitialAdColony();
				AdNetworkAdColony.loadInterstitial(this, adinfo, adOpt, labelInfo);
			}
			break;

			case ADS.AD_PANGLE: // Pangle
			{
				AdNetworkPangle = new InterstitialPangle();
				AdNetworkPangle.loadInterstitial(this, adinfo, adOpt, labelInfo);
			}
			break;
			// An unknown type ends the round at once: it logs a failure, returns to IDLE and
			// notifies the listener without trying the remaining entries.
			default : {
				ConnectionUtil.send_Log(getContext(), ADS.ADTYPE.TYPE_INTERSTITIAL.getName(), ADS.LOGTYPE.TYPE_FAIL.getName(), adinfo);
				loadStatus = ADS.LOADSTATUS.IDLE.getName();

				if (InterstitialListener != null) {
					InterstitialListener.onFailedAd();
				}
			}

		}
	}

	/**
	 * Null when the object was built with one of the deprecated Context constructors.
	 */
	public Activity getCurrentActivity()
	{
		return mActivity;
	}

}
