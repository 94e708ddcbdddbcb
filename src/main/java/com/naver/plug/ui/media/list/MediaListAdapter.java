/*
 * Feeds AllMediaListAdapter lounge items from a MediaModel by overriding every hook that reads the
 * base source, plus the two tap hooks. The row layout, recycling and selection logic all stay in
 * the base class.
 */
package com.naver.plug.ui.media.list;

import android.content.Context;

import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.ui.media.MediaModel;
import com.naver.plug.ui.media.cafe.AllMediaListAdapter;

/** The rows of the lounge's all-media grid: AllMediaListAdapter over the lounge's photos or videos. */
public class MediaListAdapter extends AllMediaListAdapter {
    private final MediaModel model;

    public MediaListAdapter(Context context, int columnCount, MediaModel model) {
        // The base source stays null; every base method that reads it is overridden here, so none
        // of them run.
        super(context, columnCount, null);
        this.model = model;
    }

    public MootResponses.MootMediaResponse.Data getSelected() {
        return (MootResponses.MootMediaResponse.Data) selected();
    }

    public void setSelected(MootResponses.MootMediaResponse.Data item) {
        select(item);
    }

    @Override
    protected int itemCount() {
        return model.getCount();
    }

    @Override
    protected Object item(int position) {
        return model.getItem(position);
    }

    @Override
    protected String url(Object item) {
        MootResponses.MootMediaResponse.Data data = (MootResponses.MootMediaResponse.Data) item;
        // Photo items show postImage's url, and every other item shows postVideo's.
        return (data.isPhotoItem() ? data.postImage : data.postVideo).url;
    }

    @Override
    protected boolean isVideo(Object item) {
        // Decided per item rather than for the whole model.
        return ((MootResponses.MootMediaResponse.Data) item).isVideoItem();
    }

    @Override
    protected void click(Object item) {
        presenter.onMediaClick((MootResponses.MootMediaResponse.Data) item);
    }

    @Override
    protected void articleClick(Object item) {
        presenter.onArticleClick((MootResponses.MootMediaResponse.Data) item);
    }
}
