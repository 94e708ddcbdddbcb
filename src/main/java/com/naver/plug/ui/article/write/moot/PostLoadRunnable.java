/*
 * Defers MootArticleWriteView.loadPost for the captured view by wrapping it in a Runnable. Every
 * run repeats the call and keeps no state of its own.
 */
package com.naver.plug.ui.article.write.moot;

final class PostLoadRunnable implements Runnable {

    private final MootArticleWriteView owner;

    private PostLoadRunnable(
            MootArticleWriteView owner) {
        this.owner = owner;
    }

    public static Runnable create(
            MootArticleWriteView owner) {
        return new PostLoadRunnable(owner);
    }

    @Override
    public void run() {
        MootArticleWriteView.loadPost(
                owner);
    }
}
