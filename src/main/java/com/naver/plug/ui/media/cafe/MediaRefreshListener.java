/*
 * Connects a SwipeRefreshLayout pull to its presenter's refresh, which by MediaPresenter's default
 * hands on to refreshList; create returns it typed only as the layout's listener interface.
 */
package com.naver.plug.ui.media.cafe;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.naver.plug.ui.media.MediaPresenter;

/** Pull to refresh on the all-media grid: its presenter reloads. */
public final class MediaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MediaPresenter presenter;

    private MediaRefreshListener(MediaPresenter presenter) {
        this.presenter = presenter;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(MediaPresenter presenter) {
        return new MediaRefreshListener(presenter);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
