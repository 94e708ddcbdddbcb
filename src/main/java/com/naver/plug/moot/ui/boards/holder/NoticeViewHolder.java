/*
 * Shows a notice as a list row holding only its title; the context passed to update is not read.
 */
package com.naver.plug.moot.ui.boards.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.moot.model.Post.Post;

/** A notice's row: its title. */
public class NoticeViewHolder {
    private final TextView title;

    public NoticeViewHolder(View view) {
        title = view.findViewById(R.id.tv_title);
    }

    public void update(Context context, Post post) {
        title.setText(post.getTitle());
    }
}
