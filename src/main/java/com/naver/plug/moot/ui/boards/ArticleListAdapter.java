/*
 * Feeds a ListView with lounge posts fetched page by page: from one board, from all boards when
 * the board number is 0, or from a search. setBoard or setMenuAndQuery starts a fresh load, and
 * bindListView installs a scroll listener that calls loadMore near the end of the list. Each
 * successful response goes through onPostsLoaded, which replaces or appends rows and then calls
 * dispatchResult. dispatchResult notifies the bus and the ResultListener and clears
 * pendingRequest, the field loadMore checks to avoid starting a second request. Bus events for
 * deleted, written, commented or updated posts redraw or reload the rows.
 */
package com.naver.plug.moot.ui.boards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.plug.cafe.api.requests.ArticleRequests;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.article.delete.ArticleDeletedEvent;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.cafe.ui.input.CommentInputPresenter;
import com.naver.plug.cafe.util.DisplayUtils;
import com.naver.plug.cafe.util.Tracker;
import com.naver.plug.cafe.util.bus.BusProvider;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootRequest;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.Paging;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.ui.boards.holder.ArticleMootViewHolder;
import com.naver.plug.moot.ui.boards.holder.NoticeViewHolder;
import com.naver.plug.ui.article.individual.IndividualArticlesBoardFragmentView;
import com.naver.plug.ui.article.write.editor.event.ArticleWrittenEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends ArrayAdapter<ArticleListAdapter.ListItem> {

    /**
     * One row: viewType picks the layout in getView, and post is the post to show, null for
     * placeholder rows.
     */
    public static class ListItem {

        ListItem(int itemType, Post post) {
            this.viewType = itemType;
            this.post = post;
        }

        public final int viewType;
        public final Post post;
    }

    /**
     * Message row whose post is null; getView reads message only when the item is of this class
     * and shows an empty string otherwise.
     */
    public static class EmptyItem extends ListItem {
        EmptyItem(int itemType, String message) {
            super(itemType, null);
            this.itemType = itemType;
            this.message = message;
        }

        public final int itemType;
        public final String message;
    }

    /**
     * Receives each load outcome: a response with a null error on success, or a null response with
     * the error on failure.
     */
    public interface ResultListener{
        void onResult(MootResponses.MootBoardPostsResponse result, PlugError error);
    }

    /**
     * Size of one full page. Scroll-triggered loading only starts once the list holds at least
     * this many rows, and an empty response only becomes an empty-state row while lastPosition is
     * below it.
     */
    private static final int PAGE_SIZE = 30;
    private static final int PREFETCH_THRESHOLD = 15;

    /**
     * Row types run from 0 to 3, and getViewTypeCount returns 4, so each value here is a valid
     * ListView type index.
     */
    private static final int VIEW_TYPE_ARTICLE = 0;
    private static final int VIEW_TYPE_NOTICE = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    private static final int VIEW_TYPE_MESSAGE = 3;

    /**
     * Index of the last row when the end of the list was last reached; setBoard resets it to 0.
     */
    private int lastPosition = 0;
    private AbsListView.OnScrollListener scrollListener;
    private int boardNo;
    private Menu menu;
    private String searchQuery;
    private ResultListener listener;

    /**
     * Request currently running, or null. dispatchResult clears it after success or failure, and
     * setBoard cancels it.
     */
    private MootRequest<MootResponses.MootBoardPostsResponse> pendingRequest;

    /**
     * When true, the next successful response clears the existing rows before adding its own.
     */
    boolean needsReset = true;
    boolean isLastPage = false;
    Paging paging = Paging.FIRST_PAGE;

    /**
     * Scroll end already handled, so repeated onScroll calls at the same end position don't
     * trigger loading twice.
     */
    private int lastScrollEnd;

    public ArticleListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    public void bindListView(ListView listView) {
        listView.setAdapter(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Ignores scroll callbacks from any list that doesn't carry the standard list id.
                if (view.getId() != android.R.id.list) {
                    return;
                }

                final int scrollEnd = firstVisibleItem + visibleItemCount;
                // scrollEnd equals totalItemCount only when the last row is visible. Example:
                // first 20, visible 10, total 30 gives 30, so a load may start; lastScrollEnd then
                // holds 30 and blocks repeats until the count grows.
                if (scrollEnd == totalItemCount && lastScrollEnd != scrollEnd) {
                    lastScrollEnd = scrollEnd;
                    lastPosition = totalItemCount - 1;

                    // Once a full page is shown and more pages exist, load more when
                    // fewer than PREFETCH_THRESHOLD items remain, and forward the scroll.
                    if (totalItemCount >= PAGE_SIZE &&
                            !isLastPage) {
                        if (totalItemCount < scrollEnd + PREFETCH_THRESHOLD) {
                            loadMore();
                        }

                        if (scrollListener != null) {
                            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                        }
                    }
                }
            }
        });
    }

    public void setBoard(int boardNo) {
        // Cancels the previous board's request so its response isn't merged into the new board's
        // rows.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }

        // Resets paging and sets needsReset so that the first response replaces the old rows
        // instead of appending to them.
        paging.reset();
        this.boardNo = boardNo;
        needsReset = true;

        lastScrollEnd = 0;
        lastPosition = 0;
        // Clears the menu, which is why setMenuAndQuery assigns its menu only after calling this
        // method.
        menu = null;
        requestPosts();
    }

    public void setMenuAndQuery(Menu menu, String searchQuery) {
        this.searchQuery = searchQuery;

        // Rows are cleared at once. A new load starts only for a non-empty query, and it then uses
        // the menu id as the board number; with an empty query no request starts here.
        clear();
        if (!TextUtils.isEmpty(searchQuery)) {
            setBoard(menu.getMenuId());
        }
        this.menu = menu;
    }


    private void loadMore() {
        // Skips while a request is still running; dispatchResult clears pendingRequest when that
        // request finishes.
        if (pendingRequest != null) {
            return;
        }
        BusProvider.post(new ArticlesAdapter.LoadMoreEvent());
        requestPosts();
    }

    private void requestPosts() {
        // Board -1 is left unloaded while the SDK isn't ready.
        if (boardNo == -1 && !SdkContext.isReady()) {
            return;
        }
        // Paging without next-page parameters is initialised before it is read below.
        if (paging.getNextPageParams() == null) {
            paging.initNext();
        }

        if (TextUtils.isEmpty(searchQuery)) {
            final String path;
            // Board 0 requests the lounge-wide post list, and any other number requests that
            // board's posts.
            if (boardNo == 0) {
                Tracker.getInstance().trackBoard(0);
                path = "/lounges/" + SdkContext.getLounge().getLoungeId() + "/posts";
            } else {
                Tracker.getInstance().trackBoard(boardNo);
                path = "/lounges/" + SdkContext.getLounge().getLoungeId() + "/boards/" + boardNo + "/posts";
            }

            pendingRequest = MootRequests.getPosts(
                    path,
                    paging.getNextPageParams(),
                    this::onPostsLoaded,
                    (PlugError error) -> dispatchResult(null, error)
            );
        } else {
            pendingRequest = MootRequests.searchPosts(
                    boardNo > 0 ? "/v1.1/searchPosts?boardNo=" + boardNo : "/v1.1/searchPosts",
                    searchQuery,
                    paging.getNextPageParams(),
                    this::onPostsLoaded,
                    (PlugError error) -> dispatchResult(null, error)
            );
        }
    }

    // Replaces the items on a fresh load, appends them otherwise.
    private void onPostsLoaded(MootResponses.MootBoardPostsResponse response) {
        if (needsReset) {
            clear();
        }
        // The response's paging replaces the local one, so the next requestPosts asks for the page
        // after this one.
        paging = response.paging;
        needsReset = false;
        // isLastPage stops scroll loading once the server reports that no next page exists.
        isLastPage = !response.paging.hasNextPage();
        addAll(toItems(response));
        dispatchResult(response, null);
    }

    private void dispatchResult(MootResponses.MootBoardPostsResponse result, PlugError error) {
        // Runs on both success and failure. It posts the load-finished event and calls the
        // listener, then frees pendingRequest so loadMore can run again.
        BusProvider.post(new IndividualArticlesBoardFragmentView.LoadFinishedEvent());

        if (listener != null) {
            listener.onResult(result, error);
        }

        pendingRequest = null;
    }

    private List<ListItem> toItems(MootResponses.MootBoardPostsResponse response) {
        List<ArticleListAdapter.ListItem> items = new ArrayList<>();
        int type = VIEW_TYPE_ARTICLE;
        // An empty response becomes one empty-state row only while lastPosition is below
        // PAGE_SIZE. For example, after the end was reached at row 45, an empty next page adds
        // nothing.
        if (response.data.size() == 0 && lastPosition < PAGE_SIZE) {
            items.add(new ListItem(VIEW_TYPE_EMPTY, null));

        } else {
            for (Post post : response.data){
                items.add(new ListItem(type, post));
            }
        }

        return items;
    }

    public void addEmptyMessage(String message) {
        add(new EmptyItem(VIEW_TYPE_MESSAGE, message));
    }

    public Menu getMenu() {
        return menu;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, so EmptyItem rows added by addEmptyMessage get the
        // message layout.
        return getItem(position).viewType;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_ARTICLE: {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_articles_article_moot, parent, false);
                }

                // The holder is cached in the view tag and reused when the view is recycled.
                ArticleMootViewHolder holder = (ArticleMootViewHolder) convertView.getTag();
                if (null == holder) {
                    holder = new ArticleMootViewHolder(convertView);
                    convertView.setTag(holder);
                }

                holder.update(getContext(), getItem(position).post, searchQuery);
                applyLastItemPadding(position, convertView);
                break;
            }
            case VIEW_TYPE_NOTICE: {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_articles_notice, parent, false);
                }
                NoticeViewHolder holder = (NoticeViewHolder) convertView.getTag();
                if (null == holder) {
                    holder = new NoticeViewHolder(convertView);
                    convertView.setTag(holder);
                }
                holder.update(getContext(), getItem(position).post);
                break;
            }
            case VIEW_TYPE_EMPTY: {
                // Both empty layouts share one view type, so a recycled view may belong to the
                // other layout. The builders check for their own text view and inflate again when
                // it is missing.
                if (searchQuery != null) {
                    return buildEmptySearchView(parent, convertView);
                } else {
                    return buildEmptyView(parent, convertView);
                }
            }
            case VIEW_TYPE_MESSAGE: {
                // Padding is set only when inflating; recycled message views keep the padding they
                // already have.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_profile_articles_empty, parent, false);
                    int pad = DisplayUtils.dpToPx(SdkContext.isLargeScreen() ? 80f : 40f);
                    convertView.setPadding(0, pad, 0, pad);
                }

                ListItem item = getItem(position);
                final String message = item instanceof EmptyItem ? ((EmptyItem) item).message : "";
                ((TextView) convertView.findViewById(R.id.tv_no_article_error))
                        .setText(message);
                break;
            }
            default:
                throw new IllegalStateException("지원하지 않는 view type 입니다.");
        }
        return convertView;
    }

    @NonNull
    private View buildEmptyView(@NonNull ViewGroup parent, View convertView) {
        if (convertView == null || convertView.findViewById(R.id.tv_no_article_error) == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_profile_articles_empty, parent, false);
            int pad = DisplayUtils.dpToPx(SdkContext.isLargeScreen() ? 80f : 40f);
            convertView.setPadding(0, pad, 0, pad);
        }
        ((TextView) convertView.findViewById(R.id.tv_no_article_error))
                .setText(R.string.article_empty);
        return convertView;
    }

    private View buildEmptySearchView(@NonNull ViewGroup parent, View convertView) {
        if (convertView == null || convertView.findViewById(R.id.empty_message) == null) {
            // The tracking event fires only when a new empty-search view is inflated, not on every
            // rebind.
            Tracker.getInstance().trackEvent(getClass().getSimpleName() + ": " + searchQuery);

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, parent, false);
            int pad = DisplayUtils.dpToPx(SdkContext.isLargeScreen() ? 80f : 40f);
            convertView.setPadding(0, pad, 0, pad);
        }

        ((ImageView) convertView.findViewById(R.id.empty_image))
                .setImageResource(R.drawable.cf_icon_error_info);

        ((TextView) convertView.findViewById(R.id.empty_message))
                .setText(R.string.empty_search_articles_message);

        return convertView;
    }

    private void applyLastItemPadding(int position, View view) {
        int bottomPadding = 0;
        // Every other row gets a bottom padding of 0, which undoes the 5dp left on a recycled view
        // that used to be the last row.
        if (position == getCount() - 1) {
            bottomPadding = DisplayUtils.dpToPx(5f);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    private ListItem findItemByPostNo(int postNo) {
        int count = getCount();
        ListItem item;
        for (int i = 0; i < count; i++) {
            item = getItem(i);
            // Rows without a post, such as empty-state and message rows, are skipped.
            if (item != null && item.post == null) {
                continue;
            }
            if (item != null && item.post.getPostNo() == postNo) {
                return item;
            }
        }
        return null;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Subscribe handlers receive events only while this adapter is registered on the Otto bus.
     */
    @Subscribe
    public void onArticleDeleted(ArticleDeletedEvent event) {
        final ListItem item = findItemByPostNo(event.articleId);
        if (item == null) {
            return;
        }
        // Removes only the deleted post's row; the other rows stay as they are.
        remove(item);
        notifyDataSetChanged();
    }

    @Subscribe
    public void onArticleWritten(ArticleWrittenEvent event) {
        // A new post reloads the list from the first page when it belongs to the shown board or
        // when all boards (0) are shown.
        if (boardNo == event.boardNo || boardNo == 0) {
            setBoard(boardNo);
        }
    }

    @Subscribe
    public void onCommentAdded(CommentInputPresenter.CommentPostedEvent event) {
        // Only a successful comment on a post that is in the list triggers a redraw.
        if (event.result == null || !event.result.success) {
            return;
        }
        if (findItemByPostNo(event.comment.articleId) == null) {
            return;
        }
        notifyDataSetChanged();
    }

    @Subscribe
    public void onArticleUpdated(ArticleRequests.ArticleUpdatedEvent event) {
        // Posts not in this list are ignored; otherwise the rows are re-bound.
        if (findItemByPostNo(event.articleId) == null) {
            return;
        }
        notifyDataSetChanged();
    }
}
