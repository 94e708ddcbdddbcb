/*
 * Receives a Uri through UriCallback and hands it to CafeArticleWriteView.attach together with the
 * write view it was built for. Instances come only from create, since the constructor is private.
 */
package com.naver.plug.ui.article.write.cafe;

import android.net.Uri;

import com.naver.plug.cafe.ui.write.attachment.UriCallback;

final class ArticleImageCallback implements UriCallback {

    private final CafeArticleWriteView owner;

    private ArticleImageCallback(
            CafeArticleWriteView owner) {
        this.owner = owner;
    }

    public static UriCallback create(
            CafeArticleWriteView owner) {
        return new ArticleImageCallback(owner);
    }

    @Override
    public void onUri(Uri uri) {
        CafeArticleWriteView.attach(
                owner,  uri);
    }
}
