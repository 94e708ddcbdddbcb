/*
 * Wraps the article search screen's refresh call in a Runnable, for code that accepts a Runnable.
 */
package com.naver.plug.ui.search.a;

final class RefreshRunnable implements Runnable {
    private final ArticleSearch host;

    private RefreshRunnable(ArticleSearch host) {
        this.host = host;
    }

    public static Runnable create(ArticleSearch host) {
        return new RefreshRunnable(host);
    }

    @Override
    public void run() {
        this.host.refresh();
    }
}
