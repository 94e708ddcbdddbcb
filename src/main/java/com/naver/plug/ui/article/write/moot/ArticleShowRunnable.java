/*
 * Lets the moot write view's showArticle be posted as a task: each run calls showArticle on the
 * view captured when create was called.
 */
package com.naver.plug.ui.article.write.moot;

final class ArticleShowRunnable implements Runnable {

    private final MootArticleWriteView owner;

    private ArticleShowRunnable(
            MootArticleWriteView owner) {
        this.owner = owner;
    }

    public static Runnable create(
            MootArticleWriteView owner) {
        return new ArticleShowRunnable(owner);
    }

    @Override
    public void run() {
        owner.showArticle();
    }
}
