package com.naver.plug.cafe.util;

import com.naver.glink.android.sdk.SdkContext;

/** Whether the member is signed in to the community (the SDK knows), for what needs it, such as writing. */
public class LoginHelper {
    public interface Callback {
        void onResult(boolean login);
    }

    public static void checkLogin(Callback callback) {
        callback.onResult(SdkContext.getUserId() != null);
    }
}
