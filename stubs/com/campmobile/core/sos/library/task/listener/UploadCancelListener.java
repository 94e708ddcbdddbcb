/*
 * Stand-in for the SOS video upload library (com.campmobile.core.sos.library; not served by any registry):
 * called members only. Asked between chunks whether the upload is to stop.
 */
package com.campmobile.core.sos.library.task.listener;

public interface UploadCancelListener {
    boolean isCanceled();
}
