/*
 * Holds the paged list of image or video media for one menu type and passes results on to
 * ModelListeners. reload clears the items and fetches the first page from "/photos" or "/videos",
 * and its callback replaces the list and notifies listeners. getItem fetches the next page on
 * demand when a caller reads the last loaded position, and onNextPageLoaded appends that page.
 * First-page errors reach listeners as a null response, while next-page errors only hide the
 * progress indicator.
 */
package com.naver.plug.ui.media.list;

import com.naver.glink.android.sdk.SdkConfig;
import com.naver.plug.cafe.api.Responses.ArticleListResponse;
import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.cafe.ui.tabs.TabsController;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootApiRequest;
import com.naver.plug.moot.api.request.MootRequests;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.ui.media.MediaModel;
import com.naver.plug.ui.media.cafe.ArticleMediaDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MediaListModel implements MediaModel {

    private final Menu.Type type;
    /**
     * Most recent page response. Its paging drives the next fetch and the repeat-page check, so
     * getItem needs a first page to have loaded.
     */
    MootResponses.MootMediaResponse lastResponse;
    /**
     * Package-visible so the static page callbacks can replace or extend it.
     */
    List<MootResponses.MootMediaResponse.Data> items;
    private List<ModelListener> listeners;
    private MootApiRequest<MootResponses.MootMediaResponse> pendingRequest;

    MediaListModel(Menu.Type type) {
        this.type = type;
        items = new ArrayList<>();
        listeners = new ArrayList<>();
    }

    @Override
    public boolean isVideoType() {
        return type == Menu.Type.VIDEOS;
    }

    @Override
    public boolean isImageType() {
        return type == Menu.Type.IMAGES;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int indexOfArticleMedia(ArticleMedia media) {
        return 0;
    }

    @Override
    public int indexOfItem(MootResponses.MootMediaResponse.Data item) {
        return items.indexOf(item);
    }

    public boolean containsItem(MootResponses.MootMediaResponse.Data item) {
        return items.contains(item);
    }

    @Override
    public ArticleMedia getArticleMedia(int pos) {
        return null;
    }

    @Override
    public MootResponses.MootMediaResponse.Data getItem(int pos) {
        if (pos == -1) {
            return null;
        }

        // Reading the last loaded item starts a next-page fetch when paging reports more pages.
        // Example: with 20 items, pos 19 gives 20 <= 20 and fetches, while pos 18 does not.
        // Repeated reads before the page arrives can start the same request again.
        if (getCount() <= pos + 1 && lastResponse.paging.hasNextPage()) {
            pendingRequest = MootRequests.fetchNextPage(SdkConfig.getApiConfig().getClubId(),
                                       getApiPath(),
                                       lastResponse.paging,
                                       PageLoadListenerFactory.create(this),
                                       NoOpErrorListener.getInstance());
        }
        return items.get(pos);
    }

    static void onNextPageLoaded(MediaListModel model, MootResponses.MootMediaResponse response) {
        TabsController.hideLoading();
        // Comparing the next-page mediaNo with the stored lastResponse drops a second delivery of
        // a page that was already appended; lastResponse is replaced either way.
        Map<String, String> nextPageParams = response.paging.getNextPageParams();
        // Append only if this page differs from the last one loaded
        Map<String, String> lastParams = model.lastResponse.paging.getNextPageParams();
        if (lastParams != null && (nextPageParams == null || !nextPageParams.get("mediaNo").equals(lastParams.get("mediaNo")))) {
            model.items.addAll(response.data);
            model.notifyListeners(response, null);
        }
        model.lastResponse = response;
    }

    private String getApiPath() {
        return isImageType() ? "/photos" : "/videos";
    }

    @Override
    public void reload() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        // The model reports zero items from here until the first page returns.
        items.clear();
        pendingRequest = MootRequests.fetchFirstPage(SdkConfig.getApiConfig().getClubId(),
                                    getApiPath(),
                                    FirstPageListenerFactory.create(this),
                                    ModelErrorListener.create(this));
    }

    static void onFirstPageLoaded(MediaListModel model, MootResponses.MootMediaResponse response) {
        TabsController.hideLoading();
        model.lastResponse = response;
        // The model adopts response.data itself as its list, so later appends grow that same list.
        model.items = response.data;
        model.notifyListeners(response, null);
    }

    @Override
    public void addCallback(ArticleMediaDataSource.ResponseCallback callback) {
    }

    @Override
    public void removeCallback(ArticleMediaDataSource.ResponseCallback callback) {
    }

    @Override
    public void addListener(ModelListener listener) {
        // Duplicates are ignored, so each presenter resume leaves its listener registered only
        // once.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(ModelListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void notifyArticleResult(ArticleListResponse response, PlugError plugError) {
    }

    @Override
    public void notifyListeners(MootResponses.MootMediaResponse result, PlugError plugError) {
        // The list is iterated directly, so a listener must not add or remove listeners from
        // inside onResult.
        for (ModelListener listener : listeners) {
            listener.onResult(result, plugError);
        }
    }

    @Override
    public boolean hasArticleMedia(ArticleMedia item) {
        return false;
    }

    @Override
    public boolean hasItem(MootResponses.MootMediaResponse.Data item) {
        return containsItem(item);
    }

    public interface ModelListener {
        void onResult(MootResponses.MootMediaResponse result, PlugError error);
    }
}
