/*
 * Stand-in for com.apollographql.apollo.ApolloCallback (apollo-android-support, not served): wraps a
 * call's callback and hands each of its events to the given Handler's thread.
 */
package com.apollographql.apollo;

import android.os.Handler;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloCanceledException;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloHttpException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.ApolloParseException;

public class ApolloCallback<T> extends ApolloCall.Callback<T> {
    private final ApolloCall.Callback<T> delegate;
    private final Handler handler;

    public ApolloCallback(ApolloCall.Callback<T> callback, Handler handler) {
        this.delegate = callback;
        this.handler = handler;
    }

    @Override
    public void onResponse(final Response<T> response) {
        handler.post(() -> delegate.onResponse(response));
    }

    @Override
    public void onFailure(final ApolloException e) {
        handler.post(() -> delegate.onFailure(e));
    }

    @Override
    public void onStatusEvent(final ApolloCall.StatusEvent event) {
        handler.post(() -> delegate.onStatusEvent(event));
    }

    @Override
    public void onHttpError(final ApolloHttpException e) {
        handler.post(() -> delegate.onHttpError(e));
    }

    @Override
    public void onNetworkError(final ApolloNetworkException e) {
        handler.post(() -> delegate.onNetworkError(e));
    }

    @Override
    public void onParseError(final ApolloParseException e) {
        handler.post(() -> delegate.onParseError(e));
    }

    @Override
    public void onCanceledError(final ApolloCanceledException e) {
        handler.post(() -> delegate.onCanceledError(e));
    }
}
