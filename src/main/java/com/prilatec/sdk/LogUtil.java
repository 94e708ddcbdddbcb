/*
 * The SDK's log: writes to the Android log under Common.LOG_NAME while debugging is on
 * (Common.setDebugging), prefixed with the tag (a network id, a class name or nothing).
 */
package com.prilatec.sdk;

import android.util.Log;

public class LogUtil {

    public static void write_Log(String tag, String msg) {
        if (Common.isDEBUG()) {
            Log.d(Common.LOG_NAME, tag.isEmpty() ? msg : "[" + tag + "] " + msg);
        }
    }
}
