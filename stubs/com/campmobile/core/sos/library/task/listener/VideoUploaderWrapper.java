/*
 * Stand-in for the SOS video upload library (com.campmobile.core.sos.library; not served by any registry):
 * called members only. Hands one file's callbacks on to the listener of a batch of video uploads
 * (com.naver.plug's VideoUploadListener), with the file's index in the batch.
 */
package com.campmobile.core.sos.library.task.listener;

import com.campmobile.core.sos.library.export.FileUploadListener;
import com.campmobile.core.sos.library.model.FileDataTransferInfo;
import com.campmobile.core.sos.library.model.Result;
import com.naver.plug.moot.sos.worker.listener.VideoUploadListener;

public class VideoUploaderWrapper implements FileUploadListener {
    private final int index;
    private final VideoUploadListener listener;

    public VideoUploaderWrapper(int index, VideoUploadListener listener) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        listener.onFileUploadProgress(index, bytesWritten, totalSize);
    }

    @Override
    public void onSuccess(Result result, FileDataTransferInfo info) {
        listener.onFileUploadSuccess(index, result, info);
    }

    @Override
    public void onFailure(int code, String message) {
        listener.onFileUploadFailure(index, code, message);
    }
}
