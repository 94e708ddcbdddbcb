package com.naver.plug.ui.media;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.moot.api.response.MootResponses;

/**
 * Drives the all-media grid of an AllMediaFragmentView. The cafe's presenter (AllMediaPresenter) and the lounge's
 * (MediaListPresenter) name the same steps differently; callers use the first names below, which hand on to the
 * lounge's names where the cafe's presenter does not take them itself.
 */
public interface MediaPresenter {
    ListView getListView();

    ListAdapter getListAdapter();

    default void setUp() {
        setUpView();
    }

    default void start() {
        onResume();
    }

    default void stop() {
        onPause();
    }

    default void refresh() {
        refreshList();
    }

    default void onShow() {
        retryLoad();
    }

    default void onMediaClick(ArticleMedia media) {
    }

    default void onArticleClick(ArticleMedia media) {
    }

    default void onMediaSelected(ArticleMedia media) {
    }

    default void sendSceneEnterEvent() {
        sendEnterLog();
    }

    default void sendPostClickEvent() {
        sendClickLog();
    }

    default void onMediaClick(MootResponses.MootMediaResponse.Data data) {
        openMediaViewer(data);
    }

    default void onArticleClick(MootResponses.MootMediaResponse.Data data) {
        openPost(data);
    }

    default void onMediaSelected(MootResponses.MootMediaResponse.Data data) {
        onMediaVisible(data);
    }

    // The lounge's names.
    default void setUpView() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void refreshList() {
    }

    default void retryLoad() {
    }

    default void openMediaViewer(MootResponses.MootMediaResponse.Data item) {
    }

    default void openPost(MootResponses.MootMediaResponse.Data item) {
    }

    default void onMediaVisible(MootResponses.MootMediaResponse.Data item) {
    }

    default void sendEnterLog() {
    }

    default void sendClickLog() {
    }

    default void onArticleMediaAttached(ArticleMedia item) {
    }

    default void onArticleMediaDetached(ArticleMedia item) {
    }

    default void onArticleMediaChanged(ArticleMedia item) {
    }
}
