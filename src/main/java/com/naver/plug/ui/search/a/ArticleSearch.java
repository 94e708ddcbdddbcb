/*
 * Runs a lounge post search. The typed query, the chosen menu and the sort order are held in
 * fields and passed to an ArticleListAdapter through search, where every trigger (search key,
 * refresh, menu pick) ends up. Results come back through a load listener; each one is either
 * sorted by the current order or shown as an error message. The adapter is registered on the event
 * bus for as long as the view exists.
 */
package com.naver.plug.ui.search.a;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.ui.articles.MenuSelector;
import com.naver.plug.cafe.ui.tabs.TabsController;
import com.naver.plug.cafe.util.bus.BusProvider;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.ui.boards.ArticleListAdapter;
import com.naver.plug.ui.dialog.DialogHost;

/** Searches the lounge's posts for the query typed, in a menu, newest or best match first. */
public class ArticleSearch extends Fragment {
    DialogHost dialogHost;
    ArticlesAdapter.SORT_BY sortBy = ArticlesAdapter.SORT_BY.NEWEST;
    /**
     * Null until the first search, so a refresh before then searches with a null query.
     */
    String searchQuery;
    /**
     * Replaced by onMenuSelected; the load listener reads it each time a result arrives, not just
     * once.
     */
    private Menu menu;
    private ArticleListAdapter adapter;
    private View filterBar;
    private TextView category;

    public static ArticleSearch newInstance() {
        return new ArticleSearch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        dialogHost = new DialogHost(getActivity());
        menu = new Menu(0, getString(R.string.articles_tab_all_article), null);
        adapter = new ArticleListAdapter(getActivity());
        adapter.bindListView((ListView) view.findViewById(android.R.id.list));
        ArticlesAdapter.LoadListener loadListener = ArticleListCallback.create(this);
        // The lambda reads the menu field when each result arrives, so the id passed on is that of
        // the menu current at that moment.
        adapter.setListener((response, error) -> loadListener.onLoad(menu.getMenuId(), response, error));
        // Paired with the unregister in onDestroyView, so the adapter stops getting bus events
        // once the view is gone.
        BusProvider.register(adapter);

        EditText searchText = view.findViewById(R.id.search_text);
        searchText.setOnEditorActionListener(EditorActionListener.create(this));
        searchText.post(SearchTextRunnable.create(this, searchText));
        // The refresh is posted, so it runs only after the click has been handled.
        view.findViewById(R.id.search_refresh).setOnClickListener(v -> v.post(RefreshRunnable.create(this)));
        view.findViewById(R.id.search_filter).setOnClickListener(FilterClickListener.create(this));
        view.findViewById(R.id.article_write).setOnClickListener(WriteClickListener.create(this));
        filterBar = view.findViewById(R.id.search_filter_bar);
        category = view.findViewById(R.id.search_category);
        category.setText(menu.getMenuName());
        category.setOnClickListener(CategoryClickListener.create(this));
        TextView sort = view.findViewById(R.id.search_sort);
        sort.setOnClickListener(new SortOptionListener(this, sort));
    }

    @Override
    public void onDestroyView() {
        BusProvider.unregister(adapter);
        super.onDestroyView();
    }

    void search(String query, ArticlesAdapter.SORT_BY sortBy) {
        this.searchQuery = query;
        this.sortBy = sortBy;
        adapter.setMenuAndQuery(menu, query);
    }

    void refresh() {
        search(searchQuery, sortBy);
    }

    boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        // Other editor actions return false, which leaves them to the field's default handling; an
        // Enter key event also counts as a search.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(textView.getWindowToken(), 0);
        // The trimmed text is kept even when it is empty, unlike BoardSearch, which turns an empty
        // query into null.
        search(textView.getText().toString().trim(), sortBy);
        return true;
    }

    /** Puts the cursor in the search field and opens the keyboard. */
    void showKeyboard(EditText searchText) {
        searchText.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** A page came (the list already holds it), or the error: orders the list, or shows the message. */
    void onArticlesLoaded(int menuId, Responses.ArticleListResponse response, PlugError error) {
        if (error != null) {
            adapter.addEmptyMessage(error.errorMessage);
            return;
        }
        // Each successful page re-sorts the whole list by the current order and query.
        adapter.sort(ArticlesAdapter.order(sortBy, searchQuery));
    }

    void onCategoryClick(View view) {
        MenuSelector.showMenuPicker(getActivity(), menu.getMenuId(), SortMenuCallback.create(this));
    }

    void onMenuSelected(Menu menu) {
        this.menu = menu;
        category.setText(menu.getMenuName());
        // The current query and order are applied again to the new menu.
        search(searchQuery, sortBy);
    }

    /** Shows or hides the filters (menu and order). */
    void onFilterClick(View view) {
        // Switches between VISIBLE and GONE; an INVISIBLE bar becomes VISIBLE.
        filterBar.setVisibility(filterBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Opens the lounge's writing screen for the board in view. */
    void onWriteClick(View view) {
        // Example: with the starting menu, the writing screen gets id 0.
        TabsController.showWrite(view.getContext(), menu.getMenuId());
    }
}
