/*
 * Sends clicks on the write view to the article search screen's onWriteClick, passing the view.
 */
package com.naver.plug.ui.search.a;

import android.view.View;

final class WriteClickListener implements View.OnClickListener {
    private final ArticleSearch host;

    private WriteClickListener(ArticleSearch host) {
        this.host = host;
    }

    public static View.OnClickListener create(ArticleSearch host) {
        return new WriteClickListener(host);
    }

    @Override
    public void onClick(View view) {
        this.host.onWriteClick(view);
    }
}
