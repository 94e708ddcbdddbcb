/*
 * Reads the platform's status_bar_height dimension by name, giving 0 where the platform has none.
 */
package com.naver.plug.cafe.util;

import android.content.Context;

public class WindowUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
