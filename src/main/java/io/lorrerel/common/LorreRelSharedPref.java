/*
 * Static helpers that open the named private preferences file on each call and read, write or
 * remove one string or long key.
 */
package io.lorrerel.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named SharedPreferences files ("name_gamepotcommon", "name_gamepotdevice") read and written by key.
 */
public class LorreRelSharedPref {
    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String file, String key, String def) {
        return prefs(context, file).getString(key, def);
    }

    public static long get(Context context, String file, String key, long def) {
        // Reading a key that was stored as a string through this long getter throws
        // ClassCastException, so each key must keep one type.
        return prefs(context, file).getLong(key, def);
    }

    public static void set(Context context, String file, String key, String value) {
        // apply writes to disk asynchronously and returns at once; a get right after already sees
        // the new value in memory.
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static void set(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String file, String key) {
        prefs(context, file).edit().remove(key).apply();
    }
}
