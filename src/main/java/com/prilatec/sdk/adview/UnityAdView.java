/*
 * Places a BaseAdView banner into a Unity activity and reports its load, fail and click events to
 * Unity through UnitySendMessage, with the zone id as the message. getInstance keeps one object
 * per zone id in a static map, but replaces an instance whose last result was a failure, so a
 * caller gets a fresh one after a failed load. The set-up order is setContext and setActivity,
 * then makeAdView, then the setters that forward to the view, then loadWithY or loadWithXY. The
 * load methods detach any earlier banner, start the load and attach a full-screen wrapper on the
 * UI thread. The isFailed flag, set by the listener, links load results back to getInstance.
 */
package com.prilatec.sdk.adview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prilatec.sdk.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 유니티 플러그인
 */
public class UnityAdView {
	private Activity mActivity;
	private BaseAdView mAdView;
	private static Map<String, UnityAdView> mInstanceMap = new HashMap<String, UnityAdView>();
	private String mZoneId;

	private int mLeft;
	private int mBottom;

	/**
	 * context is cast to Activity for every UI-thread post and for addContentView, so it must be
	 * an Activity; mActivity is used only to build the BaseAdView.
	 */
	private Context context;
	/**
	 * Set true by onFailedAd and false by onLoadAd; only getInstance reads it, to decide whether
	 * to replace this instance.
	 */
	private boolean isFailed = false;

	private RelativeLayout relativeLayout;


	public UnityAdView(String zoneId) {
		this.mZoneId = zoneId;
	}

	public static UnityAdView getInstance(String zoneId) {
		LogUtil.write_Log("UnityAdView", "UnityAdView getInstance");

		if (mInstanceMap.containsKey(zoneId)) {
			UnityAdView adView = mInstanceMap.get(zoneId);

			// After a failure the old banner is detached on its UI thread and the map entry is
			// replaced. The new instance has no context, activity or view, so every set-up call
			// must be made again.
			if(adView.isFailed) {
				adView.removeBanner();

				mInstanceMap.remove(zoneId);

				UnityAdView newInstance = new UnityAdView(zoneId);
				mInstanceMap.put(zoneId, newInstance);

				LogUtil.write_Log("UnityAdView", "UnityAdView newInstance(F)");
				return newInstance;
			}
			return mInstanceMap.get(zoneId);
		} else {
			UnityAdView newInstance = new UnityAdView(zoneId);
			mInstanceMap.put(zoneId, newInstance);
			LogUtil.write_Log("UnityAdView", "UnityAdView newInstance(N)");
			return newInstance;
		}
	}

	private void setContext(Context context) {
		this.context = context;
	}

	private void setActivity(Activity mAct) {
		this.mActivity = mAct;
	}

	private void makeAdView() {
		if (mAdView == null) {
			mAdView = new BaseAdView(mActivity);
			AdViewListener listener = new AdViewListener() {
				@Override
				public void onLoadAd() {
					isFailed = false;
					// UnitySendMessage targets a fixed receiver object and method name, with the
					// zone id as its argument.
					UnityPlayer.UnitySendMessage("BidmadManager", "OnBannerLoad", mZoneId);
				}

				@Override
				public void onFailedAd() {
					// Marks this instance so that the next getInstance for this zone replaces it.
					isFailed = true;
					UnityPlayer.UnitySendMessage("BidmadManager", "OnBannerFail", mZoneId);
				}

				@Override
				public void onClickAd() {
					UnityPlayer.UnitySendMessage("BidmadManager", "OnBannerClick", mZoneId);
				}
			};
			mAdView.setAdViewListener(listener);
		}
	}

	/**
	 * Like the other forwarding setters below, this needs makeAdView to have run, since mAdView is
	 * null until then.
	 */
	private void setAdInfo(String ZoneKey) {
		mAdView.setAdInfo(ZoneKey);
	}

	private void setInterval(int second) {
		mAdView.setInterval(second);
	}

	private void setHouseImg(byte[] byteArray) {
		mAdView.setHouseImg(byteArray);
	}

	private void setBottom(int bottom) {
		mBottom = bottom;
	}

	private void setLeft(int left) {
		mLeft = left;
	}

