/*
 * The device profile DeviceInfo collects and posts to the collect server.
 */
package com.prilatec.sdk.userinfo.entity;

/**
 * Holds every device fact as a String, even numeric ones such as the API level, memory and data
 * amounts and coordinates, so callers format numbers before setting them and parse them after
 * getting them. Each field has a plain getter and setter with no validation, and a field never set
 * reads as null.
 */
public class UserEntity {
    private String id;
    private String packageNm;
    private String modelNm;
    /**
     * Kept as one string; nothing here splits it into its MCC and MNC parts.
     */
    private String mccMnc;
    private String country;
    private String apiVer;
    private String relVer;
    private String networkTp;
    private String wifiNm;
    private String ipAddr;
    /**
     * Memory and data amounts carry whatever unit the caller used; this class neither converts
     * them nor checks that a remaining amount is at most its total.
     */
    private String remainMemory;
    private String totalMemory;
    private String mobileData;
    private String totalData;
    /**
     * Because coordinates are Strings, an unset latitude or longitude reads as null rather than 0,
     * which lets readers tell a missing position from a real zero.
     */
    private String latitude;
    private String longitude;
    /**
     * Free text set by the caller; it is not derived here from latitude and longitude.
     */
    private String addr;
    /**
     * No set of allowed values is enforced; any string, including null, is stored.
     */
    private String deviceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageNm() {
        return packageNm;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public String getModelNm() {
        return modelNm;
    }

    public void setModelNm(String modelNm) {
        this.modelNm = modelNm;
    }

    public String getMccMnc() {
        return mccMnc;
    }

    public void setMccMnc(String mccMnc) {
        this.mccMnc = mccMnc;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getApiVer() {
        return apiVer;
    }

    public void setApiVer(String apiVer) {
        this.apiVer = apiVer;
    }

    public String getRelVer() {
        return relVer;
    }

    public void setRelVer(String relVer) {
        this.relVer = relVer;
    }

    public String getNetworkTp() {
        return networkTp;
    }

    public void setNetworkTp(String networkTp) {
        this.networkTp = networkTp;
    }

    public String getWifiNm() {
        return wifiNm;
    }

    public void setWifiNm(String wifiNm) {
        this.wifiNm = wifiNm;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getRemainMemory() {
        return remainMemory;
    }

    public void setRemainMemory(String remainMemory) {
        this.remainMemory = remainMemory;
    }

    public String getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(String totalMemory) {
        this.totalMemory = totalMemory;
    }

    public String getMobileData() {
        return mobileData;
    }

    public void setMobileData(String mobileData) {
        this.mobileData = mobileData;
    }

    public String getTotalData() {
        return totalData;
    }

    public void setTotalData(String totalData) {
        this.totalData = totalData;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
