/*
 * Wraps android.util.Log under one tag per instance; each getLogger call makes a new instance.
 */
package com.naver.plug.cafe.util;

import android.util.Log;

import java.util.IllegalFormatException;

/** A tagged log: messages are String.format patterns, written to android.util.Log. */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void debug(String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public void exception(Throwable throwable, String message) {
        Log.e(tag, message, throwable);
    }

    private static String format(String format, Object... args) {
        try {
            // With no arguments the text is logged as-is, so a literal % such as "100%" is not
            // parsed.
            return args.length == 0 ? format : String.format(format, args);
        } catch (IllegalFormatException e) {
            // A pattern that doesn't fit its arguments is logged raw rather than throwing.
            return format;
        }
    }
}
