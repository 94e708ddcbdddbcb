/*
 * Declares the model behind the lounge's grid, of which MediaListAdapter reads only getCount and
 * getItem. Most members come in pairs, one taking the cafe's ArticleMedia and
 * ArticleMediaDataSource callbacks and one taking the lounge's items and ModelListener, so both
 * kinds of caller can share the type.
 */
package com.naver.plug.ui.media;

import com.naver.plug.cafe.api.Responses.ArticleListResponse;
import com.naver.plug.cafe.api.response.ArticleMedia;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.ui.media.cafe.ArticleMediaDataSource;
import com.naver.plug.ui.media.list.MediaListModel;

/** The paged photos or videos of the lounge's all-media grid (MediaListModel). */
public interface MediaModel {
    boolean isVideoType();

    boolean isImageType();

    int getCount();

    boolean isEmpty();

    int indexOfArticleMedia(ArticleMedia media);

    int indexOfItem(MootResponses.MootMediaResponse.Data item);

    ArticleMedia getArticleMedia(int position);

    /** The item at position; reading the last loaded one loads the next page. */
    MootResponses.MootMediaResponse.Data getItem(int position);

    void reload();

    void addCallback(ArticleMediaDataSource.ResponseCallback callback);

    void removeCallback(ArticleMediaDataSource.ResponseCallback callback);

    /**
     * Lounge listeners; cafe-style callbacks are registered separately through addCallback.
     */
    void addListener(MediaListModel.ModelListener listener);

    void removeListener(MediaListModel.ModelListener listener);

    void notifyArticleResult(ArticleListResponse response, PlugError error);

    void notifyListeners(MootResponses.MootMediaResponse response, PlugError error);

    boolean hasArticleMedia(ArticleMedia media);

    boolean hasItem(MootResponses.MootMediaResponse.Data item);
}
