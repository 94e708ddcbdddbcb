/*
 * Passes editor actions from a board search text field to BoardSearch.onSearchAction and returns
 * its boolean, so the host decides whether the action is consumed.
 */
package com.naver.plug.ui.search.b;

import android.view.KeyEvent;
import android.widget.TextView;

final class BoardEditorActionListener implements TextView.OnEditorActionListener {
    private final BoardSearch host;

    private BoardEditorActionListener(BoardSearch host) {
        this.host = host;
    }

    public static TextView.OnEditorActionListener create(BoardSearch host) {
        return new BoardEditorActionListener(host);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return this.host.onSearchAction(textView, i, keyEvent);
    }
}
