/*
 * Holds the data for one ad: identifiers for the banner, campaign, zone and advertiser, the banner
 * size, creative URL, type and click URL, price and priority, and targeting values such as gender,
 * age, keyword and region. Every field is set and read only through plain accessors, so the class
 * does no validation or conversion. The nested comparator sorts entries by their order value,
 * lowest first. toString dumps every field for logging.
 */
package com.prilatec.sdk;

import java.util.Comparator;

public class AdEntry {

    /**
     * Gender codes for setGender; nothing in this class checks that gender holds one of them.
     */
    public static String FEMALE = "f";
    public static String MALE = "m";
    /**
     * Banner size keys written as width x height; the separate width and height fields are not
     * derived from these.
     */
    public static final String BANNER_320x100 = "320x100";
    public static final String BANNER_320x50 = "320x50";
    public static final String BANNER_300x250 = "300x250";

    /*
    소재번호
     */
    private String bannerid = "";
    /*
    캠페인 번호
     */
    private String campaignid = "";
    /*
    지면 번호
     */
    private String zoneid = "";
    /*
    배너 가로사이즈
     */
    private String width = "";
    /*
    배너 세로사이즈
     */
    private String height = "";
    /*
    광고 소재 URL
     */
    private String adcode = "";
    /*
    프로젝트 번호
     */
    private String pubid = "";
    /*
    애드인포로 받은 광고 소재 타입 [이미지 소재/ html5 소재/ html5 zip파일 소재]
     */
    private String adtype = "";
    /*
    광고 클릭시 이동할 URL
     */
    private String logurl = "";
    /*
    광고주 번호
     */
    private String advidx = "";
    /*
    캠페인 번호 org
     */
    private String areaidx = "";
    /*
    캠페인별 자사 광고 우선순위
     */
    private int order = 0;
    /*
    캠페인별 노출 단가
     */
    private String price = "";

    /*
    pubmine에서 adid를 서버에 전달해서 확인하기 위한 adid(광고 노출시 사용)
     */
    private String adid = "";
    /**
     * 파트너사에서 전달받은 유저 id
     */
    private String uuid= "";

    /**
     * 지역정보
     */
    private String region="";

    /**
     * 로그와 사용자에 의해 넘겨지는 실제 지면 id값
     */
    private String realzoneid = "";

    /**
     * passback 태그
     */
    private String passback = "";

    /**
     * From here down to bSize, only the accessors and toString read these fields.
     */
    private String publishercode = "";
    private String mediacode = "";
    private String sectioncode = "";
    private String gender = "";
    /**
     * Starts at -1 rather than 0, so getAge returns -1 until setAge is called with another value.
     */
    private int age = -1;
    private String keyword = "";
    private String directNo = "";
    private String bSize = "";

    private boolean isPreBanner = false;

    /**
     * Only the zone id is supplied up front. Every other field keeps its default until a setter
     * runs, so an entry built from a zone id alone prints empty strings, order 0 and age -1.
     */
    public AdEntry(String zoneid) {
        this.zoneid = zoneid;
    }


    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getCampaignid() {
        return campaignid;
    }

    public void setCampaignid(String campaignid) {
        this.campaignid = campaignid;
    }

    public String getZoneid() {
        return zoneid;
    }

    /**
     * Replaces the constructor's zone id; if it is set to null, toString prints the text null for
     * it.
     */
    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getPubid() {
        return pubid;
    }

    public void setPubid(String pubid) {
        this.pubid = pubid;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getLogurl() {
        return logurl;
    }

    public void setLogurl(String logurl) {
        this.logurl = logurl;
    }

    public String getAdvidx() {
        return advidx;
    }

    public void setAdvidx(String advidx) {
        this.advidx = advidx;
    }

    public String getAreaidx() {
        return areaidx;
    }

    public void setAreaidx(String areaidx) {
        this.areaidx = areaidx;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Decides where this entry lands when a list is sorted with CompareOrderAsc, which reads the
     * value at compare time, so set it before sorting.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Price is kept as text, so any numeric comparison or arithmetic is left to the caller.
     */
    public void setPrice(String price) {
        this.price = price;
    }
    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getPublishercode() {
        return publishercode;
    }

    public void setPublishercode(String publishercode) {
        this.publishercode = publishercode;
    }

    public String getMediacode() {
        return mediacode;
    }

    public void setMediacode(String mediacode) {
        this.mediacode = mediacode;
    }

    public String getSectioncode() {
        return sectioncode;
    }

    public void setSectioncode(String sectioncode) {
        this.sectioncode = sectioncode;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDirectNo() {
        return directNo;
    }

    public void setDirectNo(String directNo) {
        this.directNo = directNo;
    }

    public String getbSize() {
        return bSize;
    }

    public void setbSize(String bSize) {
        this.bSize = bSize;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRealzoneid() {
        return realzoneid;
    }

    public void setRealzoneid(String realzoneid) {
        this.realzoneid = realzoneid;
    }

    public String getPassback() {
        return passback;
    }

    public void setPassback(String passback) {
        this.passback = passback;
    }

    public boolean isPreBanner() {
        return isPreBanner;
    }

    public void setPreBanner(boolean preBanner) {
        isPreBanner = preBanner;
    }

    /**
     * Builds a single line with every field in declaration order. String values and isPreBanner
     * are wrapped in single quotes, while order and age are not.
     */
    @Override
    public String toString() {
        return "AdEntry{" +
                "bannerid='" + bannerid + '\'' +
                ", campaignid='" + campaignid + '\'' +
                ", zoneid='" + zoneid + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", adcode='" + adcode + '\'' +
                ", pubid='" + pubid + '\'' +
                ", adtype='" + adtype + '\'' +
                ", logurl='" + logurl + '\'' +
                ", advidx='" + advidx + '\'' +
                ", areaidx='" + areaidx + '\'' +
                ", order=" + order +
                ", price='" + price + '\'' +
                ", adid='" + adid + '\'' +
                ", uuid='" + uuid + '\'' +
                ", region='" + region + '\'' +
                ", realzoneid='" + realzoneid + '\'' +
                ", passback='" + passback + '\'' +
                ", publishercode='" + publishercode + '\'' +
                ", mediacode='" + mediacode + '\'' +
                ", sectioncode='" + sectioncode + '\'' +
                ", gender='" + gender + '\'' +
                ", age=" + age +
                ", keyword='" + keyword + '\'' +
                ", directNo='" + directNo + '\'' +
                ", bSize='" + bSize + '\'' +
                ", isPreBanner='" + isPreBanner + '\'' +
                '}';
    }

    /**
     * Ascending comparator on order. Entries with equal order compare as 0, so a stable sort such
     * as Collections.sort keeps their existing relative order.
     */
    public static class CompareOrderAsc implements Comparator<AdEntry> {

        @Override
        public int compare(AdEntry o1, AdEntry o2) {
            // Boxing plus compareTo avoids subtraction overflow. For orders 1 and 3 the result is
            // negative, so order 1 sorts first. For Integer.MIN_VALUE against 1 it stays negative,
            // where o1 - o2 would wrap to positive.
            return Integer.valueOf(o1.getOrder()).compareTo(o2.getOrder());
        }
    }
}
