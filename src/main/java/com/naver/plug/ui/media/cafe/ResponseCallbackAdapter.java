/*
 * Converts ArticleMediaDataSource.ResponseCallback events into
 * MediaSource.OnChangedListener.onChanged calls, so the viewer hears about newly loaded pages.
 */
package com.naver.plug.ui.media.cafe;

import com.naver.plug.cafe.api.response.ArticleMediaListResponse;
import com.naver.plug.cafe.ui.viewer.source.MediaSource;
import com.naver.plug.core.api.PlugError;

final class ResponseCallbackAdapter implements ArticleMediaDataSource.ResponseCallback {

    private final MediaSource.OnChangedListener callback;

    private ResponseCallbackAdapter(
            MediaSource.OnChangedListener callback) {
        this.callback = callback;
    }

    public static ArticleMediaDataSource.ResponseCallback create(
            MediaSource.OnChangedListener callback) {
        return new ResponseCallbackAdapter(
                callback);
    }

    @Override
    public void onResponse(ArticleMediaListResponse mediaResponse, PlugError e) {
        // A null response means the request failed and nothing was added, so onChanged is skipped
        // and the error is not passed on.
        if (mediaResponse != null) {
            callback.onChanged();
        }
    }
}