	private void setChildDirected(boolean isChild) {
		mAdView.setChildDirected(isChild);
	}

	private void loadWithY() {
		LogUtil.write_Log("UnityAdView", " 유니티 배너 addView Y");
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An earlier banner is detached first so that repeated loads keep a single wrapper
				// in the activity.
				removeUnityAdView();

				if (mAdView != null) {
					mAdView.load();

					relativeLayout = new RelativeLayout(context);
					RelativeLayout.LayoutParams parentLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

					RelativeLayout.LayoutParams childLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					// 배너 레이아웃 파라미터 설정.
					childLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
					childLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					// The dp margin is scaled by screen density and truncated, e.g. mBottom 50 at
					// density 2.625 gives 131 px.
					childLayout.setMargins(0, 0, 0, (int) (mBottom * context.getResources().getDisplayMetrics().density));
					mAdView.setLayoutParams(childLayout);

					// 배너와 레이아웃을 붙임.
					relativeLayout.addView(mAdView);
					// 배너와 레이아웃을 Activity 에 붙임.
					((Activity) context).addContentView(relativeLayout, parentLayout);
				}
			}
		});
	}

	private void loadWithXY() {
		LogUtil.write_Log("UnityAdView", " 유니티 배너 addView XY");
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				removeUnityAdView();

				if (mAdView != null) {
					// Positioned variant: no horizontal centring, plus a left margin from mLeft,
					// e.g. mLeft 8 at density 3.0 gives 24 px.
					mAdView.setPosBanner(true);
					mAdView.load();

					relativeLayout = new RelativeLayout(context);
					RelativeLayout.LayoutParams parentLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

					RelativeLayout.LayoutParams childLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					// 배너 레이아웃 파라미터 설정.
					childLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					childLayout.setMargins((int) (mLeft * context.getResources().getDisplayMetrics().density), 0, 0, (int) (mBottom * context.getResources().getDisplayMetrics().density));
					mAdView.setLayoutParams(childLayout);

					// 배너와 레이아웃을 붙임.
					relativeLayout.addView(mAdView);
					// 배너와 레이아웃을 Activity 에 붙임.
					((Activity) context).addContentView(relativeLayout, parentLayout);
				}
			}
		});
	}

	/**
	 * 배너 삭제용 함수
	 */
	private void removeUnityAdView() {
		// Removes banner and wrapper from their parents without clearing the fields, so both can
		// be reattached; it must run on the UI thread.
		if ((mAdView != null) && (mAdView.getParent() != null)) {
			LogUtil.write_Log("", "Unity banner AD remove : ");
			((ViewGroup) mAdView.getParent()).removeView(mAdView);
		}
		if ((relativeLayout != null) && (relativeLayout.getParent() != null)) {
			LogUtil.write_Log("", "Unity banner AD remove Layout : ");
			((ViewGroup) relativeLayout.getParent()).removeView(relativeLayout);
		}
	}
	
	private void onPause() {
		LogUtil.write_Log("", "Unity AdView onPause : " + mZoneId);
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdView != null) {
					mAdView.onPause();
				}
			}
		});
	}

	private void onResume() {
		LogUtil.write_Log("", "Unity AdView onResume");
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdView != null) {
					mAdView.onResume();
				}
			}
		});
	}

	// 삭제 텀
	private void removeBanner() {
		LogUtil.write_Log("", "Unity AdView Remove : " + mZoneId);
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdView != null) {
					// Paused before it is detached; mAdView is kept so a later load can reattach
					// it.
					mAdView.onPause();
					removeUnityAdView();
				}
			}
		});
	}

	// 히든 텀
	private void hideBannerView() {
		LogUtil.write_Log("", "Unity AdView Hide : " + mZoneId);
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdView != null) {
					// Changes visibility only: the banner stays attached and is not paused, and
					// showBannerView undoes this.
					mAdView.setVisibility(View.GONE);
				}
				if (relativeLayout != null) {
					relativeLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	// 보이기 텀
	private void showBannerView() {
		LogUtil.write_Log("", "Unity AdView Show : " + mZoneId);
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdView != null) {
					mAdView.setVisibility(View.VISIBLE);
				}
				if (relativeLayout != null) {
					relativeLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
