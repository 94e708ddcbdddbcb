/*
 * Builds GET requests from a base URL, a path and query parameters, and lets each subclass add
 * headers through appendHeader. It runs the call asynchronously on one OkHttpClient per instance.
 * The network callback reads the body and status on OkHttp's thread, then posts the outcome to the
 * main looper, so listeners run on the UI thread.
 */
package io.lorrerel.common;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A small REST client on OkHttp: each subclass adds its own headers; answers come back on the UI
 * thread as the body text, or as error 4001 (HTTP status) or 4002 (network).
 */
public abstract class LorreRelRestfulRequest {
    private final String baseUrl;
    private final boolean isDebug;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public LorreRelRestfulRequest(String baseUrl, boolean isDebug) {
        this.baseUrl = baseUrl;
        this.isDebug = isDebug;
    }

    /**
     * Called once per request, before build, with the method name and the bare path (no base URL,
     * no query), so headers can depend on them.
     */
    protected abstract void appendHeader(Request.Builder builder, String method, String path);

    public void get(String path, Map<String, String> params, final LorreRelListener<String> listener) {
        // Base URL and path are joined as plain text, so one of them must supply the slash between
        // them. A result HttpUrl cannot parse is reported at once, on the caller's thread, not
        // through the main-thread handler.
        HttpUrl url = HttpUrl.parse(baseUrl + path);
        if (url == null) {
            listener.onFailure(new LorreRelError(4002, "url was wrong - " + baseUrl + path));
            return;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        appendHeader(builder, "GET", path);
        Request request = builder.build();
        if (isDebug) {
            LorreRelLog.d("request - " + request.url());
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                uiHandler.post(() -> listener.onFailure(new LorreRelError(4002, e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and the response closed here, on the network thread, because
                // reading is blocking I/O and must finish before close. Only the copied text and
                // status cross to the main thread.
                final String body = response.body() != null ? response.body().string() : "";
                final int code = response.code();
                response.close();
                uiHandler.post(() -> {
                    // Integer division keeps only the status class: 200 and 204 both give 2 and
                    // succeed. A 404 gives 4 and is reported as error 4001 with text such as "404
                    // Not found".
                    if (code / 100 == 2) {
                        listener.onSuccess(body);
                    } else {
                        listener.onFailure(new LorreRelError(4001, code + " " + body));
                    }
                });
            }
        });
    }
}
