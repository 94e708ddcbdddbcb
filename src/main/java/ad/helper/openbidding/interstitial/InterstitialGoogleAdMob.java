/*
 * Loads and shows one Google AdMob interstitial for a BaseInterstitial. loadInterstitial
 * initializes Mobile Ads, applies mute, test-device and child-directed settings, then loads with
 * the entry's adcode as ad unit ID. On success it records the AdMob type in nSuccesCode and either
 * shows at once for a direct request or calls loadAd; on failure it calls loadFailed with a
 * no-fill or fail type. Show displays the held ad and calls showAd, and the full-screen callback
 * drops the held ad once shown and reports close or show failure through loadClose.
 */
package ad.helper.openbidding.interstitial;

import ad.helper.openbidding.OBHLog;

import androidx.annotation.NonNull;

import com.prilatec.sdk.AdEntry;
import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.defined.ADS;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;
import java.util.List;

public class InterstitialGoogleAdMob {

    /**
     * Matched against the server adtype in callAdNetwork and against nSuccesCode in
     * BaseInterstitial.show().
     */
    static final String ADTYPE_AD_MOB = ADS.AD_GOOGLE_ADMOB;

    private BaseInterstitial mInterstitial;
    private InterstitialAd GoogleInterstitial 		= null;
    private AdEntry adEntry = null;
    private AdOption adOpt = null;

    public String loadInterstitial(BaseInterstitial nInterstitial, AdEntry nadEntry, AdOption nAdOpt) {
        try
        {
            mInterstitial = nInterstitial;
            adOpt = nAdOpt;
            adEntry = nadEntry;

            MobileAds.initialize( nInterstitial.getContext() );

            if (adOpt.isMute()) {
                MobileAds.setAppMuted(true);
            }

            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

            // A non-empty test device ID from Common is added to the request configuration.
            if(!Common.getGgTestDeviceid().isEmpty()){
                List<String> testDeviceIds = Arrays.asList(Common.getGgTestDeviceid());
                requestConfiguration = requestConfiguration.toBuilder().setTestDeviceIds(testDeviceIds).build();
            }

            if(adOpt.isChildDirected()){
                requestConfiguration = requestConfiguration.toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
            }

            // This configuration is global to Mobile Ads, so it also applies to later AdMob
            // requests in the app.
            MobileAds.setRequestConfiguration(requestConfiguration);

            AdRequest adRequest = new AdRequest.Builder().build();

            // The entry's adcode serves as the ad unit ID; the result arrives later in the
            // callback, so the return value only names the network.
            InterstitialAd.load(nInterstitial.getContext(), nadEntry.getAdcode(), adRequest,
                    new InterstitialAdLoadCallback() {

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            OBHLog.write( ADTYPE_AD_MOB,  "interstitial AD loaded.");
                            GoogleInterstitial = interstitialAd;
                            GoogleInterstitial.setFullScreenContentCallback(interstitialListener);
                            // Set before loadAd or show so BaseInterstitial.show() routes to this
                            // wrapper.
                            mInterstitial.nSuccesCode = ADTYPE_AD_MOB;

                            if(adOpt.isDirect()){
                                mInterstitial.show();
                            }else{
                                mInterstitial.loadAd();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            OBHLog.write( ADTYPE_AD_MOB,  "onAdFailedToLoad : " + loadAdError.getCode());
                            GoogleInterstitial = null;
                            // No-fill is logged apart from other errors; both go through
                            // loadFailed, which may load the passback instead.
                            if(AdRequest.ERROR_CODE_NO_FILL == loadAdError.getCode()){
                                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_NOFILL.getName());
                            }else{
                                mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
                            }

                        }

                    });
        }
        catch(Exception e)
        {
            OBHLog.write( ADTYPE_AD_MOB,  "Exception loadInterstitial : " + e.getMessage());
            // Errors thrown while setting up the request take the same failure path.
            mInterstitial.loadFailed(ADS.LOGTYPE.TYPE_FAIL.getName());
        }
        return ADTYPE_AD_MOB;
    }

    // 로드된 광고를 보여주고 노출 처리
    public void Show(){


        // Does nothing when no ad is held, such as after it was shown or failed to load.
        if (GoogleInterstitial != null) {
            GoogleInterstitial.show(mInterstitial.getCurrentActivity());
            // showAd runs right after the show call, without waiting for the ad to appear.
            mInterstitial.showAd();
        }
    }

//------------------------------------EventListener-----------------------------------

    private FullScreenContentCallback interstitialListener = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            OBHLog.write( ADTYPE_AD_MOB,  "onAdClosed");
            mInterstitial.loadClose();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when ad fails to show.
            OBHLog.write( ADTYPE_AD_MOB,  "The ad failed to show");
            // The ad is dropped and the close path runs, so the listener sees onCloseAd rather
            // than a failure.
            GoogleInterstitial = null;
            mInterstitial.loadClose();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // Set the ad reference to null so you don't show the ad a second time.
            GoogleInterstitial = null;
            OBHLog.write( ADTYPE_AD_MOB,  "onAdShowedFullScreenContent");
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            OBHLog.write( ADTYPE_AD_MOB,  "onAdImpression");
        }


    };


}
