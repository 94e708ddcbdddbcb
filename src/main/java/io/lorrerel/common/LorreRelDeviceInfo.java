/*
 * Reads the app's package name, version name and version code once, in the constructor, and hands
 * them out through plain getters. If the package manager cannot find the package, the error is
 * logged and the defaults stay: "" for the version and "0" for the code.
 */
package io.lorrerel.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version name, version code and package, read from the package manager.
 */
public class LorreRelDeviceInfo {
    private String appVersion = "";
    private String appVersionCode = "0";
    private final String packageName;

    LorreRelDeviceInfo(Context context) {
        packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (info.versionName != null) {
                appVersion = info.versionName;
            }
            // versionCode is an int and is kept as text, so a code of 12 is returned as "12".
            appVersionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            LorreRelLog.e("package info", e);
        }
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getPackageName() {
        return packageName;
    }
}
