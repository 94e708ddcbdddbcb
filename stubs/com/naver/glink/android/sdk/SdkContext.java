/*
 * Stand-in for the game-community SDK's com.naver.glink.android.sdk.SdkContext (not served by any
 * registry): the community (lounge) the SDK was started for, its strings and screen size, and the signed-in
 * member: an id this stand-in makes, or none (signed out) with -Dplug.signedIn=false.
 */
package com.naver.glink.android.sdk;

public class SdkContext {
    public static class Lounge {
        public String getLoungeId() {
            return System.getProperty("plug.loungeId", "plug");
        }
    }

    private static final Lounge LOUNGE = new Lounge();
    private static final String USER_ID = "member" + Long.toHexString(System.nanoTime() & 0xffffff);

    public static String getUserId() {
        return Boolean.parseBoolean(System.getProperty("plug.signedIn", "true")) ? USER_ID : null;
    }

    public static int getCommunityId() {
        return SdkConfig.getApiConfig().getClubId();
    }

    public static Lounge getLounge() {
        return LOUNGE;
    }

    public static String getString(int id) {
        return SdkEnvironment.getContext().getString(id);
    }

    public static boolean isReady() {
        return SdkEnvironment.getContext() != null;
    }

    public static boolean isLargeScreen() {
        return SdkConfig.isTablet();
    }
}
