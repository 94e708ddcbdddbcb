package com.naver.plug.ui.media.moot;

/** The lounge's side of MediaDataSource; only its callback type is used. */
public interface MootMediaDataSource {
    interface ResponseCallback {
    }
}
