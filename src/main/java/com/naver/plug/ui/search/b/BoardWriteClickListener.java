package com.naver.plug.ui.search.b;

import android.view.View;

/**
 * Routes clicks on the board write view to BoardSearch.onWriteClick, passing the clicked view
 * unchanged.
 */
final class BoardWriteClickListener implements View.OnClickListener {
    private final BoardSearch host;

    private BoardWriteClickListener(BoardSearch host) {
        this.host = host;
    }

    public static View.OnClickListener create(BoardSearch host) {
        return new BoardWriteClickListener(host);
    }

    @Override
    public void onClick(View view) {
        this.host.onWriteClick(view);
    }
}
