/*
 * Stand-in for the game-community SDK's entry point, com.naver.glink.android.sdk.Glink (not served by any
 * registry). The SDK's own screens are not rebuilt: opening an article or the writing screen prints one line.
 */
package com.naver.glink.android.sdk;

import android.content.Context;

public class Glink {
    public static void startArticle(Context context, int articleId) {
        System.out.println("Glink.startArticle(" + articleId + ")");
    }

    public static void startWrite(Context context) {
        System.out.println("Glink.startWrite()");
    }
}
