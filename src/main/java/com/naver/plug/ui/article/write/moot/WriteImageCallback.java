/*
 * Hands a Uri delivered through UriCallback to MootArticleWriteView.attach, together with the
 * write view it was built for. It is the moot counterpart of the cafe image callback.
 */
package com.naver.plug.ui.article.write.moot;

import android.net.Uri;

import com.naver.plug.cafe.ui.write.attachment.UriCallback;

final class WriteImageCallback implements UriCallback {

    private final MootArticleWriteView owner;

    private WriteImageCallback(
            MootArticleWriteView owner) {
        this.owner = owner;
    }

    public static UriCallback create(
            MootArticleWriteView owner) {
        return new WriteImageCallback(owner);
    }

    @Override
    public void onUri(Uri uri) {
        MootArticleWriteView.attach(
                owner,  uri);
    }
}
