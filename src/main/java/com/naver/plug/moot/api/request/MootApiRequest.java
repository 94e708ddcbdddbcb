package com.naver.plug.moot.api.request;

import com.android.volley.Response;
import com.naver.plug.core.api.request.Request;

/** A request of the lounge (moot) API proper (posts, uploads), as MootRequests makes them. */
public class MootApiRequest<T extends com.naver.plug.core.api.Response> extends MootRequest<T> {
    MootApiRequest(Request<T> request, Response.Listener<T> listener, MootErrorListener errorListener) {
        super(request, listener, errorListener);
    }
}
