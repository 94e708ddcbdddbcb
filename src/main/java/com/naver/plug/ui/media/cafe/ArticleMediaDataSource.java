/*
 * Holds a growing, paged list of cafe images or videos and tells registered callbacks when it
 * changes. reload cancels any pending request, clears the list and fetches the first page.
 * getArticleMedia calls loadNextPage as reads approach the end of the list, and each new page
 * continues from the cursor in the last response. The request field doubles as an in-flight guard,
 * so loadNextPage starts nothing while it is set. The Moot-typed overloads return 0, false or
 * null, or do nothing.
 */
package com.naver.plug.ui.media.cafe;

import android.content.Context;

import androidx.annotation.NonNull;

import com.naver.plug.cafe.api.requests.MediaRequests;
import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.cafe.api.response.ArticleMediaListResponse;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.ui.media.MediaDataSource;
import com.naver.plug.ui.media.moot.MootMediaDataSource;

import java.util.ArrayList;
import java.util.List;

public class ArticleMediaDataSource implements MediaDataSource {

    /**
     * Pages hold 20 items, and prefetch starts once a read comes within 10 of the loaded count.
     */
    private static final int PAGE_SIZE = 20;
    private static final int PREFETCH_THRESHOLD = PAGE_SIZE / 2;

    private final Context context;
    public final Menu.Type type;
    /**
     * Non-null while a request is in flight. onFinally resets it, and loadNextPage will not start
     * while it is set.
     */
    private Request<ArticleMediaListResponse> request;
    /**
     * The most recent page: its metadata is the cursor for the next page, and its isLast flag
     * stops paging. It is null before the first success and after reload.
     */
    private ArticleMediaListResponse lastResponse;
    private List<ArticleMedia> mediaList;

    public interface ResponseCallback {
        void onResponse(ArticleMediaListResponse mediaResponse, PlugError e);
    }

    /**
     * Notified on every page success and on reload failure. addCallback skips duplicates.
     */
    private List<ResponseCallback> listeners;

    ArticleMediaDataSource(Context context, Menu.Type type) {
        this.context = context;
        this.type = type;

        mediaList = new ArrayList<>();
        listeners = new ArrayList<>();
    }

    @Override
    public boolean isVideos() {
        return type == Menu.Type.VIDEOS;
    }

    @Override
    public boolean isImages() {
        return type == Menu.Type.IMAGES;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isEmpty() {
        return mediaList.isEmpty();
    }

    @Override
    public int indexOf(ArticleMedia media) {
        return mediaList.indexOf(media);
    }

    @Override
    public boolean contains(ArticleMedia media) {
        return mediaList.contains(media);
    }

    @Override
    public ArticleMedia getArticleMedia(int position) {
        // Load the next page ahead of time when nearing the end of the loaded items.
        if (getCount() < position + PREFETCH_THRESHOLD) {
            // Example with 20 items loaded: reading position 11 gives 20 < 21, so the next page is
            // requested, while position 10 gives 20 < 20, which is false.
            loadNextPage();
        }

        // Only loaded items can be read: ArrayList.get throws IndexOutOfBoundsException for a
        // position at or past getCount.
        return mediaList.get(position);
    }

    @Override
    public void reload() {
        // Cancels any pending page request before the list is cleared, so an older page is not
        // mixed into the fresh list.
        if (request != null) {
            request.cancel();
            request = null;
        }

        // With lastResponse cleared, loadNextPage returns early until the first page arrives.
        lastResponse = null;
        mediaList.clear();

        request = createRequest(null);
        request.execute(context, new RequestListener<ArticleMediaListResponse>() {
            @Override
            public void onSuccess(@NonNull ArticleMediaListResponse response) {
                lastResponse = response;
                mediaList.addAll(response.getMediaList());
                notifyCallbacks(response, null);
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
                // The cast selects the ArticleMediaListResponse overload of notifyCallbacks,
                // because the Moot overload would also accept null. Only reload reports failures;
                // loadNextPage gives no onFailure.
                notifyCallbacks((ArticleMediaListResponse) null, error);
            }

            @Override
            public void onFinally(ArticleMediaListResponse response, PlugError error) {
                request = null;
            }
        });
    }

    private void loadNextPage() {
        // Returns when no first page exists yet, when metadata is missing, when a request is in
        // flight, or when the last page was marked isLast.
        if (lastResponse == null || lastResponse.metadata == null || request != null || lastResponse.metadata.isLast) {
            return;
        }

        // The previous page's metadata supplies lastArticleId and lastAttachId as the cursor.
        request = createRequest(lastResponse.metadata);
        request.execute(context, new RequestListener<ArticleMediaListResponse>() {
            @Override
            public void onSuccess(@NonNull ArticleMediaListResponse response) {
                lastResponse = response;
                mediaList.addAll(response.getMediaList());
                notifyCallbacks(response, null);
            }

            @Override
            public void onFinally(ArticleMediaListResponse response, PlugError error) {
                request = null;
            }
        });
    }

    private Request<ArticleMediaListResponse> createRequest(ArticleMediaListResponse.Metadata cursor) {
        // Without a cursor, as in reload, -1 is sent for both ids.
        int lastArticleId = cursor != null ? cursor.lastArticleId : -1;
        int lastAttachId = cursor != null ? cursor.lastAttachId : -1;
        // A null type throws NullPointerException at this switch.
        switch (type) {
            case VIDEOS:
                return MediaRequests.getVideos(PAGE_SIZE, lastArticleId, lastAttachId);
            case IMAGES:
                return MediaRequests.getImages(PAGE_SIZE, lastArticleId, lastAttachId);
        }
        // Any type other than VIDEOS or IMAGES reaches this line and throws.
        throw new IllegalStateException("지원하지 않는 메뉴 타입입니다.");
    }

    @Override
    public void addCallback(ResponseCallback l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    @Override
    public void removeCallback(ResponseCallback l) {
        listeners.remove(l);
    }

    @Override
    public void notifyCallbacks(ArticleMediaListResponse response, PlugError e) {
        // Callbacks must not add or remove listeners while being notified, because iterating the
        // ArrayList with the enhanced for would throw ConcurrentModificationException.
        for (ResponseCallback l : listeners) {
            l.onResponse(response, e);
        }
    }

    /**
     * The Moot-typed methods required by MediaDataSource ignore their arguments and return 0,
     * false or null, or do nothing.
     */
    @Override
    public int indexOf(MootResponses.MootMediaResponse.Data item) {
        return 0;
    }

    @Override
    public boolean contains(MootResponses.MootMediaResponse.Data item) {
        return false;
    }

    @Override
    public void notifyCallbacks(MootResponses.MootMediaResponse response, PlugError error) {

    }

    @Override
    public MootResponses.MootMediaResponse.Data getMootMedia(int position) {
        return null;
    }

    @Override
    public void addCallback(MootMediaDataSource.ResponseCallback listener) {

    }

    @Override
    public void removeCallback(MootMediaDataSource.ResponseCallback listener) {

    }
}
