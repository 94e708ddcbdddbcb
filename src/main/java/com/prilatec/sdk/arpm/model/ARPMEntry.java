/*
 * The AR.P.M label data of a zone, read from the ad configuration (ARPMLabel.labelInfoParsing) and
 * shown by ARPMActivity.
 */
package com.prilatec.sdk.arpm.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Bundles one zone's label values as text, per-network lists and a map of Item records. Every
 * field is filled through its setter, and nothing is computed, checked or defaulted here, so an
 * unset String or collection reads as null and admin reads as false. Serializing an entry also
 * serializes the lists and the map. That works as long as the List and Map instances passed in are
 * serializable, since Item itself is.
 */
public class ARPMEntry implements Serializable {
    /**
     * Every String field keeps its value exactly as set, with no number parsing or formatting, so
     * fields such as totalEcpm, impValue or revValue reach readers as text that they must parse
     * themselves.
     */
    private String pd;
    private String nd;
    private String totalEcpm;
    private String labelEcpm;
    private String totalRev;
    private String imp;
    private String impValue;
    private String ecpm;
    private String ecpmValue;
    private String rev;
    private String revValue;
    private String region;
    private String areaIdx;
    private String areaNm;
    private String type;
    private String ciTier;
    private String ciSiteNm;
    private String siteNm;
    private String opType;
    private String adId;
    private String currNetIdx;
    private String currNetNm;
    /**
     * The four lists are stored by reference, not copied: changing a list after passing it to its
     * setter changes what this entry holds and what gets serialized.
     */
    private List<String> adOrder;
    private List<String> adEcpm;
    private List<String> adFill;
    private List<String> adOrderInAds;
    /**
     * Values are Item records under String keys chosen by whoever fills the map; getItemMap
     * returns this same map, so edits made through it change the entry.
     */
    private Map<String, Item> itemMap;
    private boolean admin;

    public String getPd() {
        return pd;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public String getNd() {
        return nd;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public String getTotalEcpm() {
        return totalEcpm;
    }

    public void setTotalEcpm(String totalEcpm) {
        this.totalEcpm = totalEcpm;
    }

    public void setLabelEcpm(String labelEcpm) {
        this.labelEcpm = labelEcpm;
    }

    public String getTotalRev() {
        return totalRev;
    }

    public void setTotalRev(String totalRev) {
        this.totalRev = totalRev;
    }

    public String getImp() {
        return imp;
    }

    public void setImp(String imp) {
        this.imp = imp;
    }

    public String getImpValue() {
        return impValue;
    }

    public void setImpValue(String impValue) {
        this.impValue = impValue;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpmValue() {
        return ecpmValue;
    }

    public void setEcpmValue(String ecpmValue) {
        this.ecpmValue = ecpmValue;
    }

    public String getRev() {
        return rev;
    }

    public void setRev(String rev) {
        this.rev = rev;
    }

    public String getRevValue() {
        return revValue;
    }

    public void setRevValue(String revValue) {
        this.revValue = revValue;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAreaIdx() {
        return areaIdx;
    }

    public void setAreaIdx(String areaIdx) {
        this.areaIdx = areaIdx;
    }

    public String getAreaNm() {
        return areaNm;
    }

    public void setAreaNm(String areaNm) {
        this.areaNm = areaNm;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCiTier() {
        return ciTier;
    }

    public void setCiTier(String ciTier) {
        this.ciTier = ciTier;
    }

    public void setCiSiteNm(String ciSiteNm) {
        this.ciSiteNm = ciSiteNm;
    }

    public void setSiteNm(String siteNm) {
        this.siteNm = siteNm;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setCurrNetIdx(String currNetIdx) {
        this.currNetIdx = currNetIdx;
    }

    public void setCurrNetNm(String currNetNm) {
        this.currNetNm = currNetNm;
    }

    public void setAdOrder(List<String> adOrder) {
        this.adOrder = adOrder;
    }

    public void setAdEcpm(List<String> adEcpm) {
        this.adEcpm = adEcpm;
    }

    public void setAdFill(List<String> adFill) {
        this.adFill = adFill;
    }

    public void setAdOrderInAds(List<String> adOrderInAds) {
        this.adOrderInAds = adOrderInAds;
    }

    /**
     * Returns null until setItemMap has been called with a map.
     */
    public Map<String, Item> getItemMap() {
        return itemMap;
    }

    /**
     * Replaces the whole map; passing null makes getItemMap return null again.
     */
    public void setItemMap(Map<String, Item> itemMap) {
        this.itemMap = itemMap;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
