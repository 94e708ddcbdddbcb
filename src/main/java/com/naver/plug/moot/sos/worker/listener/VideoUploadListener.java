package com.naver.plug.moot.sos.worker.listener;

import android.graphics.Point;

import com.campmobile.core.sos.library.model.FileDataTransferInfo;
import com.campmobile.core.sos.library.model.Result;
import com.naver.plug.moot.model.sos.SosError;
import com.naver.plug.moot.model.sos.SosFileResultMessage;
import com.naver.plug.moot.sos.worker.UploadHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Hears the uploads of a batch of videos (the files at filePaths, by index): progress goes on to the progress
 * listener; each result is kept with the video's size, and once every file has one, onUploadsFinished gets them
 * all; a failed file is an onUploadError. SOS calls it from its upload threads.
 */
public class VideoUploadListener {
    private final ArrayList<String> filePaths;
    private final UploadProgressListener progressListener;
    private final Map<Integer, SosFileResultMessage> results = new TreeMap<>();
    private volatile boolean canceled;

    public VideoUploadListener(ArrayList<String> filePaths, UploadProgressListener progressListener) {
        this.filePaths = filePaths;
        this.progressListener = progressListener;
    }

    public void onFileUploadProgress(int index, long bytesWritten, long totalSize) {
        if (!canceled) {
            progressListener.onProgressChanged(index, bytesWritten, totalSize);
        }
    }

    public void onFileUploadSuccess(int index, Result result, FileDataTransferInfo fileDataTransferInfo) {
        Point size = UploadHelper.getVideoSize(filePaths.get(index));
        Map<Integer, SosFileResultMessage> finished = null;
        synchronized (results) {
            results.put(index, new SosFileResultMessage(result.getId(), result.getUrl(),
                    size == null ? 0 : size.x, size == null ? 0 : size.y));
            if (results.size() == filePaths.size()) {
                finished = new TreeMap<>(results);
            }
        }
        if (finished != null) {
            onUploadsFinished(finished);
        }
    }

    public void onFileUploadFailure(int index, int code, String message) {
        onUploadError(new SosError(code, message));
    }

    public void onUploadsFinished(Map<Integer, SosFileResultMessage> finishedResult) {
    }

    public void onUploadError(SosError sosError) {
    }

    /** Stops the progress reports; the uploads' results still come (SOS stops at its cancel listener). */
    public void cancel() {
        canceled = true;
    }
}
