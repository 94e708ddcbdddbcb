/*
 * Stand-in for the SOS video upload library (com.campmobile.core.sos.library; not served by any registry):
 * called members only. Hears one file's upload: progress, then its result or why it failed.
 */
package com.campmobile.core.sos.library.export;

import com.campmobile.core.sos.library.model.FileDataTransferInfo;
import com.campmobile.core.sos.library.model.Result;

public interface FileUploadListener {
    void onProgress(long bytesWritten, long totalSize);

    void onSuccess(Result result, FileDataTransferInfo info);

    void onFailure(int code, String message);
}
