/*
 * Shows every cafe image or video in a multi-column ListView. setUp builds the header, adapter,
 * data source and pull-to-refresh; start subscribes to the data source and loads it when empty,
 * and stop unsubscribes. Data flows from ArticleMediaDataSource into dataListener, which redraws
 * the adapter or shows an error and then ends the refresh spinner. refresh requests cafe info,
 * reloads media only after that succeeds, and fills in the menu name if it is missing. setUp must
 * run before start, refresh or the click handlers, because it creates the data source they use.
 */
package com.naver.plug.ui.media.cafe;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkConfig;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.CafeRequests;
import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.cafe.api.response.ArticleMediaListResponse;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.articles.HeaderButtons;
import com.naver.plug.cafe.ui.tabs.TabsController;
import com.naver.plug.cafe.ui.viewer.DialogLauncher;
import com.naver.plug.cafe.util.StatisticsLogger;
import com.naver.plug.cafe.util.DisplayUtils;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.ui.dialog.MediaViewerDialog;
import com.naver.plug.ui.media.AllMediaFragmentView;
import com.naver.plug.ui.media.MediaDataSource;
import com.naver.plug.ui.media.MediaPresenter;

public class AllMediaPresenter implements MediaPresenter {

    /**
     * Subscribed only between start and stop. A non-null response means items were appended, so
     * the adapter redraws; otherwise the error is shown. The spinner stops in both cases.
     */
    private ArticleMediaDataSource.ResponseCallback dataListener = new ArticleMediaDataSource.ResponseCallback() {
        @Override
        public void onResponse(ArticleMediaListResponse articleMediaListResponse, PlugError e) {
            if (articleMediaListResponse != null) {
                ((AllMediaListAdapter) getListAdapter()).notifyDataSetChanged();
            } else {
                view.showError(e);
            }
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    private SwipeRefreshLayout swipeRefreshLayout;
    private AllMediaFragmentView view;
    private Menu menu;
    /**
     * Created in setUp rather than in the constructor, so it stays null until setUp has run.
     */
    private MediaDataSource mediaAdapterModel;
    /**
     * Columns per row: 3 on tablets, 2 otherwise. scrollToMedia divides item indexes by this
     * value, and setUp computes the same count separately for the adapter, so the two must agree.
     */
    private int columnCount = SdkConfig.isTablet() ? 3 : 2;

    private AllMediaPresenter(AllMediaFragmentView view, Menu menu) {
        this.view = view;
        this.menu = menu;
    }

    /**
     * The menu is read from the view once. refresh may later set the name on this same Menu
     * object.
     */
    public static MediaPresenter newInstance(AllMediaFragmentView view) {
        AllMediaPresenter allResultsPresenter = new AllMediaPresenter(view, view.getMenu());
        return allResultsPresenter;
    }

    @Override
    public void setUp() {
        // Inflated against the ListView without being attached, so it receives layout params that
        // can then be resized: 64dp on tablets, 56dp otherwise.
        View headerView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_media_header, getListView(), false);
        headerView.getLayoutParams().height = DisplayUtils.dpToPx(SdkConfig.isTablet() ? 64 : 56);

        // The header is added before setListAdapter, because older ListView versions accept
        // headers only before an adapter is set.
        getListView().addHeaderView(headerView);
        // The empty view is hidden at first, so no empty message shows before data arrives.
        getListView().getEmptyView().setVisibility(View.INVISIBLE);
        int numberOfAllMediaColumn = SdkConfig.isTablet() ? 3 : 2;
        mediaAdapterModel = new ArticleMediaDataSource(view.getContext(), menu.getType());
        view.setListAdapter(new AllMediaListAdapter(view.getContext(), numberOfAllMediaColumn, mediaAdapterModel));

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(SdkConfig.getTheme().color);
        swipeRefreshLayout.setOnRefreshListener(MediaRefreshListener.create(this));
        // Sets the spinner's start and end offsets to 48dp and 112dp.
        swipeRefreshLayout.setProgressViewOffset(false, DisplayUtils.dpToPx(48), DisplayUtils.dpToPx(112));
        view.setEmptyMessage(R.drawable.cf_icon_error_info, R.string.article_empty);

        HeaderButtons.setUp(view.findViewById(R.id.back), false);
        HeaderButtons.setUp(view.findViewById(R.id.article_write), -1, MediaWriteClickListener.create(this));
    }

    @Override
    public void start() {
        mediaAdapterModel.addCallback(dataListener);

        // Loads only when nothing is held yet, so returning to the screen keeps the items already
        // loaded instead of fetching them again.
        if (mediaAdapterModel.isEmpty()) {
            refresh();
        }

        sendSceneEnterEvent();
    }

    @Override
    public void stop() {
        // After this, dataListener no longer updates the views. The data source and its items
        // remain for the next start.
        mediaAdapterModel.removeCallback(dataListener);
    }

    @Override
    public void refresh() {
        // Cafe info is fetched first, and media reload starts only if that succeeds. A failure
        // must show the error and stop the spinner here, because no data-source callback will
        // follow.
        CafeRequests.requestCafe(view.getContext(), new RequestListener<Response>() {
            @Override
            public void onSuccess(@NonNull Response response) {
                view.clearError();
                mediaAdapterModel.reload();
            }

            @Override
            public void onFailure(@NonNull PlugError e) {
                view.showError(e);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The menu name is filled only when empty, choosing the all-photos or all-videos label
        // from the response metadata by menu type. No onFailure is given for this request.
        if (TextUtils.isEmpty(menu.getMenuName())) {
            CafeRequests.menusRequest.execute(view.getContext(), new RequestListener<Responses.MenusResponse>() {
                @Override
                public void onSuccess(@NonNull Responses.MenusResponse response) {
                    menu.setMenuName(menu.getType() == Menu.Type.IMAGES ?
                            response.metadata.allPhotos :
                            response.metadata.allVideos);
                }
            });
        }
    }

    @Override
    public void onShow() {
        // Showing the list again logs the scene entry again.
        view.showContent();
        sendSceneEnterEvent();
    }

    @Override
    public ListView getListView() {
        return view.getListView();
    }

    @Override
    public ListAdapter getListAdapter() {
        return view.getListAdapter();
    }

    @Override
    public void onMediaClick(ArticleMedia media) {
        // Ignores items the data source no longer holds, for example after a reload cleared it,
        // and media that isBlocked(false) reports as blocked; the article click passes true
        // instead.
        if (!mediaAdapterModel.contains(media) || media.isBlocked(false)) {
            return;
        }

        // The viewer receives the flat item index, not the row index. It reads items through an
        // adapter source over the same data source, so paging in the viewer also grows this list.
        int position = mediaAdapterModel.indexOf(media);

        ArticleMediaListAdapterSource adapterSource = new ArticleMediaListAdapterSource(mediaAdapterModel);
        DialogLauncher.show(MediaViewerDialog.newInstance(view.getContext(), MediaViewerDialog.From.ALL_MEDIA, adapterSource, position));
    }

    @Override
    public void onArticleClick(ArticleMedia media) {
        if (!mediaAdapterModel.contains(media) || media.isBlocked(true)) {
            return;
        }

        TabsController.showArticle(media.articleId);
    }

    @Override
    public void onMediaSelected(ArticleMedia media) {
        if (!mediaAdapterModel.contains(media)) {
            return;
        }

        scrollToMedia(media);
    }

    /**
     * Only image and video menus are logged; a null menu or any other type sends nothing.
     */
    @Override
    public void sendSceneEnterEvent() {
        if (menu != null) {
            if (menu.getType() == Menu.Type.IMAGES) {
                StatisticsLogger.sendSceneEnter(JackpotEvent.SCENE_ENTER.MEDIA_IMAGE_LIST);
            } else if (menu.getType() == Menu.Type.VIDEOS) {
                StatisticsLogger.sendSceneEnter(JackpotEvent.SCENE_ENTER.MEDIA_VIDEO_LIST);
            }
        }
    }

    @Override
    public void sendPostClickEvent() {
        if (menu != null) {
            if (menu.getType() == Menu.Type.IMAGES) {
                StatisticsLogger.sendClick(JackpotEvent.CLICK.MEDIA_IMAGE_LIST_POST);
            } else if (menu.getType() == Menu.Type.VIDEOS) {
                StatisticsLogger.sendClick(JackpotEvent.CLICK.MEDIA_VIDEO_LIST_POST);
            }
        }
    }

    /**
     * The Moot-typed callbacks belong to MediaPresenter but have no cafe counterpart here, so they
     * do nothing.
     */
    @Override
    public void onMediaClick(MootResponses.MootMediaResponse.Data data) {
        // Do nothing
    }

    @Override
    public void onArticleClick(MootResponses.MootMediaResponse.Data data) {
        // Do nothing
    }

    @Override
    public void onMediaSelected(MootResponses.MootMediaResponse.Data data) {
        // Do nothing
    }

    private void scrollToMedia(ArticleMedia media) {
        // Skips null and the item already selected, so selecting the same item again does not
        // scroll.
        if (media == null || media.equals(((AllMediaListAdapter) view.getListAdapter()).getSelectedMedia())) {
            return;
        }

        ((AllMediaListAdapter) view.getListAdapter()).setSelectedMedia(media);
        // Each list row holds columnCount items, below the header rows.
        int listIndex = mediaAdapterModel.indexOf(media) / columnCount + view.getListView().getHeaderViewsCount();
        // Example on a phone with one header: item 5 gives 5 / 2 + 1 = 3, the row that holds items
        // 4 and 5.
        view.getListView().setSelection(listIndex);
    }
}
