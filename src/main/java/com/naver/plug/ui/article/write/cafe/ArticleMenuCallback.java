/*
 * Connects MenuSelector's selection event to CafeArticleWriteView.setMenu, forwarding the chosen
 * Menu along with the write view bound at creation.
 */
package com.naver.plug.ui.article.write.cafe;

import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.articles.MenuSelector;

final class ArticleMenuCallback implements MenuSelector.OnMenuSelectedListener {

    private final CafeArticleWriteView owner;

    private ArticleMenuCallback(
            CafeArticleWriteView owner) {
        this.owner = owner;
    }

    public static MenuSelector.OnMenuSelectedListener create(
            CafeArticleWriteView owner) {
        return new ArticleMenuCallback(owner);
    }

    /**
     * The Menu is passed through as received, with no checks here.
     */
    @Override
    public void onMenuSelected(Menu menu) {
        CafeArticleWriteView.setMenu(
                owner,  menu);
    }
}
