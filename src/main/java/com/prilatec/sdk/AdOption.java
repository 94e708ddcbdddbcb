/*
 * Holds per-request ad options: direct, mute, a user id, a child-directed request flag and an
 * orientation value, with plain accessors and defaults of false, empty string or 1.
 */
package com.prilatec.sdk;

public class AdOption {

    private boolean direct = false;
    private boolean mute = false;
    private String userId = "";
    /**
     * 아동 지향 설정 요청(기본값: false)
     * True: 아동 지향 설정을 요청합니다.
     * False: 아동 지향 설정을 요청하지 않습니다.
     */
    private boolean isChildDirected = false;

    /**
     * Starts at 1 and is left untouched by reset, so an orientation set earlier survives a reset.
     */
    private int orientation = 1;

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isChildDirected() {
        return isChildDirected;
    }

    public void setChildDirected(boolean childDirected) {
        isChildDirected = childDirected;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Returns direct, mute, userId and isChildDirected to their field defaults; orientation is not
     * among them.
     */
    public void reset() {
        direct = false;
        mute = false;
        userId = "";
        isChildDirected = false;
    }

    @Override
    public String toString() {
        return "AdOption{" +
                "direct=" + direct +
                ", mute=" + mute +
                ", userId='" + userId + '\'' +
                ", isChildDirected=" + isChildDirected +
                ", orientation=" + orientation +
                '}';
    }
}
