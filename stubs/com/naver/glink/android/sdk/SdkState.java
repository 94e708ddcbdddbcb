/*
 * Stand-in for the game-community SDK's com.naver.glink.android.sdk.SdkState (not served by any
 * registry): the screen the SDK draws on and the parameters each request to the servers carries.
 */
package com.naver.glink.android.sdk;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class SdkState {
    public static class DisplayInfo {
        /** The shorter side of the screen, in pixels. */
        public int baseSize;
    }

    public static boolean isLandscape() {
        return SdkEnvironment.getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static DisplayInfo getDisplayInfo() {
        DisplayMetrics metrics = SdkEnvironment.getContext().getResources().getDisplayMetrics();
        DisplayInfo info = new DisplayInfo();
        info.baseSize = Math.min(metrics.widthPixels, metrics.heightPixels);
        return info;
    }

    public static Map<String, String> getRequestParam() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cafeId", String.valueOf(SdkConfig.getApiConfig().getCafeId()));
        params.put("lang", Locale.getDefault().getLanguage());
        return params;
    }
}
