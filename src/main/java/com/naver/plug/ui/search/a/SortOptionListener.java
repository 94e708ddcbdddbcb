/*
 * Lets the user pick the sort order for an article search. A click builds a two-entry option
 * dialog, and each entry carries a runnable. The chosen runnable calls one of the static sort
 * methods here. That method relabels the sort view, stores the order in the host's sortBy and
 * reruns the search with the host's current searchQuery.
 */
package com.naver.plug.ui.search.a;

import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.util.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

// Shows the sort options and applies the chosen order to the article search
class SortOptionListener extends ViewClickListener {
    final ArticleSearch host;
    /**
     * Sort label view, handed to both runnables, which pass it back into the static sort methods.
     */
    final TextView view;

    SortOptionListener(ArticleSearch host, TextView textView) {
        this.host = host;
        this.view = textView;
    }

    @Override
    public void onViewClick(View view) {
        // Each pair holds a dialog label and the action to run. The dialog receives them in this
        // order: recent first, then accuracy.
        List list = new ArrayList<>();
        list.add(new Pair(host.dialogHost.getString(R.string.search_recent), SortRecentRunnable.create(this, this.view)));
        list.add(new Pair(host.dialogHost.getString(R.string.search_correct), SortCorrectRunnable.create(this, this.view)));
        host.dialogHost.showOptionDialog("Sort", list);
    }

    /**
     * Sets the label, then stores NEWEST in host.sortBy, then searches with host.sortBy. The
     * assignment must come before the search call, or the search would run with the previous
     * order.
     */
    static void sortByRecent(SortOptionListener listener, TextView view) {
        view.setText(listener.host.dialogHost.getString(R.string.search_recent));
        listener.host.sortBy = ArticlesAdapter.SORT_BY.NEWEST;
        listener.host.search(listener.host.searchQuery, listener.host.sortBy);
    }

    /**
     * Mirrors sortByRecent with ACC. The search again reads host.sortBy after it is written.
     */
    static void sortByAccuracy(SortOptionListener listener, TextView view) {
        view.setText(listener.host.dialogHost.getString(R.string.search_correct));
        listener.host.sortBy = ArticlesAdapter.SORT_BY.ACC;
        listener.host.search(listener.host.searchQuery, listener.host.sortBy);
    }
}
