package com.naver.plug.moot.model.sos;

/** Why a video upload through SOS failed: the result code the upload server (or SOS) gave, and its message. */
public class SosError {
    private final int resultCode;
    private final String message;

    public SosError(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
