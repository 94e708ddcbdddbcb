/*
 * Stand-in for the SOS video upload library (com.campmobile.core.sos.library; not served by any registry):
 * called members only. What one upload sent: its bytes and how long it took.
 */
package com.campmobile.core.sos.library.model;

public class FileDataTransferInfo {
    public final long bytes;
    public final long millis;

    public FileDataTransferInfo(long bytes, long millis) {
        this.bytes = bytes;
        this.millis = millis;
    }
}
