package com.naver.plug.cafe.ui.tabs;

import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.SdkEnvironment;

/** The library's tabbed screens: their loading state, and opening an article. */
public class TabsController {
    private static boolean loading;

    public static boolean isLoading() {
        return loading;
    }

    public static void showLoading() {
        loading = true;
    }

    public static void hideLoading() {
        loading = false;
    }

    public static void showArticle(int articleId) {
        Glink.startArticle(SdkEnvironment.getContext(), articleId);
    }
}
