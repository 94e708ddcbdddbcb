/*
 * Stores longs in the "plug" preferences file, which PreferenceUtils also uses.
 */
package com.naver.plug.cafe.util;

import android.content.Context;

/** The library's own preferences (one SharedPreferences file). */
public class PreferenceStore {
    public static final String NAME = "plug";

    public static void putLong(Context context, String key, long value) {
        // Written asynchronously by apply.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // A key never written reads as 0.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(key, 0);
    }
}
