/*
 * Defers CafeArticleWriteView.post for the captured write view by wrapping it in a Runnable. Each
 * run makes one call and keeps no state between runs.
 */
package com.naver.plug.ui.article.write.cafe;

final class ArticleWriteRunnable implements Runnable {

    private final CafeArticleWriteView owner;

    private ArticleWriteRunnable(
            CafeArticleWriteView owner) {
        this.owner = owner;
    }

    public static Runnable create(
            CafeArticleWriteView owner) {
        return new ArticleWriteRunnable(owner);
    }

    @Override
    public void run() {
        CafeArticleWriteView.post(
                owner);
    }
}
