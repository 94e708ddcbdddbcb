/*
 * Provides HTTPS helpers that block the caller until the server answers or a timeout hits. They
 * fetch and parse JSON, build the ad-matching URL from an AdEntry, send a GET or a JSON POST
 * reporting only the status code, and start a background log upload. Request URLs pass through
 * ApiUrl.at before opening. Each helper catches every exception, logs it via LogUtil and returns
 * null or an empty string.
 */
package com.prilatec.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.prilatec.sdk.defined.ApiUrl;
import com.prilatec.sdk.userinfo.DeviceInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.Charset;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class ConnectionUtil {

    /**
     * Returns the parsed body only for an HTTP 200 answer. Any other status, a failure within the
     * 5 second connect or read timeout, or a body that is not a JSON object yields null.
     */
    public static JSONObject getJSONFromUrl(String reqUrl) {

        HttpsURLConnection conn = null;
        InputStream stream = null;
        JSONObject returnJson = null;

        try {
            // Spaces become plus signs; no other characters are encoded here.
            reqUrl = reqUrl.replace(" ", "+");
            URL url = new URL(ApiUrl.at(reqUrl));
            conn = (HttpsURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            int responseCode = conn.getResponseCode();
            if (responseCode != HttpsURLConnection.HTTP_OK) {
                return null;
            }
            stream = conn.getInputStream();
            // The body is decoded as EUC-KR, not UTF-8.
            BufferedReader br = new BufferedReader(new InputStreamReader(stream, "EUC-KR"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }

            returnJson = new JSONObject(sb.toString());

        } catch (Exception e) {
            LogUtil.write_Log("", "JSONObject error : " + e.toString());
        } finally {
            // The stream and the connection are released in separate try blocks, so a failure
            // closing one still lets the other close.
            try {
                if (stream != null) {stream.close();}
            } catch (Exception ex) {}
            try {
                if (conn != null) {conn.disconnect();}
            } catch (Exception ex) {}
        }

        return returnJson;
    }

    /**
     * Inserts the entry's zone id and adid plus the country code unencoded, and a null value
     * appears as the text null. Example: zone 12, adid abc, country KR appends
     * ?area_idx=12&id=abc&ct=KR to the base URL.
     */
    public static String makeUrl(AdEntry adInfo, String countryCode) {

        LogUtil.write_Log("", "Bidmad makeUrl countryCode : " + countryCode);

        String returnUrl = "";
        String adMatchServerUrl = "https://compass.adserver.example/serving/ms.php";
        String zoneId = "?area_idx=%s";
        String adId = "&id=%s";
        String cc = "&ct=%s";

        try {
            String medadopUrl = String.format(adMatchServerUrl + zoneId + adId + cc,
                    adInfo.getZoneid(),
                    adInfo.getAdid(),
                    countryCode);
            returnUrl = medadopUrl;
        } catch (Exception e) {
            LogUtil.write_Log("", "Bidmad makeUrl error : " + e.toString());
        }

        return returnUrl;
    }

    /**
     * Sends a bare GET and returns only the status code as text, such as "200". An empty string
     * means no status was received, including after the 3 second timeouts.
     */
    public static String callApi(String url) {
        HttpsURLConnection httpsURLConnection = null;
        String responseCode = "";
        try {
            URL urlObj = new URL(ApiUrl.at(url));
            httpsURLConnection = (HttpsURLConnection) urlObj.openConnection();
            httpsURLConnection.setConnectTimeout(3000);
            httpsURLConnection.setReadTimeout(3000);

            responseCode = String.valueOf(httpsURLConnection.getResponseCode());
        } catch (Exception e) {
            LogUtil.write_Log("", "callApi error : " + e.toString());
        } finally {
            try {
                if (httpsURLConnection != null) { httpsURLConnection.disconnect();}
            } catch (Exception ex) {}
        }

        return responseCode;
    }

    /**
     * Posts the JSON as a UTF-8 body with JSON content headers. Returns the status code as text,
     * or an empty string if anything throws.
     */
    public static String callApi(String url, JSONObject jsonObject) {
        OutputStream out = null;
        HttpsURLConnection httpsURLConnection = null;
        String responseCode = "";

        try {
            URL urlObj = new URL(ApiUrl.at(url));
            httpsURLConnection = (HttpsURLConnection) urlObj.openConnection();

            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Content-Type", "application/json");
            httpsURLConnection.setRequestProperty("Accept", "application/json");
            httpsURLConnection.setConnectTimeout(3000);
            httpsURLConnection.setReadTimeout(3000);
            httpsURLConnection.setDoOutput(true);

            out = httpsURLConnection.getOutputStream();
            out.flush();
            out.write(jsonObject.toString().getBytes(Charset.forName("UTF-8")));

            BufferedReader in;
            responseCode = String.valueOf(httpsURLConnection.getResponseCode());

            // The response body is never read: the 2xx input stream or the error stream is opened
            // and closed at once.
            if (200 <= Integer.parseInt(responseCode) && Integer.parseInt(responseCode) <= 299) {
                in = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
            } else {
                in = new BufferedReader(new InputStreamReader(httpsURLConnection.getErrorStream()));
            }

            try {
                in.close();
            } catch (Exception ex) {}
        } catch (Exception e) {
            LogUtil.write_Log("", "Bidmad userinfo callApi error : " + e.toString());
        } finally {
            try {
                if (out != null) { out.close();}
            } catch (Exception ex) {}
            try {
                if (httpsURLConnection != null) { httpsURLConnection.disconnect();}
            } catch (Exception ex) {}
        }

        return responseCode;
    }

    /**
     * Returns immediately; the upload runs on an AsyncTask.
     */
    public static void send_Log (Context context, String adType, String logType, AdEntry adInfo) {
        new AdidLogApiTask(context, adType, logType, adInfo).execute();
    }

    /**
     * Builds DeviceInfo on the caller's thread at construction. In the background it passes
     * DeviceInfo's log payload to its POST helper, and nothing is reported back.
     */
    public static class AdidLogApiTask extends AsyncTask<Void, Void, Void> {

        DeviceInfo deviceInfo;
        Context mContext;
        String adType;
        String logType;
        AdEntry adInfo;

        public AdidLogApiTask(Context context, String adType, String logType, AdEntry adInfo) {
            this.deviceInfo = new DeviceInfo(context);
            this.mContext = context;
            this.adType = adType;
            this.logType = logType;
            this.adInfo = adInfo;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            deviceInfo.callApiForPost("https://appinfo.adserver.example/app_collect.php",
                    deviceInfo.getAdidLogData(adType, logType, adInfo));

            return null;
        }
    }
}
