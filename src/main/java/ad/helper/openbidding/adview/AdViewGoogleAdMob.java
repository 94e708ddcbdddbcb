/*
 * Loads one AdMob banner into a host BaseAdView and reports the outcome back to it. loadAdview
 * stores the host and the ad entry, builds and sizes a Google AdView, applies the test-device and
 * child-directed request settings, and starts the request. The shared listener then places the
 * view through the host's setPlaceCenter on load, or maps the error code to a no-fill or failure
 * log on error. Clicks are passed to the host. Pause, resume and destroy are forwarded to the
 * AdView once it exists.
 */
package ad.helper.openbidding.adview;

import ad.helper.openbidding.OBHLog;

import android.graphics.Color;
import android.view.View;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.defined.ADS;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;

public class AdViewGoogleAdMob {

    /**
     * Created by loadAdview and null until then; each lifecycle method checks for null before
     * forwarding.
     */
    private AdView GoogleAdView = null;
    private BaseAdView mAdview;
    private AdEntry adEntry = null;

    /**
     * One listener is reused for every AdView this object creates. It reads mAdview and adEntry
     * when each callback fires, so it reports against whatever loadAdview stored last.
     */
    private AdListener AdViewListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            // Code to be executed when an ad finishes loading.
            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "banner AD loaded.");
            // setPlaceCenter first removes any ad already placed, then wraps this view in a layout
            // sized from the entry, and that layout is what gets added to the host.
            mAdview.addView(mAdview.setPlaceCenter(GoogleAdView, adEntry));
            mAdview.setBackgroundColor(Color.TRANSPARENT);
            mAdview.loadSuccess(adEntry);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // Code to be executed when an ad request fails.
            String strError = "";
            // Codes outside the four handled ones leave the label empty, so the log shows only the
            // number.
            int errcode = error.getCode();
            switch (errcode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    strError = "Internal error ";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    strError = "Invalid request ";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    strError = "Network Error ";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    strError = "No fill ";
                    break;
            }

            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "onAdFailedToLoad : " + strError + errcode);
            if (null != mAdview) {
                // Only no fill is logged as TYPE_NOFILL. Every other code, including unlabeled
                // ones, is logged as TYPE_FAIL. Either path lets the host switch to its passback
                // ad.
                if (AdRequest.ERROR_CODE_NO_FILL == errcode) {
                    // No fill
                    mAdview.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName(), adEntry);
                } else {
                    mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
                }
            }
        }

        @Override
        public void onAdOpened() {
            // Code to be executed when an ad opens an overlay.
            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "onAdOpened");
        }

        @Override
        public void onAdClosed() {
            // Code to be executed when the user is about to return
            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "onAdClosed");
            if (null != mAdview) {
                mAdview.loadClose();
            }
        }

        @Override
        public void onAdClicked() {
            // Code to be executed when the user clicks the ad.
            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "onAdClicked");
            if (null != mAdview) {
                mAdview.loadClicked(adEntry);
            }
        }
    };

    public View loadAdview(BaseAdView adView, AdEntry _entry) {
        mAdview = adView;
        adEntry = _entry;

        try {
            MobileAds.initialize(adView.getContext());

            GoogleAdView = new AdView(mAdview.getContext());
            GoogleAdView.setAdUnitId(_entry.getAdcode());

            // The size string is built from the server's width and height. For example, "300" and
            // "250" give "300x250" and a medium rectangle, while any pair other than the two
            // listed falls back to the standard banner.
            if(_entry.getbSize().equals("320x100")) GoogleAdView.setAdSize(AdSize.LARGE_BANNER);
            else if(_entry.getbSize().equals("300x250")) GoogleAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            else GoogleAdView.setAdSize(AdSize.BANNER);

            GoogleAdView.setAdListener(AdViewListener);

            // For TestDevice
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
            // When a test device id is configured, it becomes the only test device in the request
            // configuration.
            if(!Common.getGgTestDeviceid().isEmpty()) {
                List<String> testDeviceIds = Arrays.asList(Common.getGgTestDeviceid());
                requestConfiguration = requestConfiguration.toBuilder().setTestDeviceIds(testDeviceIds).build();
            }

            if (mAdview.adOpt.isChildDirected()) {
                requestConfiguration = requestConfiguration.toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
            }
            // The configuration is global to MobileAds and is set before loadAd, so this request
            // carries the test and child-directed flags.
            MobileAds.setRequestConfiguration(requestConfiguration);

            AdRequest adRequest = new AdRequest.Builder().build();

            GoogleAdView.loadAd(adRequest);
        } catch (Exception e) {
            // Any setup error is reported as a plain failure, so the host still gets the chance to
            // show its passback ad.
            OBHLog.write(ADS.AD_GOOGLE_ADMOB, "Exception loadAdview : " + e.getMessage());
            mAdview.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName(), adEntry);
        }

        // The returned view is the one that was created, or null if construction failed. It is
        // shown only when onAdLoaded adds it to the host.
        return GoogleAdView;
    }

    public void onPause() {
        if (null != GoogleAdView) {
            GoogleAdView.pause();
        }
    }

    public void onResume() {
        if (null != GoogleAdView) {
            GoogleAdView.resume();
        }
    }

    public void onDestroy() {
        if (null != GoogleAdView) {
            GoogleAdView.destroy();
        }
    }
}
