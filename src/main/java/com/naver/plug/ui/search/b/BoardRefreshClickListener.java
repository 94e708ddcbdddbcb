/*
 * Routes clicks on the refresh view to BoardSearch.onRefreshClick, passing the clicked view along.
 */
package com.naver.plug.ui.search.b;

import android.view.View;

final class BoardRefreshClickListener implements View.OnClickListener {
    private final BoardSearch host;

    private BoardRefreshClickListener(BoardSearch host) {
        this.host = host;
    }

    public static View.OnClickListener create(BoardSearch host) {
        return new BoardRefreshClickListener(host);
    }

    @Override
    public void onClick(View view) {
        this.host.onRefreshClick(view);
    }
}
