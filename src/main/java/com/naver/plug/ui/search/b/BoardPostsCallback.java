/*
 * Relays ArticleListAdapter's board post result to BoardSearch.onPostsLoaded. The response and the
 * error are both passed on as received, so the host must tell success from failure.
 */
package com.naver.plug.ui.search.b;

import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.ui.boards.ArticleListAdapter;

final class BoardPostsCallback implements ArticleListAdapter.ResultListener {
    private final BoardSearch host;

    private BoardPostsCallback(BoardSearch host) {
        this.host = host;
    }

    public static ArticleListAdapter.ResultListener create(BoardSearch host) {
        return new BoardPostsCallback(host);
    }

    @Override
    public void onResult(MootResponses.MootBoardPostsResponse mootBoardPostsResponse, PlugError plugError) {
        // No checks are made here; any null response or error reaches the host untouched.
        this.host.onPostsLoaded(mootBoardPostsResponse, plugError);
    }
}
