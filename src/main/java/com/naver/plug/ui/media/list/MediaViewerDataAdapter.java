/*
 * Exposes a MediaModel to the media viewer as an indexed data source. Reads go through
 * model.getItem, so viewing near the last loaded item triggers the next page fetch. setListener
 * keeps at most one wrapped listener registered on the model, replacing the old one, and passing
 * null only unregisters.
 */
package com.naver.plug.ui.media.list;

import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.ui.viewer.data.MediaViewerDataSource;
import com.naver.plug.ui.media.MediaModel;

public class MediaViewerDataAdapter implements MediaViewerDataSource {
    private final MediaModel model;
    private MediaListModel.ModelListener listener;

    MediaViewerDataAdapter(MediaModel model) {
        this.model = model;
    }

    @Override
    public MootResponses.MootMediaResponse.Data getDataAt(int index) {
        if (index == -1) {
            return null;
        }
        return model.getItem(index);
    }

    @Override
    public int getCount() {
        return model.getCount();
    }

    @Override
    public void setListener(MediaViewerListener viewerListener) {
        if (listener != null) {
            model.removeListener(listener);
            listener = null;
        }

        if (viewerListener != null) {
            listener = ResponseListenerAdapter.create(viewerListener);
            model.addListener(listener);
        }
    }
}
