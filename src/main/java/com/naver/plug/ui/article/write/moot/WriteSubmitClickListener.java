/*
 * Forwards each click to MootArticleWriteView.onWriteClick with the owning view and the clicked
 * View. The owner, not this listener, decides what the click does.
 */
package com.naver.plug.ui.article.write.moot;

import android.view.View;

final class WriteSubmitClickListener implements View.OnClickListener {

    private final MootArticleWriteView owner;

    private WriteSubmitClickListener(
            MootArticleWriteView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(
            MootArticleWriteView owner) {
        return new WriteSubmitClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        MootArticleWriteView.onWriteClick(
                owner,  view);
    }
}
