/*
 * Forwards each click to MootArticleWriteView.onImageClick, passing both the write view bound at
 * creation and the clicked View, so the owner decides how to handle it.
 */
package com.naver.plug.ui.article.write.moot;

import android.view.View;

final class WriteImageClickListener implements View.OnClickListener {

    private final MootArticleWriteView owner;

    private WriteImageClickListener(
            MootArticleWriteView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(
            MootArticleWriteView owner) {
        return new WriteImageClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        MootArticleWriteView.onImageClick(
                owner,  view);
    }
}
