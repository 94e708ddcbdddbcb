package com.naver.plug.core.api.request;

import androidx.annotation.NonNull;

import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;

/** Hears how a request ended, on the main thread: onSuccess or onFailure, then onFinally. */
public abstract class RequestListener<T extends Response> {
    public abstract void onSuccess(@NonNull T response);

    public void onFailure(@NonNull PlugError error) {
    }

    public void onFinally(T response, PlugError error) {
    }
}
