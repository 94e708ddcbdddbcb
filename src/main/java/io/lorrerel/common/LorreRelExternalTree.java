package io.lorrerel.common;

import android.util.Log;

import timber.log.Timber;

/**
 * The tree LorreRelLog.setExternal plants: warnings and errors only, under one tag.
 */
public class LorreRelExternalTree extends Timber.Tree {
    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, "LorreRel", message);
    }
}
