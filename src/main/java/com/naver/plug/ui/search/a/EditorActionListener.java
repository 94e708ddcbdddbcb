/*
 * Forwards keyboard editor actions from a text field to the article search screen's
 * onSearchAction.
 */
package com.naver.plug.ui.search.a;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
    private final ArticleSearch host;

    private EditorActionListener(ArticleSearch host) {
        this.host = host;
    }

    public static TextView.OnEditorActionListener create(ArticleSearch host) {
        return new EditorActionListener(host);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The host's boolean is returned unchanged, so the host alone decides whether the
        // framework treats the action as handled.
        return this.host.onSearchAction(textView, i, keyEvent);
    }
}
