/*
 * Wraps a call to the owner's refresh method in a Runnable, so the write view's refresh can be
 * posted or scheduled as a task.
 */
package com.naver.plug.ui.article.write.cafe;

final class ArticleRefreshRunnable implements Runnable {

    private final CafeArticleWriteView owner;

    private ArticleRefreshRunnable(
            CafeArticleWriteView owner) {
        this.owner = owner;
    }

    public static Runnable create(
            CafeArticleWriteView owner) {
        return new ArticleRefreshRunnable(owner);
    }

    @Override
    public void run() {
        owner.refresh();
    }
}
