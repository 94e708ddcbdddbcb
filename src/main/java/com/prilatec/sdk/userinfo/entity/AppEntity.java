/*
 * An installed application as DeviceInfo lists it.
 */
package com.prilatec.sdk.userinfo.entity;

/**
 * Holds one app's number, package name and app name as text, stored as given; the class offers
 * setters only, no getters.
 */
public class AppEntity {
    private String num;
    private String packageNm;
    private String appNm;

    public void setNum(String num) {
        this.num = num;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public void setAppNm(String appNm) {
        this.appNm = appNm;
    }
}
