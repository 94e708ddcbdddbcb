/*
 * Loads an AdColony banner into a BaseAdView for one AdEntry. loadAdview reads the app and zone
 * ids from the entry, builds GDPR options from the stored Consent, configures AdColony on the
 * current activity and requests a view. The result arrives later on the listener, which adds the
 * view, reports success, click or no-fill back to BaseAdView and attaches the label. onDestroy
 * releases the view that the listener stored.
 */
package com.prilatec.sdk.adview;

import android.text.TextUtils;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyZone;
import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.Consent;

public class AdViewAdColony {

    /**
     * Set only in onRequestFilled, so it stays null until a request fills and onDestroy does
     * nothing before then.
     */
    private AdColonyAdView mAdViewAdColony;
    private BaseAdView mAdview;
    private AdEntry adEntry = null;
    private ARPMEntry mLabelEntry;

    private String APP_ID = null;
    private String ZONE_ID = null;

    public View loadAdview(BaseAdView baseAdView, AdEntry adEntry, ARPMEntry entry) {
        try {
            mAdview = baseAdView;
            this.adEntry = adEntry;
            this.mLabelEntry = entry;
            // The entry's ad code serves as the AdColony app id and its pubid as the zone id, for
            // both configure and requestAdView.
            APP_ID = adEntry.getAdcode();
            ZONE_ID = adEntry.getPubid();

            Consent consent = new Consent(mAdview.getContext());

            boolean iUseIt = consent.isInfoUse();

            String requireConsent = "1";

            // When info use is on, the consent string is "1" and the framework flag is false only
            // if the GDPR status is UNUSE. When it is off, the string is "0" and the flag is true.
            // For example, info use on with status UNUSE gives flag false and string "1".
            if (iUseIt) {
                if (consent.getGdprConsent() == Consent.GDPRConsentStatus.UNUSE) {
                    iUseIt = false;
                } else {
                    iUseIt = true;
                }
            } else {
                requireConsent = "0";
                iUseIt = true;
            }

            AdColonyAppOptions appOpt = new AdColonyAppOptions()
                    .setKeepScreenOn(true)
                    .setPrivacyFrameworkRequired("GDPR", iUseIt)
                    .setPrivacyConsentString("GDPR", requireConsent);

            // A non-empty user id is set on the options for callback-to-callback server use, as
            // the log notes; a null or empty one sends no user id.
            if (!TextUtils.isEmpty(mAdview.adOpt.getUserId())) {
                appOpt.setUserID(mAdview.adOpt.getUserId());
                LogUtil.write_Log(ADS.AD_ADCOLONY, "Use Callback-To-Callback 서버");
            } else {
                LogUtil.write_Log(ADS.AD_ADCOLONY, "Don't Use Callback-To-Callback 서버");
            }

            AdColony.configure(mAdview.getCurrentActivity(), appOpt, APP_ID, ZONE_ID);

            // Any size other than exactly "300x250" keeps BANNER; a null size string throws here
            // and ends in the TYPE_FAIL path below.
            AdColonyAdSize size = AdColonyAdSize.BANNER;
            // Sizes: AdColonyAdSize.BANNER and AdColonyAdSize.MEDIUM_RECTANGLE.

            if (adEntry.getbSize().equals("300x250")) {
                size = AdColonyAdSize.MEDIUM_RECTANGLE;
            }
            AdColony.requestAdView(ZONE_ID, listener, size);

        } catch (Exception e) {
            // Any exception during setup is reported as TYPE_FAIL rather than no-fill.
            LogUtil.write_Log(ADS.AD_ADCOLONY, "Exception loadAdview : " + e.getMessage());
            mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        // The container is returned at once, still empty; the banner is added to it later in
        // onRequestFilled.
        return mAdview;
    }

    private AdColonyAdViewListener listener = new AdColonyAdViewListener() {

        @Override
        public void onRequestFilled(AdColonyAdView adColonyAdView) {
            LogUtil.write_Log(ADS.AD_ADCOLONY, "banner AD loaded.");
            mAdViewAdColony = adColonyAdView;
            mAdview.addView(mAdview.setPlaceCenter(mAdViewAdColony, adEntry));
            mAdview.loadSuccess(adEntry);

            mAdview.mArpmLabel.labelInBanner(mLabelEntry, mAdview, ADS.AD_ADCOLONY);
        }

        @Override
        public void onOpened(AdColonyAdView ad) {
            super.onOpened(ad);
        }

        @Override
        public void onClosed(AdColonyAdView ad) {
            super.onClosed(ad);
        }

        @Override
        public void onLeftApplication(AdColonyAdView ad) {
            super.onLeftApplication(ad);
        }

        @Override
        public void onClicked(AdColonyAdView ad) {
            super.onClicked(ad);

            LogUtil.write_Log(ADS.AD_ADCOLONY, "banner AD clicked.");

            mAdview.loadClicked(adEntry);
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            super.onRequestNotFilled(zone);
            LogUtil.write_Log(ADS.AD_ADCOLONY, "onRequestNotFilled : "
                    + zone.getZoneID());
            mAdview.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);

        }
    };

    public void onDestroy() {
        if (mAdViewAdColony != null) {
            mAdViewAdColony.destroy();
        }
    }
}
