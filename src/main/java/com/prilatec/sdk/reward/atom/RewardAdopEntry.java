/*
 * Plain data holder for one rewarded video ad, with every field a String. Gson fills it from the
 * ad's JSON adcode by matching JSON keys to the field names exactly as written, so a key such as
 * tar_price_agency must appear in that form, and keys missing from the JSON leave their field
 * null. RewardedVideoAdop builds one in its constructor, hands it to RewardAdopActivity as a
 * Serializable intent extra, and puts thirteen of its fields into the tracking URL query.
 */
package com.prilatec.sdk.reward.atom;

import java.io.Serializable;

/*
*  Atom Reward Ad Entry
* */

public class RewardAdopEntry implements Serializable
{
    /**
     * Sent as the ar parameter of the tracking URL; declared first but printed last by toString.
     */
    private String area_idx; //광고영역 값

    /**
     * Like every other field, a raw String: nothing here parses or checks a value, so whatever
     * text the JSON holds is kept as is.
     */
    private String ety;
    private String et; //이벤트 타입
    /**
     * ui, gi, ci, cmi, ti, ii and igi go into the tracking URL, in this order, as the parameters
     * u, g, c, cm, ta, i and ig.
     */
    private String ui; //사용자 고유 값
    private String gi; //광고 주 아이디
    private String ci; //캠패인 아이디
    private String cmi;//크리에이티브 아이디
    private String ti; //타겟 아이디
    private String ii; //아이템 아이디
    private String igi;//아이템 그룹 아이디
    private String fee;
    private String glc;
    /**
     * Sent as the rg parameter of the tracking URL.
     */
    private String tr;
    /**
     * Sent as the tp parameter of the tracking URL, under the same name.
     */
    private String tp;
    private String tpc;
    private String tx;
    private String clk;
    private String in;
    private String ip;
    private String ipaddr;
    private String crf;
    private String re;
    /**
     * The three tar_price fields become pa, pf and pp in the tracking URL; being Strings, they are
     * written there exactly as received, with no rounding or number formatting.
     */
    private String tar_price_agency;
    private String tar_price_fee;
    private String tar_price_adop;

    /**
     * Gson reads and writes the fields directly rather than through these accessors, so renaming
     * an accessor does not change parsing but renaming a field does.
     */
    public String getEty() {
        return ety;
    }

    public void setEty(String ety) {
        this.ety = ety;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getUi() {
        return ui;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }

    public String getGi() {
        return gi;
    }

    public void setGi(String gi) {
        this.gi = gi;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getCmi() {
        return cmi;
    }

    public void setCmi(String cmi) {
        this.cmi = cmi;
    }

    public String getTi() {
        return ti;
    }

    public void setTi(String ti) {
        this.ti = ti;
    }

    public String getIi() {
        return ii;
    }

    public void setIi(String ii) {
        this.ii = ii;
    }

    public String getIgi() {
        return igi;
    }

    public void setIgi(String igi) {
        this.igi = igi;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getGlc() {
        return glc;
    }

    public void setGlc(String glc) {
        this.glc = glc;
    }

    public String getTr() {
        return tr;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getTpc() {
        return tpc;
    }

    public void setTpc(String tpc) {
        this.tpc = tpc;
    }

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public String getClk() {
        return clk;
    }

    public void setClk(String clk) {
        this.clk = clk;
    }

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getCrf() {
        return crf;
    }

    public void setCrf(String crf) {
        this.crf = crf;
    }

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    public String getTar_price_agency() {
        return tar_price_agency;
    }

    public void setTar_price_agency(String tar_price_agency) {
        this.tar_price_agency = tar_price_agency;
    }

    public String getTar_price_fee() {
        return tar_price_fee;
    }

    public void setTar_price_fee(String tar_price_fee) {
        this.tar_price_fee = tar_price_fee;
    }

    public String getTar_price_adop() {
        return tar_price_adop;
    }

    public void setTar_price_adop(String tar_price_adop) {
        this.tar_price_adop = tar_price_adop;
    }
    public String getArea_idx() {
        return area_idx;
    }

    public void setArea_idx(String area_idx) {
        this.area_idx = area_idx;
    }

    /**
     * Lists every field as name='value', with a null field printed as the text null;
     * RewardedVideoAdop writes this output to its log.
     */
    @Override
    public String toString() {
        return "RewardAdopEntry{" +
                "ety='" + ety + '\'' +
                ", et='" + et + '\'' +
                ", ui='" + ui + '\'' +
                ", gi='" + gi + '\'' +
                ", ci='" + ci + '\'' +
                ", cmi='" + cmi + '\'' +
                ", ti='" + ti + '\'' +
                ", ii='" + ii + '\'' +
                ", igi='" + igi + '\'' +
                ", fee='" + fee + '\'' +
                ", glc='" + glc + '\'' +
                ", tr='" + tr + '\'' +
                ", tp='" + tp + '\'' +
                ", tpc='" + tpc + '\'' +
                ", tx='" + tx + '\'' +
                ", clk='" + clk + '\'' +
                ", in='" + in + '\'' +
                ", ip='" + ip + '\'' +
                ", ipaddr='" + ipaddr + '\'' +
                ", crf='" + crf + '\'' +
                ", re='" + re + '\'' +
                ", tar_price_agency='" + tar_price_agency + '\'' +
                ", tar_price_fee='" + tar_price_fee + '\'' +
                ", tar_price_adop='" + tar_price_adop + '\'' +
                ", area_idx='" + area_idx + '\'' +
                '}';
    }
}
