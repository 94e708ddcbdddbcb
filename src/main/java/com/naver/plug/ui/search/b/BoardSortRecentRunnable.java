/*
 * Acts as the recent entry of the board sort dialog. Running it calls
 * BoardSortOptionListener.sortByRecent, which shows the recent label, sets NEWEST and reloads the
 * current board.
 */
package com.naver.plug.ui.search.b;

import android.widget.TextView;

// Shows the recent label and reloads the board
final class BoardSortRecentRunnable implements Runnable {
    private final BoardSortOptionListener sortOption;
    /**
     * Label view that receives the recent text.
     */
    private final TextView view;

    private BoardSortRecentRunnable(BoardSortOptionListener sortOption, TextView view) {
        this.sortOption = sortOption;
        this.view = view;
    }

    public static Runnable create(BoardSortOptionListener sortOption, TextView view) {
        return new BoardSortRecentRunnable(sortOption, view);
    }

    @Override
    public void run() {
        BoardSortOptionListener.sortByRecent(this.sortOption, this.view);
    }
}
