/*
 * Builds one HTTP call (method, path, query, headers, optional body) through chained setters and
 * runs it with HttpURLConnection on a background thread. Gson parses the JSON answer into the type
 * given at construction. send() does the exchange and throws PlugErrorAnswer for an error status.
 * execute() turns that, or any transport or parsing exception, into a PlugError and hands the
 * outcome to the listener on the main thread unless the request was canceled.
 */
package com.naver.plug.core.api.request;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request to the library's servers (RequestHelper.getBaseUrl() + path). execute() sends it on a
 * background thread and parses the JSON answer into T; a status of 400 or more, or no answer, is a PlugError
 * (the message is the answer's "errorMessage" when it has one).
 */
public class Request<T extends Response> {
    private static final Gson GSON = new Gson();

    private final String method;
    private final String path;
    private final Type type;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String contentType;
    private byte[] body;
    /**
     * cancel() writes this from any thread and the main thread reads it when the outcome is
     * delivered, hence volatile.
     */
    private volatile boolean canceled;

    public Request(String method, String path, Type type) {
        this.method = method;
        this.path = path;
        this.type = type;
        headers.put("User-Agent", RequestHelper.getUserAgent());
    }

    public static <T extends Response> Request<T> get(String path, Type type) {
        return new Request<>("GET", path, type);
    }

    public static <T extends Response> Request<T> post(String path, Type type) {
        return new Request<>("POST", path, type);
    }

    public Request<T> param(String name, Object value) {
        // String.valueOf turns a null value into the text "null"; putting a name again replaces
        // its value but keeps its first place in the query order.
        params.put(name, String.valueOf(value));
        return this;
    }

    public Request<T> params(Map<String, String> values) {
        params.putAll(values);
        return this;
    }

    public Request<T> body(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
        return this;
    }

    public String getUrl() {
        Uri.Builder url = Uri.parse(RequestHelper.getBaseUrl() + path).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        return url.build().toString();
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void cancel() {
        canceled = true;
    }

    public void execute(Context context, RequestListener<? super T> listener) {
        // Clearing the flag here means a cancel() made before execute() has no effect, and a
        // canceled request can be executed again.
        canceled = false;
        RequestHelper.background(() -> {
            T response = null;
            PlugError error = null;
            try {
                response = send();
            } catch (IOException | RuntimeException e) {
                // A malformed JSON body comes out of Gson as a RuntimeException, so it also
                // becomes code -1 with the exception's text, like a failed connection.
                error = new PlugError(-1, String.valueOf(e));
            } catch (PlugErrorAnswer e) {
                error = e.error;
            }
            // Copied into effectively final locals because the lambda below cannot capture the
            // reassigned response and error.
            T result = response;
            PlugError failure = error;
            RequestHelper.main(() -> {
                // The check runs on the main thread at delivery time: a cancel() that comes before
                // this runs stops all three callbacks, but the HTTP exchange has already finished
                // by then.
                if (canceled || listener == null) {
                    return;
                }
                if (failure == null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFailure(failure);
                }
                listener.onFinally(result, failure);
            });
        });
    }

    private T send() throws IOException, PlugErrorAnswer {
        HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
        try {
            connection.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                connection.setDoOutput(true);
                // Set after the header loop, so it replaces any Content-Type already in headers.
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // For statuses of 400 and above getInputStream() would throw, so the error stream is
            // read instead; it may be null, which read() turns into "".
            String text = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            if (status >= 400) {
                // Example: a 403 whose body is {"errorMessage":"x"} gives PlugError(403, "x"); a
                // 502 with an HTML page, or with JSON lacking errorMessage, takes the status
                // line's reason, such as "Bad Gateway".
                PlugError error = text.startsWith("{") ? GSON.fromJson(text, PlugError.class) : null;
                throw new PlugErrorAnswer(new PlugError(status, error != null && error.errorMessage != null
                        ? error.errorMessage : connection.getResponseMessage()));
            }
            return GSON.fromJson(text, type);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // All bytes are gathered before decoding, so a UTF-8 character split between two
            // 8192-byte reads still decodes whole.
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static class PlugErrorAnswer extends Exception {
        final PlugError error;

        PlugErrorAnswer(PlugError error) {
            this.error = error;
        }
    }
}
