/*
 * Binds one existing attachment and its list to a write view, so that a newly delivered Uri goes
 * to MootArticleWriteView.replaceAttachment with all four values. The fields are final and set
 * once at creation, so each instance always replaces the same attachment in the same list.
 */
package com.naver.plug.ui.article.write.moot;

import android.net.Uri;

import com.naver.plug.cafe.ui.write.attachment.UriCallback;
import com.naver.plug.cafe.ui.write.model.ImageAttachment;

import java.util.List;

final class WriteUriCallback implements UriCallback {

    private final MootArticleWriteView owner;

    private final ImageAttachment attachment;

    private final List attachments;

    private WriteUriCallback(
            MootArticleWriteView owner, ImageAttachment attachment, List attachments) {
        this.owner = owner;
        this.attachment = attachment;
        this.attachments = attachments;
    }

    public static UriCallback create(
            MootArticleWriteView owner, ImageAttachment attachment, List attachments) {
        return new WriteUriCallback(
                owner, attachment, attachments);
    }

    @Override
    public void onUri(Uri uri) {
        MootArticleWriteView.replaceAttachment(
                owner,  attachment, attachments, uri);
    }
}
