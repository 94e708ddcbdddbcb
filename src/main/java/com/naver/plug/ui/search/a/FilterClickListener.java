/*
 * Sends clicks on the filter view to the article search screen's onFilterClick, along with the
 * clicked view.
 */
package com.naver.plug.ui.search.a;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {
    private final ArticleSearch host;

    private FilterClickListener(ArticleSearch host) {
        this.host = host;
    }

    public static View.OnClickListener create(ArticleSearch host) {
        return new FilterClickListener(host);
    }

    @Override
    public void onClick(View view) {
        this.host.onFilterClick(view);
    }
}
