/*
 * Stand-in for the game-community SDK's com.naver.glink.android.sdk.SdkEnvironment (not served by any
 * registry): the application context and the server phase (release unless -Dplug.phase says stage or dev).
 */
package com.naver.glink.android.sdk;

import android.app.ActivityThread;
import android.content.Context;

public class SdkEnvironment {
    static String phase() {
        return System.getProperty("plug.phase", "release");
    }

    public static boolean isRelease() {
        return phase().equals("release");
    }

    public static boolean isStage() {
        return phase().equals("stage");
    }

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
