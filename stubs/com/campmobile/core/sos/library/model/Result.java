/*
 * Stand-in for the SOS video upload library (com.campmobile.core.sos.library; not served by any registry):
 * called members only. An uploaded file: its id and address on the upload server.
 */
package com.campmobile.core.sos.library.model;

public class Result {
    private final String id;
    private final String url;

    public Result(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
