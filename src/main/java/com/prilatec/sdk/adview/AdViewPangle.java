/*
 * Loads one banner ad through the openadsdk library into a BaseAdView and reports the outcome back
 * to that view. loadAdview stores the view, entry and label, builds the SDK config with a GDPR
 * flag taken from stored consent, and starts SDK init. When init succeeds, loadPangleAd requests a
 * banner sized from the entry, keeps the first result and renders it. Render success attaches the
 * view and calls loadSuccess, while errors, empty results and render failure call loadFailed.
 */
package com.prilatec.sdk.adview;

import android.graphics.Color;
import android.view.View;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.Consent;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class AdViewPangle {
	private BaseAdView mAdview;
	private ARPMEntry mLabelEntry;
	private TTNativeExpressAd mAdViewPangle;

	private AdEntry adEntry = null;

	/**
	 * APP_ID comes from the entry's ad code and ZONE_ID from its pub id; ZONE_ID also serves as
	 * the slot code id and appears in log lines.
	 */
	private String APP_ID = null;
	private String ZONE_ID = null;

	/**
	 * Returns the view it was given right away, before any ad has loaded; success or failure is
	 * signalled later through the view's loadSuccess or loadFailed.
	 */
	public View loadAdview(BaseAdView adView, final AdEntry adinfo, ARPMEntry labelEntry) {
		try {
			mAdview = adView;
			adEntry = adinfo;
			mLabelEntry = labelEntry;

			APP_ID = adinfo.getAdcode();
			ZONE_ID = adinfo.getPubid();

			TTAdConfig.Builder mTTAdConfig = new TTAdConfig.Builder()
					.appId(APP_ID)
					.supportMultiProcess(false);

			// GDPR is set to 0 only when consent info may be used and the stored GDPR status is
			// UNUSE; every other case, including having no right to use consent info, sets 1.
			Consent consent = new Consent(mAdview.getContext());
			//consent 동의 정보 활용 권한이 있는 매체사면,
			if(consent.isInfoUse()){
				//유저가 GDPR 거부한 경우,
				if (consent.getGdprConsent() == Consent.GDPRConsentStatus.UNUSE) {
					mTTAdConfig.setGDPR(0);
				}else{
					mTTAdConfig.setGDPR(1);
				}
			}else{
				mTTAdConfig.setGDPR(1);
			}

			TTAdSdk.init(mAdview.getContext(), mTTAdConfig.build(),
					new TTAdSdk.InitCallback() {
						@Override
						public void success() {
							LogUtil.write_Log(ADS.AD_PANGLE,
									"init Success : ");
							loadPangleAd();
						}

						@Override
						public void fail(int i, String s) {
							LogUtil.write_Log(ADS.AD_PANGLE,
									"init Fail : [" + i + "][" + s + "]");

							mAdview.getCurrentActivity()
									.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adinfo);
										}
									});
						}
					});
		} catch (Exception e) {
			LogUtil.write_Log(ADS.AD_PANGLE, "Exception loadAdview : " + e.getMessage());
			mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adinfo);
		}
		return mAdview;
	}

	private void loadPangleAd() {
		TTAdNative mTTAdNative = TTAdSdk.getAdManager()
				.createAdNative(mAdview.getContext());
		// Width and height are strings on the entry and must parse as floats, e.g. "320" and "50"
		// give an accepted express size of 320 by 50.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(ZONE_ID)
				.setExpressViewAcceptedSize(Float.parseFloat(adEntry.getWidth()), Float.parseFloat(adEntry.getHeight()))
				.build();

		mTTAdNative.loadBannerExpressAd(adSlot,
				new TTAdNative.NativeExpressAdListener() {
					@Override
					public void onError(int code, String msg) {
						LogUtil.write_Log(ADS.AD_PANGLE, "onError : " + ZONE_ID);
						LogUtil.write_Log(ADS.AD_PANGLE, "errorMsg : " + msg);

						// Error code 20001 is reported as a no-fill; any other code is reported as
						// a plain failure.
						if (code == 20001) {
							mAdview.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
						} else {
							mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
						}
					}

					@Override
					public void onNativeExpressAdLoad(
							List<TTNativeExpressAd> ads) {

						if (ads == null || ads.size() == 0) {
							LogUtil.write_Log(ADS.AD_PANGLE, "onNativeExpressAdLoad Null or size 0 : " + ZONE_ID);
							mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
							return;
						}

						// Only the first ad in the list is kept, and it is the one onDestroy
						// releases.
						mAdViewPangle = ads.get(0);
						mAdViewPangle
								.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
									@Override
									public void onAdClicked(View view, int type) {
										LogUtil.write_Log(ADS.AD_PANGLE, "onAdClicked.");
										mAdview.loadClicked(adEntry);
									}

									@Override
									public void onAdShow(View view, int type) {
										LogUtil.write_Log(ADS.AD_PANGLE, "onAdShow.");
									}

									@Override
									public void onRenderFail(View view, String msg, int code) {
										LogUtil.write_Log(ADS.AD_PANGLE, "onRenderFail.");
										mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
									}

									@Override
									public void onRenderSuccess(View view, float width, float height) {
										LogUtil.write_Log(ADS.AD_PANGLE, "onRenderSuccess.");

										mAdview.setBackgroundColor(Color.WHITE);
										// The rendered view is centred by setPlaceCenter and added
										// before loadSuccess is called; the label is placed in the
										// banner last.
										mAdview.addView(mAdview.setPlaceCenter(view, adEntry));
										mAdview.loadSuccess(adEntry);
										mAdview.mArpmLabel.labelInBanner(mLabelEntry, mAdview, ADS.AD_PANGLE);
									}
								});
						// render leads to onRenderSuccess or onRenderFail, and the view is only
						// added in the success case.
						mAdViewPangle.render();
					}
				});
	}

	public void onDestroy() {
		// Null until an ad list arrives, so calling this before or without a load does nothing.
		if(mAdViewPangle != null) {
			mAdViewPangle.destroy();
		}
	}
}
