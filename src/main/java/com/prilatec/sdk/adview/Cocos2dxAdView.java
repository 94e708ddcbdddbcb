/*
 * Places a BaseAdView banner into a Cocos2d-x activity and forwards its load, fail and click
 * events to native callbacks tagged with the zone id. getInstance keeps one object per zone id in
 * a static map, so repeated calls with the same id share one banner. Callers must call
 * setActivity, then makeAdView, then setAdInfo and setInterval, because the view is built from the
 * activity and those setters use it. loadWithY or loadWithXY then detach any earlier banner, start
 * the load and attach a full-screen wrapper on the UI thread, and the remaining lifecycle methods
 * act on that same view.
 */
package com.prilatec.sdk.adview;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prilatec.sdk.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 코코스2d-x 플러그인
 */
public class Cocos2dxAdView {
	private Activity activity;
	private BaseAdView mAdView;
	/**
	 * Static and keyed by zone id; nothing in this class removes entries.
	 */
	private static Map<String, Cocos2dxAdView> mInstanceMap = new HashMap<String, Cocos2dxAdView>();
	private String mZoneId;

	/**
	 * Margins in dp, converted to pixels when a load method runs; both are 0 until set.
	 */
	private int mLeft;
	private int mBottom;

	private RelativeLayout relativeLayout;

	public Cocos2dxAdView(String zoneId) {
		this.mZoneId = zoneId;
	}

	/**
	 * The same zone id returns the cached instance, e.g. two calls with "zone1" give one object; a
	 * new id creates and stores a fresh one.
	 */
	public static Cocos2dxAdView getInstance(String zoneId) {
		Log.d("bidmad", "cocos2dx call getInstance");

		if (mInstanceMap.containsKey(zoneId)) {
			return mInstanceMap.get(zoneId);
		}

		Cocos2dxAdView newInstance = new Cocos2dxAdView(zoneId);
		mInstanceMap.put(zoneId, newInstance);
		return newInstance;
	}

	private void setActivity(Activity act) {
		Log.d("bidmad", "cocos2dx call setActivity");
		this.activity = act;
	}

	private void makeAdView() {
		Log.d("bidmad", "cocos2dx call makeAdView");

		// Guarded so that a second call keeps the existing view and listener instead of building
		// another banner.
		if (mAdView == null) {
			mAdView = new BaseAdView(this.activity);
			AdViewListener listener = new AdViewListener() {
				@Override
				public void onLoadAd() {
					Log.e("bidmad", "onLoadAd");
					// The zone id this instance was created with is sent, not the key later passed
					// to setAdInfo.
					onLoadAdCb(mZoneId);
				}

				@Override
				public void onFailedAd() {
					Log.e("bidmad", "onFailedAd");
					onFailedAdCb(mZoneId);
				}

				@Override
				public void onClickAd() {
					Log.e("bidmad", "onClickAd");
					onClickAdCb(mZoneId);
				}
			};
			mAdView.setAdViewListener(listener);
		}
	}

	private void setAdInfo(String ZoneKey) {
		Log.d("bidmad", "cocos2dx call setAdInfo");
		mAdView.setAdInfo(ZoneKey);
	}

	private void setInterval(int second) {
		mAdView.setInterval(second);
	}

	private void setBottom(int bottom) {
		mBottom = bottom;
	}

	private void setLeft(int left) {
		mLeft = left;
	}

	private void loadWithY() {
		LogUtil.write_Log("cocos2dxAdView", " cocos2dx 배너 addView Y");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Any banner attached by an earlier load is detached first, so repeated calls
				// leave a single wrapper in the activity.
				removeCocos2dxAdView();

				if (mAdView != null) {
					mAdView.load();

					relativeLayout = new RelativeLayout(activity.getApplicationContext());
					RelativeLayout.LayoutParams parentLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

					RelativeLayout.LayoutParams childLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					// 배너 레이아웃 파라미터 설정.
					childLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
					childLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					// The bottom margin is scaled from dp by screen density and truncated, e.g.
					// mBottom 15 at density 1.5 gives 22 px.
					childLayout.setMargins(0, 0, 0, (int) (mBottom * activity.getApplicationContext().getResources().getDisplayMetrics().density));
					mAdView.setLayoutParams(childLayout);

					// 배너와 레이아웃을 붙임.
					relativeLayout.addView(mAdView);
					// 배너와 레이아웃을 Activity 에 붙임.
					activity.addContentView(relativeLayout, parentLayout);
				}
			}
		});
	}

	private void loadWithXY() {
		LogUtil.write_Log("cocos2dxAdView", " cocos2dx 배너 addView XY");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				removeCocos2dxAdView();

				if (mAdView != null) {
					// Unlike loadWithY, the banner is flagged as positioned, is not centred, and
					// gets a left margin as well, e.g. mLeft 10 at density 2.0 gives 20 px.
					mAdView.setPosBanner(true);
					mAdView.load();

					relativeLayout = new RelativeLayout(activity.getApplicationContext());
					RelativeLayout.LayoutParams parentLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

					RelativeLayout.LayoutParams childLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

					// 배너 레이아웃 파라미터 설정.
					childLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					childLayout.setMargins((int) (mLeft * activity.getApplicationContext().getResources().getDisplayMetrics().density), 0, 0, (int) (mBottom * activity.getApplicationContext().getResources().getDisplayMetrics().density));
					mAdView.setLayoutParams(childLayout);

					// 배너와 레이아웃을 붙임.
					relativeLayout.addView(mAdView);
					// 배너와 레이아웃을 Activity 에 붙임.
					activity.addContentView(relativeLayout, parentLayout);
				}
			}
		});
	}

	/**
	 * 배너 삭제용 함수
	 */
	private void removeCocos2dxAdView() {
		// Detaches the banner and its wrapper from whatever parents hold them while keeping both
		// fields set, so a later load can reuse them; it must run on the UI thread, as every
		// caller here does.
		if ((mAdView != null) && (mAdView.getParent() != null)) {
			LogUtil.write_Log("", "cocos2dx banner AD remove : ");
			((ViewGroup) mAdView.getParent()).removeView(mAdView);
		}
		if ((relativeLayout != null) && (relativeLayout.getParent() != null)) {
			LogUtil.write_Log("", "cocos2dx banner AD remove Layout : ");
			((ViewGroup) relativeLayout.getParent()).removeView(relativeLayout);
		}
	}

	private void onPause() {
		LogUtil.write_Log("", "cocos2dx AdView onPause : " + mZoneId);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdView != null) {
					mAdView.onPause();
				}
			}
		});
	}

	private void onResume() {
		LogUtil.write_Log("", "cocos2dx AdView onResume");
		activity.runOnUiThread(new Runnable() {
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
		LogUtil.write_Log("", "cocos2dx AdView Remove : " + mZoneId);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdView != null) {
					// Paused before it is detached; mAdView stays set, so a later load can attach
					// it again.
					mAdView.onPause();
					removeCocos2dxAdView();
				}
			}
		});
	}

	// 히든 텀
	private void hideBannerView() {
		LogUtil.write_Log("", "cocos2dx AdView Hide : " + mZoneId);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdView != null) {
					// Hiding only changes the visibility of banner and wrapper; the banner is not
					// paused.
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
		LogUtil.write_Log("", "cocos2dx AdView Show : " + mZoneId);
		activity.runOnUiThread(new Runnable() {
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

	// CB부분
	private native void onLoadAdCb(String zoneKey);

	/**
	 * These native methods are called from the listener built in makeAdView, one for each event.
	 */
	private native void onFailedAdCb(String zoneKey);

	private native void onClickAdCb(String zoneKey);

}
