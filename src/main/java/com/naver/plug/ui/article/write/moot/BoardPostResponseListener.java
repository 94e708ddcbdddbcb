/*
 * Receives a Volley success response for a board post and passes it to MootArticleWriteView.onPost
 * along with the owning view.
 */
package com.naver.plug.ui.article.write.moot;

import com.android.volley.Response;
import com.naver.plug.moot.api.response.MootResponses;

final class BoardPostResponseListener implements Response.Listener {

    private final MootArticleWriteView owner;

    private BoardPostResponseListener(
            MootArticleWriteView owner) {
        this.owner = owner;
    }

    public static Response.Listener create(
            MootArticleWriteView owner) {
        return new BoardPostResponseListener(owner);
    }

    @Override
    public void onResponse(Object object) {
        // The listener is raw-typed, so the object is cast here, and any other response type
        // throws ClassCastException.
        MootArticleWriteView.onPost(
                owner,  (MootResponses.MootBoardPostResponse) object);
    }
}
