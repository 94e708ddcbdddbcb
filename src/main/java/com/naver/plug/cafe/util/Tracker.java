package com.naver.plug.cafe.util;

import android.util.Log;

/** Usage statistics: which boards are read, which events happen (logged). */
public class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void trackBoard(int boardNo) {
        Log.d("PlugTracker", "board " + boardNo);
    }

    public void trackEvent(String event) {
        Log.d("PlugTracker", event);
    }
}
