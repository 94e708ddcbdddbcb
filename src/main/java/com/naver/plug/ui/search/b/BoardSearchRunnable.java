/*
 * Binds a board search screen to one text field. When run, it asks the host to show the keyboard
 * for that field.
 */
package com.naver.plug.ui.search.b;

import android.widget.EditText;

final class BoardSearchRunnable implements Runnable {
    private final BoardSearch host;
    private final EditText editText;

    private BoardSearchRunnable(BoardSearch host, EditText editText) {
        this.host = host;
        this.editText = editText;
    }

    public static Runnable create(BoardSearch host, EditText editText) {
        return new BoardSearchRunnable(host, editText);
    }

    @Override
    public void run() {
        this.host.showKeyboard(this.editText);
    }
}
