/*
 * Routes clicks on a category view to the article search screen's onCategoryClick, passing the
 * clicked view unchanged.
 */
package com.naver.plug.ui.search.a;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {
    private final ArticleSearch host;

    private CategoryClickListener(ArticleSearch host) {
        this.host = host;
    }

    /**
     * Returns a fresh listener bound to the host on every call.
     */
    public static View.OnClickListener create(ArticleSearch host) {
        return new CategoryClickListener(host);
    }

    @Override
    public void onClick(View view) {
        this.host.onCategoryClick(view);
    }
}
