package com.naver.plug.core.api;

/** A failed request: the HTTP status (-1 when no answer came) and the server's message. */
public class PlugError {
    public int code;
    public String errorMessage;

    public PlugError(int code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "PlugError(" + code + ", " + errorMessage + ")";
    }
}
