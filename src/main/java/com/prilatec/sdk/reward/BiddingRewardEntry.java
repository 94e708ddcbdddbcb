/*
 * Wraps the one network loader chosen for a bid entry, together with its id and floor price, and
 * plays it on demand. Each setter stores a loader and records its network in loadNetwork, and show
 * dispatches on that value to the matching loader's Show.
 */
package com.prilatec.sdk.reward;

import com.prilatec.sdk.defined.ADS;

public class BiddingRewardEntry {
    private RewardGoogleAdMob AdnetworkGoogleAdMob = null;
    private RewardGoogleAdManager AdNetworkGoogleAdManager = null;
    private RewardAdop AdNetworkAdop = null;
    private RewardAdColony AdNetworkAdColony = null;
    private RewardFacebook AdNetworkFacebook = null;
    private RewardMopub AdNetworkMoPub = null;
    private String EntryId = "";
    /**
     * Kept as text; BiddingReward parses it with Integer.parseInt when the network loads.
     */
    private String floorPrice = "0";
    /**
     * Set by whichever network setter ran last; show uses it to choose which stored loader to
     * play.
     */
    private String loadNetwork = null;

    public void setAdnetworkGoogleAdMob(RewardGoogleAdMob ad) {
        this.AdnetworkGoogleAdMob = ad;
        this.loadNetwork = ADS.AD_GOOGLE_ADMOB;
    }

    public void setAdNetworkGoogleAdManager(RewardGoogleAdManager ad) {
        this.AdNetworkGoogleAdManager = ad;
        this.loadNetwork = ADS.AD_GOOGLE_ADMANAGER;
    }

    public void setAdNetworkAdop(RewardAdop ad) {
        this.AdNetworkAdop = ad;
        this.loadNetwork = ADS.AD_ADOP_REWARD;
    }

    public void setAdNetworkAdColony(RewardAdColony ad) {
        this.AdNetworkAdColony = ad;
        this.loadNetwork = ADS.AD_ADCOLONY;
    }

    public void setAdNetworkFacebook(RewardFacebook ad) {
        this.AdNetworkFacebook = ad;
        this.loadNetwork = ADS.AD_FACEBOOK;
    }

    public void setAdNetworkMoPub(RewardMopub ad) {
        this.AdNetworkMoPub = ad;
        this.loadNetwork = ADS.AD_MOPUB;
    }


    public String getEntryId() {
        return EntryId;
    }

    public void setEntryId(String entryId) {
        EntryId = entryId;
    }

    public String getFloorPrice() {
        return floorPrice;
    }

    public void setFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }

    /**
     * Maps loadNetwork back to an index and calls Show on that loader; a network name outside the
     * six cases plays nothing.
     */
    public void show() {
        int adIdx = -1;
        switch (loadNetwork) {
            case ADS.AD_GOOGLE_ADMOB:
                adIdx = 0;
                break;
            case ADS.AD_GOOGLE_ADMANAGER:
                adIdx = 1;
                break;
            case ADS.AD_ADOP_REWARD:
                adIdx = 2;
                break;
            case ADS.AD_ADCOLONY:
                adIdx = 3;
                break;
            case ADS.AD_FACEBOOK:
                adIdx = 4;
                break;
            case ADS.AD_MOPUB:
                adIdx = 5;
                break;
        }
        switch (adIdx) {
            case 0:
                AdnetworkGoogleAdMob.Show();
                break;
            case 1:
                AdNetworkGoogleAdManager.Show();
                break;
            case 2:
                AdNetworkAdop.Show();
                break;
            case 3:
                AdNetworkAdColony.Show();
                break;
            case 4:
                AdNetworkFacebook.Show();
                break;
            case 5:
                AdNetworkMoPub.Show();
                break;
        }
    }
}
