package com.naver.plug.moot.sos.worker.listener;

/** Hears how far the upload of the file at an index of a batch has got. */
public interface UploadProgressListener {
    void onProgressChanged(int index, long bytesWritten, long totalSize);
}
