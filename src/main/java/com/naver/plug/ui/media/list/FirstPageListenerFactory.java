/*
 * Success callback for first-page fetches: hands the page to its model, which replaces its items with it.
 */
package com.naver.plug.ui.media.list;

import com.android.volley.Response;
import com.naver.plug.moot.api.response.MootResponses;

final class FirstPageListenerFactory {
    private FirstPageListenerFactory() {
    }

    public static Response.Listener<MootResponses.MootMediaResponse> create(MediaListModel model) {
        return response -> MediaListModel.onFirstPageLoaded(model, response);
    }
}
