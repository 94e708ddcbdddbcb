package com.prilatec.sdk.reward;

public class BiddingRewardEntry {
    private RewardGoogleAdMob AdnetworkGoogleAdMob = null;
    private RewardGoogleAdManager AdNetworkGoogleAdManager = null;
    private RewardAdop AdNetworkAdop = null;
    private RewardAdColony AdNetworkAdColony = null;
    private RewardFacebook AdNetworkFacebook = null;
    private RewardMopub AdNetworkMoPub = null;
    private String EntryId = "";
    private String floorPrice = "0";
    private String loadNetwork = null;

    public void setAdnetworkGoogleAdMob(RewardGoogleAdMob ad) {
        this.AdnetworkGoogleAdMob = ad;
        this.loadNetwork = "ce56da00-1a18-11e9-9ed2-02c31b446301";
    }

    public void setAdNetworkGoogleAdManager(RewardGoogleAdManager ad) {
        this.AdNetworkGoogleAdManager = ad;
        this.loadNetwork = "41350b05-4415-44b2-8e17-b5fe52d1bd6e";
    }

    public void setAdNetworkAdop(RewardAdop ad) {
        this.AdNetworkAdop = ad;
        this.loadNetwork = "143e7311-4538-11e9-9e1d-02c31b446301";
    }

    public void setAdNetworkAdColony(RewardAdColony ad) {
        this.AdNetworkAdColony = ad;
        this.loadNetwork = "e0d7c94e-d391-11e9-9e1d-02c31b446301";
    }

    public void setAdNetworkFacebook(RewardFacebook ad) {
        this.AdNetworkFacebook = ad;
        this.loadNetwork = "9868ea6b-5afd-11e7-8214-02c31b446301";
    }

    public void setAdNetworkMoPub(RewardMopub ad) {
        this.AdNetworkMoPub = ad;
        this.loadNetwork = "3419a3a1-4bc1-11ea-a87c-02c31b446301";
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

    public void show() {
        int adIdx = -1;
        switch (loadNetwork) {
            case "ce56da00-1a18-11e9-9ed2-02c31b446301":
                adIdx = 0;
                break;
            case "41350b05-4415-44b2-8e17-b5fe52d1bd6e":
                adIdx = 1;
                break;
            case "143e7311-4538-11e9-9e1d-02c31b446301":
                adIdx = 2;
                break;
            case "e0d7c94e-d391-11e9-9e1d-02c31b446301":
                adIdx = 3;
                break;
            case "9868ea6b-5afd-11e7-8214-02c31b446301":
                adIdx = 4;
                break;
            case "3419a3a1-4bc1-11ea-a87c-02c31b446301":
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
