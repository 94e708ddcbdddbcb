/*
 * Bridges the core Request to the lounge API's listener types: the constructor starts the request
 * at once and passes its success and failure callbacks on to a Volley-style listener and a
 * MootErrorListener, each skipped when null.
 */
package com.naver.plug.moot.api.request;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.naver.glink.android.sdk.SdkEnvironment;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestListener;

/** A lounge (moot) request on its way: sent when made; its answer goes to the listener, a failure to the error listener. */
public class MootRequest<T extends com.naver.plug.core.api.Response> {
    private final Request<T> request;

    MootRequest(Request<T> request, Response.Listener<T> listener, MootErrorListener errorListener) {
        this.request = request;
        // The request starts before the constructor returns; cancel() still stops delivery if it
        // is called on the main thread before the posted outcome runs.
        request.execute(SdkEnvironment.getContext(), new RequestListener<T>() {
            @Override
            public void onSuccess(@NonNull T response) {
                if (listener != null) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onFailure(@NonNull PlugError error) {
                if (errorListener != null) {
                    errorListener.onError(error);
                }
            }
        });
    }

    public void cancel() {
        request.cancel();
    }
}
