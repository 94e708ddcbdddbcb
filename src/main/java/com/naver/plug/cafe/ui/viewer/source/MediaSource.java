package com.naver.plug.cafe.ui.viewer.source;

import com.naver.plug.cafe.api.response.ArticleMedia;

/** What the cafe's media viewer pages through. */
public interface MediaSource {
    ArticleMedia getMedia(int position);

    int getCount();

    /** Hears when more media arrived; null stops. */
    void setOnChangedListener(OnChangedListener listener);

    interface OnChangedListener {
        void onChanged();
    }
}
