/*
 * Bridges BaseInterstitial to native code, with one instance per zone id kept in a static map. The
 * private methods must run in the order setActivity, makeInterstitial, setAdInfo before load, show
 * or isLoaded, because each reads state the one before it sets. load and show are posted to the
 * activity's UI thread. Listener events are forwarded to native callbacks together with the zone
 * id.
 */
package com.prilatec.sdk.interstitial;

import android.app.Activity;
import android.util.Log;

import com.prilatec.sdk.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxInterstitial {

	private Activity activity;
	private BaseInterstitial mInterstitial;
	private String mZoneId;

	/**
	 * Instances stay in this map for the life of the process, so a later call with the same zone
	 * id returns the same object.
	 */
	private static Map<String, Cocos2dxInterstitial>mInstanceMap = new HashMap<String, Cocos2dxInterstitial>();
	
	public Cocos2dxInterstitial(String zoneid){
		this.mZoneId = zoneid;
	}
	
	public static Cocos2dxInterstitial getInstance(String zoneId){

		Log.d("bidmad", "cocos2dx call getInstance");
		if(mInstanceMap.containsKey(zoneId)){
			return mInstanceMap.get(zoneId);
		}
		
		Cocos2dxInterstitial instance = new Cocos2dxInterstitial(zoneId);
		mInstanceMap.put(zoneId, instance);
		return instance;
	}

	private void setActivity(Activity mActivity){
		Log.d("bidmad", "cocos2dx call setActivity");
		this.activity = mActivity;
	}
	
	private void makeInterstitial(){
		
		Log.d("bidmad", "cocos2dx call makeInterstitial");

		// Needs the activity from setActivity, and replaces any earlier interstitial along with
		// its listener.
		mInterstitial = new BaseInterstitial(activity);

		Log.d("bidmad", "InterstitialListener");
		// Each event is logged and then passed to the native side with this instance's zone id, so
		// the native side can tell zones apart.
		InterstitialListener mInterstitialListener = new InterstitialListener() {
			@Override
			public void onLoadAd()
			{
				Log.e("bidmad", "onLoadAd");
				onLoadAdCb(mZoneId);
			}
			@Override
			public void onShowAd()
			{
				Log.e("bidmad", "onShowAd");
				onShowAdCb(mZoneId);
			}
			@Override
			public void onFailedAd()
			{
				Log.e("bidmad", "onFailedAd");
				onFailedAdCb(mZoneId);
			}
			@Override
			public void onCloseAd()
			{
				Log.e("bidmad", "onCloseAd");
				onCloseAdCb(mZoneId);
			}
		};
		mInterstitial.setInterstitialListener(mInterstitialListener);
	}

	private void setAdInfo(String zoneid){
		Log.d("bidmad", "cocos2dx call setAdInfo");
		mInterstitial.setAdInfo(zoneid);

	}

	private boolean isLoaded(){
		Log.d("bidmad", "cocos2dx call isLoaded");
		return mInterstitial.isLoaded();
	}

	private void load(){
		Log.d("bidmad", "cocos2dx call load");
		LogUtil.write_Log("", "load call");
		Log.d("bidmad", "mInterstitial null check : "+(mInterstitial == null));

		// BaseInterstitial is an Android view, so its load and show calls are made on the UI
		// thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//this will now run in the UI thread
				mInterstitial.load();
			}
		});
	}

	private void show(){
		Log.d("bidmad", "cocos2dx call show");

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//this will now run in the UI thread
				mInterstitial.show();
			}
		});
	}

	/**
	 * Implemented in native code, which must register these methods before any listener event
	 * fires.
	 */
	private native void onLoadAdCb(String zoneId);

	private native void onShowAdCb(String zoneId);

	private native void onFailedAdCb(String zoneId);

	private native void onCloseAdCb(String zoneId);


}
