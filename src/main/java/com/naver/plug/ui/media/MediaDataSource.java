package com.naver.plug.ui.media;

import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.cafe.api.response.ArticleMediaListResponse;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.ui.media.cafe.ArticleMediaDataSource;
import com.naver.plug.ui.media.moot.MootMediaDataSource;

/** The paged images or videos of the cafe's all-media grid (ArticleMediaDataSource). */
public interface MediaDataSource {
    boolean isVideos();

    boolean isImages();

    int getCount();

    boolean isEmpty();

    int indexOf(ArticleMedia media);

    boolean contains(ArticleMedia media);

    /** The media at position; reading near the end of the loaded ones loads the next page. */
    ArticleMedia getArticleMedia(int position);

    void reload();

    void addCallback(ArticleMediaDataSource.ResponseCallback callback);

    void removeCallback(ArticleMediaDataSource.ResponseCallback callback);

    void notifyCallbacks(ArticleMediaListResponse response, PlugError error);

    int indexOf(MootResponses.MootMediaResponse.Data item);

    boolean contains(MootResponses.MootMediaResponse.Data item);

    void notifyCallbacks(MootResponses.MootMediaResponse response, PlugError error);

    MootResponses.MootMediaResponse.Data getMootMedia(int position);

    void addCallback(MootMediaDataSource.ResponseCallback callback);

    void removeCallback(MootMediaDataSource.ResponseCallback callback);
}
