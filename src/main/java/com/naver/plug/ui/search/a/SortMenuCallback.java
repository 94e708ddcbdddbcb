/*
 * Bridges MenuSelector's selection callback to the article search screen by handing the chosen
 * menu to onMenuSelected.
 */
package com.naver.plug.ui.search.a;

import com.naver.plug.cafe.model.Menu;

// Forwards the selected menu to the search screen
final class SortMenuCallback implements com.naver.plug.cafe.ui.articles.MenuSelector.MenuSelectListener {
    private final ArticleSearch host;

    private SortMenuCallback(ArticleSearch host) {
        this.host = host;
    }

    public static com.naver.plug.cafe.ui.articles.MenuSelector.MenuSelectListener create(ArticleSearch host) {
        return new SortMenuCallback(host);
    }

    @Override
    public void select(Menu menu) {
        // The menu is passed as received, with no filtering.
        this.host.onMenuSelected(menu);
    }
}
