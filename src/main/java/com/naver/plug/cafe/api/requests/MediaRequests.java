/*
 * Both public methods differ only in the path segment they pass to get, which adds the SDK's
 * common parameters and the three paging values.
 */
package com.naver.plug.cafe.api.requests;

import com.naver.glink.android.sdk.SdkState;
import com.naver.plug.cafe.api.response.ArticleMediaListResponse;
import com.naver.plug.core.api.request.Request;

/** Pages of the cafe's images and videos, newest first: perPage after (lastArticleId, lastAttachId), -1 for the first. */
public class MediaRequests {
    public static Request<ArticleMediaListResponse> getImages(int perPage, int lastArticleId, int lastAttachId) {
        return get("images", perPage, lastArticleId, lastAttachId);
    }

    public static Request<ArticleMediaListResponse> getVideos(int perPage, int lastArticleId, int lastAttachId) {
        return get("videos", perPage, lastArticleId, lastAttachId);
    }

    private static Request<ArticleMediaListResponse> get(String kind, int perPage, int lastArticleId, int lastAttachId) {
        // For example, getImages(20, -1, -1) asks /cafe/media/images with perPage=20,
        // lastArticleId=-1 and lastAttachId=-1; the next page passes the metadata's last ids.
        return Request.<ArticleMediaListResponse>get("/cafe/media/" + kind, ArticleMediaListResponse.class)
                .params(SdkState.getRequestParam()).param("perPage", perPage)
                .param("lastArticleId", lastArticleId).param("lastAttachId", lastAttachId);
    }
}
