/*
 * Stand-in for the SOS video upload library (com.campmobile.core.sos.library; not served by any registry):
 * called members only. How a file is sent (this stand-in always sends it in one stream of chunks).
 */
package com.campmobile.core.sos.library.common;

public enum UploadWay {
    PARALLEL
}
