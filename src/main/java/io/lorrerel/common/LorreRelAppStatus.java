/*
 * Holds one app status, either maintenance or a needed update, and which kind it is depends on the
 * constructor called. Update constructors fill the version fields; maintenance constructors fill
 * only message, url and the start and end times. The four-string constructor turns its time
 * strings into numbers, first as plain longs and then as a date text, and uses 0 when both fail.
 * toJSONString writes only the fields that belong to the kind.
 */
package io.lorrerel.common;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelAppStatus {

  /**
   * The two kinds a status can have; type picks which fields toJSONString writes.
   */
  enum STATUS {
    MAINTENANCE, NEEDUPDATE
  }

  private STATUS type;

  // MAINTENANCE Message
  private String message;
  private String url;

  // NEEDUPDATE Message
  private String currentAppVersion;
  private String updateAppVersion;
  private int currentAppVersionCode;
  private int updateAppVersionCode;
  private boolean isForce;

  /**
   * Set only through setResultPayload and written to JSON only for NEEDUPDATE.
   */
  private Object resultPayload;

  /**
   * Zero when no time was given or parsing failed; the date-text path stores seconds.
   */
  private long startedAt;
  private long endedAt;

  /**
   * Leaves url null; the seven-argument form or setUrl supplies it.
   */
  public LorreRelAppStatus(String message, String currentAppVersion, String updateAppVersion,
      int currentAppVersionCode, int updateAppVersionCode, boolean isForce) {
    this.type = STATUS.NEEDUPDATE;

    this.message = message;
    this.currentAppVersion = currentAppVersion;
    this.updateAppVersion = updateAppVersion;

    this.currentAppVersionCode = currentAppVersionCode;
    this.updateAppVersionCode = updateAppVersionCode;
    this.isForce = isForce;
  }

  public LorreRelAppStatus(String message, String currentAppVersion, String updateAppVersion,
      int currentAppVersionCode, int updateAppVersionCode, boolean isForce, String url) {
    this.type = STATUS.NEEDUPDATE;

    this.message = message;
    this.currentAppVersion = currentAppVersion;
    this.updateAppVersion = updateAppVersion;

    this.currentAppVersionCode = currentAppVersionCode;
    this.updateAppVersionCode = updateAppVersionCode;
    this.isForce = isForce;
    this.url = url;
  }

  public LorreRelAppStatus(String message, String url) {
    this.type = STATUS.MAINTENANCE;

    this.message = message;
    this.url = url;
    this.startedAt = 0;
    this.endedAt = 0;
  }

  public LorreRelAppStatus(String message, String url, String startedAtStr, String endedAtStr) {
    LorreRelLog.v(
        "message - " + message + ", url -" + url + ", startedAt - " + startedAtStr + ", endedAt - " + endedAtStr);
    this.type = STATUS.MAINTENANCE;

    this.message = message;
    this.url = url;

    // Numeric strings are tried first; a null or non-numeric value throws NumberFormatException
    // and falls through to the date pattern.
    try {
      this.startedAt = Long.parseLong(startedAtStr);
      this.endedAt = Long.parseLong(endedAtStr);
      LorreRelLog.v("[1] " + this.startedAt + ", " + this.endedAt);
    } catch (NumberFormatException exception) {

      try {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (zzzz)", Locale.US);
        // Divides milliseconds by 1000 to store seconds, so 1700000000123 becomes 1700000000.
        this.startedAt = dateFormat.parse(startedAtStr).getTime() / 1000;
        this.endedAt = dateFormat.parse(endedAtStr).getTime() / 1000;
        LorreRelLog.v("[2] " + this.startedAt + ", " + this.endedAt);
      } catch (Exception anotherException) {

        // If either string fails here, including a null one, both times reset to 0 so no
        // half-parsed range is kept.
        this.startedAt = 0;
        this.endedAt = 0;
      }
    }
  }

  public STATUS getType() {
    return type;
  }

  public String getMessage() {
    return message;
  }

  public String getUrl() {
    return url;
  }

  public String getCurrentAppVersion() {
    return currentAppVersion;
  }

  public String getUpdateAppVersion() {
    return updateAppVersion;
  }

  public int getCurrentAppVersionCode() {
    return currentAppVersionCode;
  }

  public int getUpdateAppVersionCode() {
    return updateAppVersionCode;
  }

  public boolean isForce() {
    return isForce;
  }

  public Object getResultPayload() {
    return resultPayload;
  }

  public void setResultPayload(Object resultPayload) {
    this.resultPayload = resultPayload;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public long getStartedAt() {
    return this.startedAt;
  }

  public long getEndedAt() {
    return this.endedAt;
  }

  public String toJSONString() {
    JSONObject json = new JSONObject();

    try {
      // Lowercases the enum name, so NEEDUPDATE is written as "needupdate".
      json.put("type", this.type.toString().toLowerCase(Locale.ROOT));
      switch (this.type) {
        case NEEDUPDATE:
          json.put("message", this.message);
          json.put("currentAppVersion", this.currentAppVersion);
          json.put("updateAppVersion", this.updateAppVersion);
          json.put("currentAppVersionCode", this.currentAppVersionCode);
          json.put("updateAppVersionCode", this.updateAppVersionCode);
          json.put("isForce", this.isForce);
          json.put("resultPayload", this.resultPayload);
          json.put("url", url);
          break;
        case MAINTENANCE:
          json.put("message", this.message);
          json.put("url", this.url);
          json.put("startedAt", this.startedAt);
          json.put("endedAt", this.endedAt);
          break;
      }
    } catch (JSONException e) {
      LorreRelLog.e("parsing error", e);
    }

    return json.toString();
  }

  @Override
  public String toString() {
    return "LorreRelAppStatus{" + "type=" + type + ", message='" + message + '\''
        + ", url='" + url + '\'' + ", currentAppVersion='" + currentAppVersion
        + '\'' + ", updateAppVersion='" + updateAppVersion + '\''
        + ", currentAppVersionCode=" + currentAppVersionCode
        + ", updateAppVersionCode=" + updateAppVersionCode
        + ", isForce=" + isForce + ", resultPayload=" + resultPayload
        + ", startedAt=" + startedAt + ", endedAt=" + endedAt
        + '}';
  }
}
