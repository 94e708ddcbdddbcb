/*
 * One network of a zone in the AR.P.M label data (ARPMLabel.labelInfoParsing).
 */
package com.prilatec.sdk.arpm.model;

import java.io.Serializable;

/**
 * Holds one network's values for a zone as plain text, each set through its own setter with no
 * parsing or checks, so a null or empty value stays as given. It has setters only, no getters, and
 * is Serializable with only String fields, so it can be serialized inside ARPMEntry's item map.
 */
public class Item implements Serializable {
    private String areaNo;
    private String netIdx;
    private String netNm;
    private String advIdx;
    private String weight;
    private String adState;
    private String ecpm;
    private String fill;

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public void setNetIdx(String netIdx) {
        this.netIdx = netIdx;
    }

    public void setNetNm(String netNm) {
        this.netNm = netNm;
    }

    public void setAdvIdx(String advIdx) {
        this.advIdx = advIdx;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setAdState(String adState) {
        this.adState = adState;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setFill(String fill) {
        this.fill = fill;
    }
}
