package com.naver.plug.cafe.ui.articles;

import android.view.View;
import android.widget.ImageView;

/** The buttons of a list screen's header: back, and write. */
public class HeaderButtons {
    public static void setUp(View backButton, boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the write button with its action; iconResource -1 keeps the layout's icon. */
    public static void setUp(View writeButton, int iconResource, View.OnClickListener listener) {
        if (iconResource != -1 && writeButton instanceof ImageView) {
            ((ImageView) writeButton).setImageResource(iconResource);
        }
        writeButton.setVisibility(View.VISIBLE);
        writeButton.setOnClickListener(listener);
    }
}
