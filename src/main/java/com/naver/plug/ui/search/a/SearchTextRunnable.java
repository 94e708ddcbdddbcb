/*
 * Binds a search screen to one text field. When run, it asks the article search screen to show the
 * keyboard for that field.
 */
package com.naver.plug.ui.search.a;

import android.widget.EditText;

// Passes the search text field back to the search screen
final class SearchTextRunnable implements Runnable {
    private final ArticleSearch host;
    /**
     * Captured at creation, so every run targets this same field.
     */
    private final EditText editText;

    private SearchTextRunnable(ArticleSearch host, EditText editText) {
        this.host = host;
        this.editText = editText;
    }

    public static Runnable create(ArticleSearch host, EditText editText) {
        return new SearchTextRunnable(host, editText);
    }

    @Override
    public void run() {
        this.host.showKeyboard(this.editText);
    }
}
