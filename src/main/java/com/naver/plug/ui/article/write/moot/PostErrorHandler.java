/*
 * Forwards a PlugError from a post request to MootArticleWriteView.onPostError along with the
 * owner. Unlike BoardErrorHandler it holds a view, so create makes a new instance for each owner.
 */
package com.naver.plug.ui.article.write.moot;

import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootErrorListener;

final class PostErrorHandler implements MootErrorListener {

    private final MootArticleWriteView owner;

    private PostErrorHandler(
            MootArticleWriteView owner) {
        this.owner = owner;
    }

    public static MootErrorListener create(
            MootArticleWriteView owner) {
        return new PostErrorHandler(owner);
    }

    @Override
    public void onError(PlugError error) {
        MootArticleWriteView.onPostError(
                owner,  error);
    }
}
