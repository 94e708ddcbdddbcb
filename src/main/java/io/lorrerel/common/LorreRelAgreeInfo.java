/*
 * Holds the three consent flags that the agree dialog reports to its listener, and renders them as
 * a JSON string or a readable string.
 */
package io.lorrerel.common;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelAgreeInfo {
    private boolean agree;
    private boolean agreePush;
    private boolean agreeNight;

    /**
     * The dialog always passes true for agree. The push flags come from the push row checkboxes.
     */
    public LorreRelAgreeInfo(boolean agree, boolean agreePush, boolean agreeNight) {
        this.agree = agree;
        this.agreePush = agreePush;
        this.agreeNight = agreeNight;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public boolean isAgreeNight() {
        return agreeNight;
    }

    public void setAgreeNight(boolean agreeNight) {
        this.agreeNight = agreeNight;
    }

    public boolean isAgreePush() {
        return agreePush;
    }

    public void setAgreePush(boolean agreePush) {
        this.agreePush = agreePush;
    }

    /**
     * The keys are agree, agreePush and agreeNight. A JSONException is only logged, and whatever
     * was already put is still returned as text.
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("agree", agree);
            json.put("agreePush", agreePush);
            json.put("agreeNight", agreeNight);
        } catch (JSONException e) {
            LorreRelLog.e("LorreRelAgreeInfo toJSONString fail!", e);
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return "LorreRelAgreeInfo{" +
                "agree=" + agree +
                ", agreePush=" + agreePush +
                ", agreeNight=" + agreeNight +
                '}';
    }
}
