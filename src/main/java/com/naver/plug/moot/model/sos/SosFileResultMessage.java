package com.naver.plug.moot.model.sos;

/** One uploaded video: its id and address on the video server, and its size in pixels. */
public class SosFileResultMessage {
    private final String id;
    private final String url;
    private final int width;
    private final int height;

    public SosFileResultMessage(String id, String url, int width, int height) {
        this.id = id;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
