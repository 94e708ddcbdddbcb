/*
 * Stand-in for the game-community SDK's entry point, com.naver.glink.android.sdk.Glink (not served by any
 * registry). The SDK's article screens are not rebuilt: opening an article prints one line. Its writing screen is
 * the library's (com.naver.plug's CafeArticleWriteView), which it opens over the activity, on its back stack.
 */
package com.naver.glink.android.sdk;

import android.app.Activity;
import android.content.Context;

import com.naver.plug.ui.article.write.cafe.CafeArticleWriteView;

public class Glink {
    public static void startArticle(Context context, int articleId) {
        System.out.println("Glink.startArticle(" + articleId + ")");
    }

    public static void startWrite(Context context) {
        ((Activity) context).getFragmentManager().beginTransaction()
                .add(android.R.id.content, CafeArticleWriteView.newInstance()).addToBackStack(null).commit();
    }
}
