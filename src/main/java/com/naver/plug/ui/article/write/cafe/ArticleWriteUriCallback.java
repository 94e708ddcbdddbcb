/*
 * Binds one attachment and its list so that, when a new Uri arrives,
 * CafeArticleWriteView.replaceAttachment receives the owner, that attachment, that list and the
 * Uri together. All three values are final and set at creation, so each callback always targets
 * the same attachment in the same list.
 */
package com.naver.plug.ui.article.write.cafe;

import android.net.Uri;

import com.naver.plug.cafe.ui.write.attachment.UriCallback;
import com.naver.plug.cafe.ui.write.model.ImageAttachment;

import java.util.List;

final class ArticleWriteUriCallback implements UriCallback {

    private final CafeArticleWriteView owner;

    private final ImageAttachment attachment;

    private final List attachments;

    private ArticleWriteUriCallback(
            CafeArticleWriteView owner, ImageAttachment attachment, List attachments) {
        this.owner = owner;
        this.attachment = attachment;
        this.attachments = attachments;
    }

    public static UriCallback create(
            CafeArticleWriteView owner, ImageAttachment attachment, List attachments) {
        return new ArticleWriteUriCallback(
                owner, attachment, attachments);
    }

    @Override
    public void onUri(Uri uri) {
        CafeArticleWriteView.replaceAttachment(
                owner,  attachment, attachments, uri);
    }
}
