/*
 * Success callback for next-page fetches: hands the page to its model, which appends it.
 */
package com.naver.plug.ui.media.list;

import com.android.volley.Response;
import com.naver.plug.moot.api.response.MootResponses;

final class PageLoadListenerFactory {
    private PageLoadListenerFactory() {
    }

    public static Response.Listener<MootResponses.MootMediaResponse> create(MediaListModel model) {
        return response -> MediaListModel.onNextPageLoaded(model, response);
    }
}
