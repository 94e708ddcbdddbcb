/*
 * Turns a click into CafeArticleWriteView.onWriteClick, forwarding both the write view bound at
 * creation and the clicked View, so the owner decides what the click does.
 */
package com.naver.plug.ui.article.write.cafe;

import android.view.View;

final class ArticleWriteClickListener implements View.OnClickListener {

    private final CafeArticleWriteView owner;

    private ArticleWriteClickListener(
            CafeArticleWriteView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(
            CafeArticleWriteView owner) {
        return new ArticleWriteClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        CafeArticleWriteView.onWriteClick(
                owner,  view);
    }
}
