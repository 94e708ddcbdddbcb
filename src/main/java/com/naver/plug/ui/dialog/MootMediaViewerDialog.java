/*
 * Shows the lounge's media in MediaViewerDialog's paging viewer by overriding the four hooks
 * through which the base class reaches its media: count, url, listen and select. newInstance
 * stores the lounge data source first, then hands the opener, origin and start position to the
 * base class's open.
 */
package com.naver.plug.ui.dialog;

import android.content.Context;

import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.ui.viewer.data.MediaViewerDataSource;
import com.naver.plug.ui.media.MediaPresenter;

/** The full-screen viewer of the lounge's all-media grid: MediaViewerDialog over the lounge's items. */
public class MootMediaViewerDialog extends MediaViewerDialog {
    /**
     * Hides the base class's source, which stays unset here; every base method that reads it is
     * one of the hooks overridden below.
     */
    private MediaViewerDataSource source;

    public static MootMediaViewerDialog newInstance(Context context, From from, MediaViewerDataSource source, int position) {
        MootMediaViewerDialog dialog = new MootMediaViewerDialog();
        dialog.source = source;
        dialog.open(context, from, position);
        return dialog;
    }

    @Override
    int count() {
        return source.getCount();
    }

    @Override
    String url(int position) {
        MootResponses.MootMediaResponse.Data item = source.getDataAt(position);
        return (item.isPhotoItem() ? item.postImage : item.postVideo).url;
    }

    @Override
    void listen(Runnable changed) {
        source.setListener(changed == null ? null : changed::run);
    }

    @Override
    void select(MediaPresenter presenter, int position) {
        presenter.onMediaSelected(source.getDataAt(position));
    }
}
