/*
 * Delivers a Volley success response that holds the board list to MootArticleWriteView.onBoards,
 * along with the captured view.
 */
package com.naver.plug.ui.article.write.moot;

import com.android.volley.Response;
import com.naver.plug.moot.api.response.MootResponses;

final class BoardsResponseListener implements Response.Listener {

    private final MootArticleWriteView owner;

    private BoardsResponseListener(
            MootArticleWriteView owner) {
        this.owner = owner;
    }

    public static Response.Listener create(
            MootArticleWriteView owner) {
        return new BoardsResponseListener(owner);
    }

    @Override
    public void onResponse(Object object) {
        // Response.Listener is used raw, so the Object is cast to MootBoards, and any other type
        // fails with ClassCastException.
        MootArticleWriteView.onBoards(
                owner,  (MootResponses.MootBoards) object);
    }
}
