/*
 * Acts as the accuracy entry of the sort option dialog. Running it calls
 * SortOptionListener.sortByAccuracy, which relabels the view and reruns the search.
 */
package com.naver.plug.ui.search.a;

import android.widget.TextView;

// Applies the ACC sort
final class SortCorrectRunnable implements Runnable {
    private final SortOptionListener sortOption;
    /**
     * Label view that gets the accuracy sort text when the runnable fires.
     */
    private final TextView view;

    private SortCorrectRunnable(SortOptionListener sortOption, TextView view) {
        this.sortOption = sortOption;
        this.view = view;
    }

    public static Runnable create(SortOptionListener sortOption, TextView view) {
        return new SortCorrectRunnable(sortOption, view);
    }

    @Override
    public void run() {
        SortOptionListener.sortByAccuracy(this.sortOption, this.view);
    }
}
