package com.naver.plug.moot.ui.viewer.data;

import com.naver.plug.moot.api.response.MootResponses;

/** What the lounge's media viewer pages through. */
public interface MediaViewerDataSource {
    MootResponses.MootMediaResponse.Data getDataAt(int index);

    int getCount();

    /** Hears when more items arrived; null stops. */
    void setListener(MediaViewerListener listener);

    interface MediaViewerListener {
        void onDataChanged();
    }
}
