/*
 * Wraps MootArticleWriteView.loadBoards for one captured view in a Runnable, so board loading can
 * be started later by whatever runs the task.
 */
package com.naver.plug.ui.article.write.moot;

final class BoardLoadRunnable implements Runnable {

    private final MootArticleWriteView owner;

    private BoardLoadRunnable(
            MootArticleWriteView owner) {
        this.owner = owner;
    }

    public static Runnable create(
            MootArticleWriteView owner) {
        return new BoardLoadRunnable(owner);
    }

    @Override
    public void run() {
        MootArticleWriteView.loadBoards(
                owner);
    }
}
