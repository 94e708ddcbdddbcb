package com.naver.plug.cafe.util;

/** Signing in to the community. */
public class LoginHelper {
    /** Hears whether the user is signed in. */
    public interface Callback {
        void onResult(boolean loggedIn);
    }
}
