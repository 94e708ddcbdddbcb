/*
 * Decides once, from the presenter's class at creation, whether the write button opens the
 * lounge's writing screen or the cafe's through Glink; later clicks only read that flag.
 */
package com.naver.plug.ui.media.cafe;

import android.view.View;

import com.naver.glink.android.sdk.Glink;
import com.naver.plug.cafe.ui.tabs.TabsController;
import com.naver.plug.ui.media.MediaPresenter;
import com.naver.plug.ui.media.list.MediaListPresenter;

/** The all-media grid's write button: the cafe's writing screen (the SDK opens it), or the lounge's. */
public final class MediaWriteClickListener implements View.OnClickListener {
    private final boolean lounge;

    private MediaWriteClickListener(boolean lounge) {
        this.lounge = lounge;
    }

    public static View.OnClickListener create(MediaPresenter presenter) {
        return new MediaWriteClickListener(presenter instanceof MediaListPresenter);
    }

    @Override
    public void onClick(View view) {
        if (lounge) {
            // Passes id 0, the id that the search screens give their all-posts board and menu.
            TabsController.showWrite(view.getContext(), 0);
        } else {
            Glink.startWrite(view.getContext());
        }
    }
}
