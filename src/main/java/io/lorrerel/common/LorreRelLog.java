/*
 * Routes the library's logging through Timber, prefixing every message with "LORREREL: ".
 * initialize() plants the one shared internal tree. setExternal() swaps all planted trees for an
 * external one, and onDestroy() removes them all. While no tree is planted, messages go nowhere.
 */
package io.lorrerel.common;

import timber.log.Timber;

/**
 * LORREREL 전용 로그 모듈
 */
public class LorreRelLog {
    private static final String PREFIX = "LORREREL: ";

    private static LorreRelInternalTree internalTree = new LorreRelInternalTree();

    public static void initialize() {
        Timber.plant(internalTree);
    }

    public static void setExternal() {
        Timber.uprootAll();
        Timber.plant(new LorreRelExternalTree());
    }

    public static void onDestroy() {
        // Logged before uprootAll so this line still reaches the current tree.
        d("onDestroy");
        Timber.uprootAll();
    }

    public static void v(String message) {
        Timber.v(PREFIX + message);
    }

    public static void d(String message) {
        Timber.d(PREFIX + message);
    }

    public static void i(String message) {
        Timber.i(PREFIX + message);
    }

    public static void w(String message) {
        Timber.w(PREFIX + message);
    }

    public static void e(String message) {
        Timber.e(PREFIX + message);
    }

    public static void e(String message, Throwable t) {
        Timber.e(t, PREFIX + message);
    }

    public static void log(int priority, String message) {
        Timber.log(priority, PREFIX + message);
    }
}
