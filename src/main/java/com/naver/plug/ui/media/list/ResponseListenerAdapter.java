/*
 * Bridges model results to a media viewer listener. A non-null response calls onDataChanged, while
 * error results, which carry a null response, are dropped, so the viewer is told only when new
 * items arrive.
 */
package com.naver.plug.ui.media.list;

import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.ui.viewer.data.MediaViewerDataSource;

final class ResponseListenerAdapter implements MediaListModel.ModelListener {
    private final MediaViewerDataSource.MediaViewerListener listener;

    private ResponseListenerAdapter(MediaViewerDataSource.MediaViewerListener listener) {
        this.listener = listener;
    }

    public static MediaListModel.ModelListener create(MediaViewerDataSource.MediaViewerListener listener) {
        return new ResponseListenerAdapter(listener);
    }

    @Override
    public void onResult(MootResponses.MootMediaResponse result, PlugError error) {
        if (result != null) {
            listener.onDataChanged();
        }
    }
}
