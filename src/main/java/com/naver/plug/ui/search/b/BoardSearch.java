/*
 * Lists one lounge board's posts, or searches within that board. The chosen board and the query
 * decide what loadBoard asks an ArticleListAdapter for, and every trigger (board pick, search key,
 * refresh) ends in that call. Results return to onPostsLoaded through the adapter's listener and
 * are either sorted by the current order or shown as an error. The screen opens on board 0 of the
 * current lounge, named for all articles.
 */
package com.naver.plug.ui.search.b;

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
import com.naver.glink.android.sdk.SdkContext;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.ui.tabs.TabsController;
import com.naver.plug.cafe.util.bus.BusProvider;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.lounge.Board;
import com.naver.plug.moot.ui.boards.ArticleListAdapter;
import com.naver.plug.moot.ui.boards.BoardSelector;
import com.naver.plug.ui.dialog.DialogHost;

/** One board's posts (all the lounge's at first), page by page, or the posts found for the query typed. */
public class BoardSearch extends Fragment {
    DialogHost dialogHost;
    /**
     * Set only through onBoardSelected, which onViewCreated calls at its end, so the click
     * handlers find it set once setup has finished.
     */
    Board board;
    ArticlesAdapter.SORT_BY sortBy = ArticlesAdapter.SORT_BY.NEWEST;
    /**
     * Null means the board is browsed; a non-null query means it is searched.
     */
    private String searchQuery;
    private ArticleListAdapter adapter;
    private TextView boardName;

    public static BoardSearch newInstance() {
        return new BoardSearch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_board_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        dialogHost = new DialogHost(getActivity());
        adapter = new ArticleListAdapter(getActivity());
        adapter.bindListView((ListView) view.findViewById(android.R.id.list));
        adapter.setListener(BoardPostsCallback.create(this));
        BusProvider.register(adapter);

        EditText searchText = view.findViewById(R.id.search_text);
        searchText.setOnEditorActionListener(BoardEditorActionListener.create(this));
        searchText.post(BoardSearchRunnable.create(this, searchText));
        view.findViewById(R.id.search_refresh).setOnClickListener(BoardRefreshClickListener.create(this));
        view.findViewById(R.id.search_filter).setOnClickListener(BoardFilterClickListener.create(this));
        view.findViewById(R.id.article_write).setOnClickListener(BoardWriteClickListener.create(this));
        boardName = view.findViewById(R.id.search_board);
        TextView sort = view.findViewById(R.id.search_sort);
        sort.setOnClickListener(new BoardSortOptionListener(this, sort));
        // Must run after boardName is found, since onBoardSelected writes the board's name into
        // it.
        onBoardSelected(new Board(SdkContext.getLounge().getLoungeId(), 0L, getString(R.string.articles_tab_all_article)));
    }

    @Override
    public void onDestroyView() {
        BusProvider.unregister(adapter);
        super.onDestroyView();
    }

    /** Loads the board's first page, or searches for the query typed. */
    void loadBoard(Board board) {
        // The board number is narrowed to int to serve as the menu id.
        adapter.setMenuAndQuery(new Menu((int) board.getBoardNo(), board.getBoardName(), null), searchQuery);
        // setBoard is called only when browsing; a search passes the menu and query alone.
        if (searchQuery == null) {
            adapter.setBoard((int) board.getBoardNo());
        }
    }

    void onBoardSelected(Board board) {
        this.board = board;
        boardName.setText(board.getBoardName());
        loadBoard(board);
    }

    /** A page came (the list already holds it), or the error: orders the list, or shows the message. */
    void onPostsLoaded(MootResponses.MootBoardPostsResponse response, PlugError error) {
        if (error != null) {
            adapter.addEmptyMessage(error.errorMessage);
            return;
        }
        // searchQuery is null here while browsing, and order gets it as it is.
        adapter.sort(ArticlesAdapter.order(sortBy, searchQuery));
    }

    boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        // Other editor actions return false and stay with the field's default handling; an Enter
        // key event also counts as a search.
        if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(textView.getWindowToken(), 0);
        String query = textView.getText().toString().trim();
        // Example: typing only spaces trims to empty, so searchQuery becomes null and the board is
        // browsed again.
        searchQuery = query.isEmpty() ? null : query;
        loadBoard(board);
        return true;
    }

    /** Puts the cursor in the search field and opens the keyboard. */
    void showKeyboard(EditText searchText) {
        searchText.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
    }

    void onRefreshClick(View view) {
        // Reloads with the current board and query, so it searches again if a query is set.
        loadBoard(board);
    }

    /** Picks the board to read or search in. */
    void onFilterClick(View view) {
        // The picker starts on the current board's number.
        BoardSelector.showBoardPicker(getActivity(), (int) board.getBoardNo(), BoardSelectCallback.create(this));
    }

    /** Opens the lounge's writing screen for the board in view. */
    void onWriteClick(View view) {
        // Example: on the starting board, the writing screen gets board 0.
        TabsController.showWrite(view.getContext(), (int) board.getBoardNo());
    }
}
