package com.naver.plug.cafe.ui.tabs;

import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.SdkEnvironment;

/**
 * The library's tabbed screens: their loading indicator, and opening an article. The tabs are the SDK's screens,
 * not in this project, so nothing here shows the indicator.
 */
public class TabsController {
    public static void showLoading() {
    }

    public static void hideLoading() {
    }

    public static void showArticle(int articleId) {
        Glink.startArticle(SdkEnvironment.getContext(), articleId);
    }
}
