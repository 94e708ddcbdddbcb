package com.naver.plug.core.api.request;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** What every request shares: the servers' address, the user agent, the background threads. */
public class RequestHelper {
    /** The library's servers; the setting plug.api.url points the library elsewhere. */
    static final String DEFAULT_API_URL = "https://apis.naver.com/plug";
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static String getBaseUrl() {
        return System.getProperty("plug.api.url", DEFAULT_API_URL);
    }

    public static String getUserAgent() {
        return "plug/1.0 (Android " + Build.VERSION.RELEASE + ")";
    }

    /** Runs work on a background thread. */
    public static void background(Runnable work) {
        EXECUTOR.execute(work);
    }

    /** Runs work on the main thread. */
    public static void main(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
