/*
 * Drives the all-media grid screen for one image or video menu. setUpView builds the header,
 * adapter, pull-to-refresh and buttons, and creates the MediaListModel that every later call uses,
 * so it must run first. onResume registers modelListener and loads only when nothing is held yet,
 * and onPause unregisters it. Model results come back through modelListener, which redraws the
 * grid or shows the error. Item taps open either the full-screen viewer over the same model or the
 * item's post.
 */
package com.naver.plug.ui.media.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkConfig;
import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;
import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.articles.HeaderButtons;
import com.naver.plug.cafe.ui.tabs.TabsController;
import com.naver.plug.cafe.ui.viewer.DialogLauncher;
import com.naver.plug.cafe.util.DisplayUtils;
import com.naver.plug.cafe.util.StatisticsLogger;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.ui.dialog.MootMediaViewerDialog;
import com.naver.plug.ui.media.AllMediaFragmentView;
import com.naver.plug.ui.media.MediaModel;
import com.naver.plug.ui.media.MediaPresenter;
import com.naver.plug.ui.media.cafe.MediaRefreshListener;
import com.naver.plug.ui.media.cafe.MediaWriteClickListener;

public class MediaListPresenter implements MediaPresenter {

    private AllMediaFragmentView view;
    private MediaModel model;
    private Menu menu;
    /**
     * Items per grid row; scrollToMedia divides an item's index by this to find its row.
     */
    private int columnCount = SdkConfig.isTablet() ? 3 : 2;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Registered only between onResume and onPause. A response redraws the grid from the shared
     * model, a null response shows the error, and either way the pull-to-refresh spinner stops,
     * which relies on setUpView having set refreshLayout.
     */
    private final MediaListModel.ModelListener modelListener = new MediaListModel.ModelListener() {

        @Override
        public void onResult(MootResponses.MootMediaResponse response, PlugError error) {
            if (response != null) {
                ((MediaListAdapter) getListAdapter()).notifyDataSetChanged();
            } else {
                view.showError(error);
            }
            refreshLayout.setRefreshing(false);
        }
    };

    private MediaListPresenter(AllMediaFragmentView view, Menu menu) {
        this.view = view;
        this.menu = menu;
    }

    public static MediaPresenter create(AllMediaFragmentView view) {
        return new MediaListPresenter(view, view.getMenu());
    }

    @Override
    public void setUpView() {
        // Inflating with the list as parent but not attaching gives the header layout params,
        // which the next line needs to set its height: 64dp on tablets, 56dp on phones.
        View listHeader = LayoutInflater.from(view.getContext()).inflate(R.layout.item_media_header, getListView(), false);
        listHeader.getLayoutParams().height = DisplayUtils.dpToPx(SdkConfig.isTablet() ? 64.0f : 56.0f);
        getListView().addHeaderView(listHeader);
        // The empty view starts invisible, before any load has run.
        getListView().getEmptyView().setVisibility(View.INVISIBLE);

        int columnCount = SdkConfig.isTablet() ? 3 : 2;
        model = new MediaListModel(menu.getType());
        view.setListAdapter(new MediaListAdapter(view.getContext(), columnCount, model));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeColors(SdkConfig.getTheme().primaryColor);
        refreshLayout.setOnRefreshListener(MediaRefreshListener.create(MediaListPresenter.this));
        // The refresh spinner moves from 48dp to 112dp below the top.
        refreshLayout.setProgressViewOffset(false, DisplayUtils.dpToPx(48.0f), DisplayUtils.dpToPx(112.0f));

        view.setEmptyMessage(R.drawable.cf_icon_error_info, R.string.article_empty);
        HeaderButtons.setUp(view.findViewById(R.id.back), false);
        HeaderButtons.setUp(view.findViewById(R.id.article_write), -1, MediaWriteClickListener.create(this));
    }

    @Override
    public void onResume() {
        model.addListener(modelListener);
        // A model that already holds items is kept when the screen returns, so a fetch runs only
        // while the model is empty.
        if (model.isEmpty()) {
            refreshList();
        }
        sendEnterLog();
    }

    @Override
    public void onPause() {
        // After this, results still reach any other listeners but no longer touch this screen's
        // views.
        model.removeListener(modelListener);
    }

    @Override
    public void refreshList() {
        model.reload();
    }

    @Override
    public void retryLoad() {
        view.showLoading();
        refreshList();
        sendEnterLog();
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
    public void openMediaViewer(MootResponses.MootMediaResponse.Data item) {
        // An index of -1 means the item is not in the model, and then nothing opens. The viewer
        // reads through a MediaViewerDataAdapter over this same model, so paging inside the viewer
        // also grows this grid.
        int selectedItemIndex = model.indexOfItem(item);
        if (selectedItemIndex != -1) {
            MediaViewerDataAdapter dataSource = new MediaViewerDataAdapter(model);
            DialogLauncher.show(MootMediaViewerDialog.newInstance(view.getContext(),
                                                                     MootMediaViewerDialog.From.ALL_MEDIA,
                                                                     dataSource,
                                                                     selectedItemIndex));
        }
    }

    @Override
    public void openPost(MootResponses.MootMediaResponse.Data item) {
        if (item.isPhotoItem()) {
            TabsController.showArticle(item.postImage.postNo);
        }

        if (item.isVideoItem()) {
            TabsController.showArticle(item.postVideo.postNo);
        }
    }

    @Override
    public void onMediaVisible(MootResponses.MootMediaResponse.Data item) {
        if (model.hasItem(item)) {
            scrollToMedia(item);
        }
    }

    @Override
    public void sendEnterLog() {
        // Only image and video menus are logged; a null menu or any other type logs nothing, and
        // sendClickLog follows the same rule.
        if (menu != null) {
            if (menu.getType() == Menu.Type.IMAGES) {
                StatisticsLogger.sendSceneEnter(JackpotEvent.SCENE_ENTER.MEDIA_IMAGE_LIST);
            } else if (menu.getType() == Menu.Type.VIDEOS) {
                StatisticsLogger.sendSceneEnter(JackpotEvent.SCENE_ENTER.MEDIA_VIDEO_LIST);
            }
        }
    }

    @Override
    public void sendClickLog() {
        if (menu != null) {
            if (menu.getType() == Menu.Type.IMAGES) {
                StatisticsLogger.sendClick(JackpotEvent.CLICK.MEDIA_IMAGE_LIST_POST);
            } else if (menu.getType() == Menu.Type.VIDEOS) {
                StatisticsLogger.sendClick(JackpotEvent.CLICK.MEDIA_VIDEO_LIST_POST);
            }
        }
    }

    private void scrollToMedia(MootResponses.MootMediaResponse.Data item) {
        // Returns early when the item is already the adapter's selection, so repeated calls for
        // the same item do not scroll again.
        if (item == null || item.equals(((MediaListAdapter) getListAdapter()).getSelected())) {
            return;
        }

        ((MediaListAdapter) getListAdapter()).setSelected(item);
        int selectedItemIndex = model.indexOfItem(item);
        // Example: on a tablet with 3 columns and one header view, item index 7 is row 2, so the
        // list selects position 3.
        int selectedRowNumber = selectedItemIndex / columnCount;
        int headerRows = view.getListView().getHeaderViewsCount();
        view.getListView().setSelection(selectedRowNumber + headerRows);
    }

    @Override
    public void onArticleMediaAttached(ArticleMedia item) {
    }

    @Override
    public void onArticleMediaDetached(ArticleMedia item) {
    }

    @Override
    public void onArticleMediaChanged(ArticleMedia item) {
    }
}
