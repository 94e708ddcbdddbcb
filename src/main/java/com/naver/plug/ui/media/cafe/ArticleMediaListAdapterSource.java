/*
 * Exposes a MediaDataSource to the media viewer as a MediaSource. Reads go through
 * getArticleMedia, so viewing items near the end also loads further pages. One change listener at
 * a time is bridged to the source's callbacks.
 */
package com.naver.plug.ui.media.cafe;

import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.cafe.ui.viewer.source.MediaSource;
import com.naver.plug.ui.media.MediaDataSource;

public class ArticleMediaListAdapterSource implements MediaSource {

    private final MediaDataSource source;

    /**
     * The bridge currently registered with the source, or null when none is registered.
     */
    private ArticleMediaDataSource.ResponseCallback listener;

    public ArticleMediaListAdapterSource(MediaDataSource source) {
        this.source = source;
    }

    @Override
    public ArticleMedia getMedia(int position) {
        return source.getArticleMedia(position);
    }

    @Override
    public int getCount() {
        return source.getCount();
    }

    @Override
    public void setOnChangedListener(MediaSource.OnChangedListener l) {
        // Setting a new listener first unregisters the old bridge, so at most one callback from
        // this object stays subscribed. Passing null only unsubscribes.
        if (listener != null) {
            source.removeCallback(listener);
            listener = null;
        }

        if (l != null) {
            listener = ResponseCallbackAdapter.create(l);
            source.addCallback(listener);
        }
    }
}
