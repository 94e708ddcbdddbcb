/*
 * Carries an error code and message to listeners. It renders them either as a JSON object with
 * "code" and "message" keys, or as a readable string for logs.
 */
package io.lorrerel.common;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelError {
    private int code;
    private String message;

    public LorreRelError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * org.json's put removes the key when the value is null, so an error with a null message gives
     * JSON with only "code".
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
        } catch (JSONException e) {
            LorreRelLog.e("parsing error", e);
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return "LorreRelError{code=" + code + ", message='" + message + "'}";
    }
}
