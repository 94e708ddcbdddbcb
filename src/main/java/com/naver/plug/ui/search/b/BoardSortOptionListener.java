/*
 * Lets the user pick the sort order for a board search. A click opens a two-entry option dialog
 * whose entries are runnables. The chosen runnable calls a static method here, which relabels the
 * sort view, writes the host's sortBy and reloads the host's current board. Unlike the article
 * search version, no query is passed; the reload goes through loadBoard with host.board.
 */
package com.naver.plug.ui.search.b;

import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.util.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

// Shows the sort options and reloads the board search with the choice
class BoardSortOptionListener extends ViewClickListener {
    final BoardSearch host;
    final TextView view;

    BoardSortOptionListener(BoardSearch host, TextView textView) {
        this.host = host;
        this.view = textView;
    }

    @Override
    public void onViewClick(View view) {
        List list = new ArrayList<>();
        // The dialog receives the recent pair first and the accuracy pair second.
        list.add(new Pair(host.dialogHost.getString(R.string.search_recent), BoardSortRecentRunnable.create(this, this.view)));
        list.add(new Pair(host.dialogHost.getString(R.string.search_correct), BoardSortCorrectRunnable.create(this, this.view)));
        host.dialogHost.showOptionDialog("Sort", list);
    }

    /**
     * Writes NEWEST to host.sortBy before calling loadBoard, so any read of sortBy during the
     * reload already sees the new order.
     */
    static void sortByRecent(BoardSortOptionListener listener, TextView view) {
        view.setText(listener.host.dialogHost.getString(R.string.search_recent));
        listener.host.sortBy = ArticlesAdapter.SORT_BY.NEWEST;
        listener.host.loadBoard(listener.host.board);
    }

    /**
     * Same order of steps as sortByRecent, with ACC; host.board is reused, so no other board is
     * selected.
     */
    static void sortByAccuracy(BoardSortOptionListener listener, TextView view) {
        view.setText(listener.host.dialogHost.getString(R.string.search_correct));
        listener.host.sortBy = ArticlesAdapter.SORT_BY.ACC;
        listener.host.loadBoard(listener.host.board);
    }
}
