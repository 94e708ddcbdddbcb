/*
 * Turns a click into a call to CafeArticleWriteView.onBackClick, passing the write view captured
 * at creation along with the clicked View, so the owner handles the click.
 */
package com.naver.plug.ui.article.write.cafe;

import android.view.View;

final class ArticleBackClickListener implements View.OnClickListener {

    private final CafeArticleWriteView owner;

    private ArticleBackClickListener(
            CafeArticleWriteView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(
            CafeArticleWriteView owner) {
        return new ArticleBackClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        CafeArticleWriteView.onBackClick(
                owner,  view);
    }
}
