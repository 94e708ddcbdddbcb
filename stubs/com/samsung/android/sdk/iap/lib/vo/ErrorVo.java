/*
 * Stand-in for com.samsung.android.sdk.iap.lib.vo.ErrorVo, Samsung IAP 6 (not served by any
 * registry): the outcome of a request; code 0 is success, 1 a payment the user cancelled.
 */
package com.samsung.android.sdk.iap.lib.vo;

public class ErrorVo {
    private final int errorCode;
    private final String errorString;

    public ErrorVo(int errorCode, String errorString) {
        this.errorCode = errorCode;
        this.errorString = errorString;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public String getErrorDetailsString() {
        return "";
    }

    public String dump() {
        return "ErrorCode: " + errorCode + ", ErrorString: " + errorString;
    }
}
