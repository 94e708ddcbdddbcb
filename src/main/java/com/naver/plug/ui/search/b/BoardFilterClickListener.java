/*
 * Routes clicks on the board filter view to BoardSearch.onFilterClick, passing the clicked view
 * unchanged.
 */
package com.naver.plug.ui.search.b;

import android.view.View;

final class BoardFilterClickListener implements View.OnClickListener {
    private final BoardSearch host;

    private BoardFilterClickListener(BoardSearch host) {
        this.host = host;
    }

    public static View.OnClickListener create(BoardSearch host) {
        return new BoardFilterClickListener(host);
    }

    @Override
    public void onClick(View view) {
        this.host.onFilterClick(view);
    }
}
