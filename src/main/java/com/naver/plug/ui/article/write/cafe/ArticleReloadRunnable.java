/*
 * Packages CafeArticleWriteView.loadMenus for the captured write view as a Runnable, so menu
 * loading can be deferred or handed to code that runs tasks.
 */
package com.naver.plug.ui.article.write.cafe;

final class ArticleReloadRunnable implements Runnable {

    private final CafeArticleWriteView owner;

    private ArticleReloadRunnable(
            CafeArticleWriteView owner) {
        this.owner = owner;
    }

    public static Runnable create(
            CafeArticleWriteView owner) {
        return new ArticleReloadRunnable(owner);
    }

    @Override
    public void run() {
        CafeArticleWriteView.loadMenus(
                owner);
    }
}
