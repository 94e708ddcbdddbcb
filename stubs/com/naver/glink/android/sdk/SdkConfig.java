/*
 * Stand-in for the game-community SDK's com.naver.glink.android.sdk.SdkConfig (not served by any
 * registry): the ids of the game's cafe and lounge (club) and the theme colour the game set up.
 */
package com.naver.glink.android.sdk;

import android.graphics.Color;

public class SdkConfig {
    public static class ApiConfig {
        int cafeId = Integer.getInteger("plug.cafeId", 1);
        int clubId = Integer.getInteger("plug.clubId", 1);

        public int getCafeId() {
            return cafeId;
        }

        public int getClubId() {
            return clubId;
        }
    }

    public static class Theme {
        public int color = Color.parseColor("#03c75a");
        public int primaryColor = color;
    }

    private static final ApiConfig API_CONFIG = new ApiConfig();
    private static final Theme THEME = new Theme();

    public static ApiConfig getApiConfig() {
        return API_CONFIG;
    }

    public static Theme getTheme() {
        return THEME;
    }

    public static boolean isTablet() {
        return SdkEnvironment.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
