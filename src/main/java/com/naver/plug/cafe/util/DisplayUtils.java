/*
 * Converts dp to pixels with the system density, so 16dp at a density of 2.625 gives 42.
 */
package com.naver.plug.cafe.util;

import android.content.res.Resources;

public class DisplayUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
