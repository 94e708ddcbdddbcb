/*
 * Stand-in for Volley's com.android.volley.Response (com.android.volley:volley, not served by Maven Central):
 * only its success listener, which com.naver.plug's moot requests answer through.
 */
package com.android.volley;

public class Response<T> {
    /** Hears a request's parsed answer. */
    public interface Listener<T> {
        void onResponse(T response);
    }
}
