package com.naver.plug.cafe.util;

import com.naver.glink.android.sdk.SdkContext;

/** Signing in to the community (the SDK knows who is signed in). */
public class LoginHelper {
    /** Hears whether the user is signed in. */
    public interface Callback {
        void onResult(boolean loggedIn);
    }

    public static void checkLogin(Callback callback) {
        callback.onResult(SdkContext.getUserId() != null);
    }
}
