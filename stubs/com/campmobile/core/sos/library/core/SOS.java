/*
 * Stand-in for the SOS video upload library (com.campmobile.core.sos.library; not served by any registry):
 * called members only. doAsyncVideoUpload sends the file on a background thread to the upload server of the
 * environment SOS was initialized with (POST {sos.url}/upload, in chunks), reporting progress after each
 * chunk, then the server's result (id and url) or its error, to the file's listener on that thread.
 */
package com.campmobile.core.sos.library.core;

import android.content.Context;
import android.net.Uri;

import com.campmobile.core.sos.library.common.UploadWay;
import com.campmobile.core.sos.library.export.FileUploadListener;
import com.campmobile.core.sos.library.model.Environment;
import com.campmobile.core.sos.library.model.FileDataTransferInfo;
import com.campmobile.core.sos.library.model.Result;
import com.campmobile.core.sos.library.task.listener.UploadCancelListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SOS {
    static final int CHUNK = 8 * 1024;
    private static Environment environment;
    private static String service;
    private static String userId;

    public static boolean isInitialized() {
        return environment != null;
    }

    public static void initialize(Context context, Environment environment, File cacheDirectory, String service, String version) {
        SOS.environment = environment;
        SOS.service = service;
    }

    public static void setServiceUserId(String userId) {
        SOS.userId = userId;
    }

    public static void doAsyncVideoUpload(String version, String token, String path, UploadWay way,
                                          FileUploadListener listener, UploadCancelListener cancelListener) {
        new Thread(() -> upload(version, token, new File(path), listener, cancelListener), "sos-upload").start();
    }

    private static void upload(String version, String token, File file, FileUploadListener listener, UploadCancelListener cancel) {
        long start = System.currentTimeMillis();
        long total = file.length();
        if (total <= 0) {
            listener.onFailure(400, "no video at " + file);
            return;
        }
        try {
            String url = Uri.parse(environment.getUrl() + "/upload").buildUpon().appendQueryParameter("service", service)
                    .appendQueryParameter("user", userId).appendQueryParameter("version", version)
                    .appendQueryParameter("token", token).build().toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(total);
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[CHUNK];
                long written = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (cancel != null && cancel.isCanceled()) {
                        connection.disconnect();
                        listener.onFailure(-1, "canceled");
                        return;
                    }
                    out.write(buffer, 0, n);
                    written += n;
                    listener.onProgress(written, total);
                }
            }
            int status = connection.getResponseCode();
            InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            JsonObject answer = JsonParser.parseString(new String(body.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (status >= 400) {
                listener.onFailure(status, answer.has("errorMessage") ? answer.get("errorMessage").getAsString() : "HTTP " + status);
            } else {
                listener.onSuccess(new Result(answer.get("id").getAsString(), answer.get("url").getAsString()),
                        new FileDataTransferInfo(total, System.currentTimeMillis() - start));
            }
        } catch (IOException | RuntimeException e) {
            listener.onFailure(-1, String.valueOf(e));
        }
    }
}
