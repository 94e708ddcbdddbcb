package com.naver.plug.cafe.util;

import android.view.View;

/** A click listener for the library's views: a click reaches onViewClick. */
public abstract class ViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
