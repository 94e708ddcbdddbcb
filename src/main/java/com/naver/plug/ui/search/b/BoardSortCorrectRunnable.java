/*
 * Acts as the accuracy entry of the board sort dialog. Running it calls
 * BoardSortOptionListener.sortByAccuracy, which relabels the view and reloads the current board.
 */
package com.naver.plug.ui.search.b;

import android.widget.TextView;

// Shows the ACC label and reloads the board
final class BoardSortCorrectRunnable implements Runnable {
    private final BoardSortOptionListener sortOption;
    /**
     * Label view that receives the accuracy text.
     */
    private final TextView view;

    private BoardSortCorrectRunnable(BoardSortOptionListener sortOption, TextView view) {
        this.sortOption = sortOption;
        this.view = view;
    }

    public static Runnable create(BoardSortOptionListener sortOption, TextView view) {
        return new BoardSortCorrectRunnable(sortOption, view);
    }

    @Override
    public void run() {
        BoardSortOptionListener.sortByAccuracy(this.sortOption, this.view);
    }
}
