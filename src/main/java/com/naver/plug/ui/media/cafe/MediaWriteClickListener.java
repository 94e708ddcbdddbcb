package com.naver.plug.ui.media.cafe;

import android.view.View;

import com.naver.glink.android.sdk.Glink;
import com.naver.plug.ui.media.MediaPresenter;

/** The all-media grid's write button: the SDK opens its writing screen. */
public final class MediaWriteClickListener implements View.OnClickListener {
    private MediaWriteClickListener() {
    }

    public static View.OnClickListener create(MediaPresenter presenter) {
        return new MediaWriteClickListener();
    }

    @Override
    public void onClick(View view) {
        Glink.startWrite(view.getContext());
    }
}
