/*
 * Acts as the recent entry of the sort option dialog. Running it calls
 * SortOptionListener.sortByRecent, which shows the recent label, sets NEWEST and searches again.
 */
package com.naver.plug.ui.search.a;

import android.widget.TextView;

// Applies the newest-first sort
final class SortRecentRunnable implements Runnable {
    private final SortOptionListener sortOption;
    /**
     * Label view that gets the recent sort text when the runnable fires.
     */
    private final TextView view;

    private SortRecentRunnable(SortOptionListener sortOption, TextView view) {
        this.sortOption = sortOption;
        this.view = view;
    }

    public static Runnable create(SortOptionListener sortOption, TextView view) {
        return new SortRecentRunnable(sortOption, view);
    }

    @Override
    public void run() {
        SortOptionListener.sortByRecent(this.sortOption, this.view);
    }
}
