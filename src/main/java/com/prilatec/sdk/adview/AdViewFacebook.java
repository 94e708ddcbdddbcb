/*
 * Loads a Facebook Audience Network banner into a BaseAdView for one AdEntry. loadAdview
 * initialises the network, sets the mixed-audience flag from the ad options, builds or reuses an
 * AdView and starts a load. The listener then adds the banner, reports success, failure or a click
 * to BaseAdView and attaches the label. onDestroy destroys the banner and clears it, so the next
 * load builds a new one.
 */
package com.prilatec.sdk.adview;

import android.view.View;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class AdViewFacebook {
    private AdView facebookAdView = null;
    private BaseAdView mAdview;
    private AdEntry adEntry;
    private ARPMEntry mLabelEntry;

    public View loadAdview(BaseAdView baseAdview, AdEntry adEntry, ARPMEntry entry) {
        mAdview = baseAdview;
        mLabelEntry = entry;
        this.adEntry = adEntry;
        try {
            AudienceNetworkAds.initialize(mAdview.getContext());
            AdSettings.setMixedAudience(mAdview.adOpt.isChildDirected());

            // An existing AdView is reused, so its size and placement id are fixed at the first
            // load. "300x250" picks the 250-high rectangle, and any other size picks the 50-high
            // banner.
            if (facebookAdView == null) {
                if (adEntry.getbSize().equals("300x250")) {
                    facebookAdView = new AdView(baseAdview.getContext(), adEntry.getAdcode(), AdSize.RECTANGLE_HEIGHT_250);
                } else {
                    facebookAdView = new AdView(baseAdview.getContext(), adEntry.getAdcode(), AdSize.BANNER_HEIGHT_50);
                }
            }

            AdView.AdViewLoadConfigBuilder builder = facebookAdView.buildLoadAdConfig();
            builder.withAdListener(listener);
            facebookAdView.loadAd(builder.build());

        } catch (Exception e) {
            LogUtil.write_Log(ADS.AD_FACEBOOK, "Exception loadAdview : " + e.getMessage());
            mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), this.adEntry);
        }

        return mAdview;
    }

    private AdListener listener = new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            LogUtil.write_Log(ADS.AD_FACEBOOK, "onError : " + adError.getErrorMessage());


            // Only the network's no-fill code maps to TYPE_NOFILL; every other error is reported
            // as TYPE_FAIL.
            if (adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
                mAdview.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
            } else {
                mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {

            LogUtil.write_Log(ADS.AD_FACEBOOK, "banner AD loaded.");

            // The banner joins the container only once it has loaded, so the view returned by
            // loadAdview starts out empty.
            mAdview.addView(mAdview.setPlaceCenter(facebookAdView, adEntry));

            mAdview.loadSuccess(adEntry);
            mAdview.mArpmLabel.labelInBanner(mLabelEntry, mAdview, ADS.AD_FACEBOOK);
        }

        @Override
        public void onAdClicked(Ad ad) {

            LogUtil.write_Log(ADS.AD_FACEBOOK, "banner AD clicked.");
            mAdview.loadClicked(adEntry);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };

    public void onDestroy() {
        if (facebookAdView != null) {
            facebookAdView.destroy();
            // Clearing the field makes the next loadAdview create a new AdView instead of reusing
            // the destroyed one.
            facebookAdView = null;
        }
    }

}
