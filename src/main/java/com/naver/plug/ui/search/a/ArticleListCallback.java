/*
 * Adapts ArticlesAdapter's load callback onto the article search screen. Each load result,
 * including the int argument, the response and any error, is handed to the host's onArticlesLoaded
 * exactly as received.
 */
package com.naver.plug.ui.search.a;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.ui.articles.ArticlesAdapter;
import com.naver.plug.core.api.PlugError;

// Forwards article load results from ArticlesAdapter to the search screen
final class ArticleListCallback implements ArticlesAdapter.LoadListener {
    private final ArticleSearch host;

    private ArticleListCallback(ArticleSearch host) {
        this.host = host;
    }

    /**
     * The constructor is private, so this factory is the only way in. Each call returns a new
     * instance bound to the given host.
     */
    public static ArticlesAdapter.LoadListener create(ArticleSearch host) {
        return new ArticleListCallback(host);
    }

    @Override
    public void onLoad(int i, Responses.ArticleListResponse response, PlugError plugError) {
        this.host.onArticlesLoaded(i, response, plugError);
    }
}
