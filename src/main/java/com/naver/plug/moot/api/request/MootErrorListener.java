package com.naver.plug.moot.api.request;

import com.naver.plug.core.api.PlugError;

/** Hears a failed lounge (moot) request, on the main thread. */
public interface MootErrorListener {
    void onError(PlugError error);
}
