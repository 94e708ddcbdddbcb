package io.lorrerel.logger;

import android.app.Application;
import android.util.Log;

import io.lorrerel.common.LorreRelSendLog;

/**
 * The game's own log lines (sendLog from Unity): written to the device log under the game's tag,
 * prefixed with the user id set by setUserId, and sent on through LorreRelSendLog.
 */
public class LorreRelLogger {
    private static String packageName = "";
    private static String userId = "";

    public static void init(Application application) {
        packageName = application.getPackageName();
    }

    public static void setUserId(String id) {
        userId = id == null ? "" : id;
    }

    private static void log(int priority, String tag, String msg) {
        String line = "[" + packageName + "][" + userId + "] " + msg;
        Log.println(priority, tag, line);
        LorreRelSendLog.custom(tag, line);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }
}
