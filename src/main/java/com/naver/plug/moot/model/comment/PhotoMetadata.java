package com.naver.plug.moot.model.comment;

/** The size of an uploaded photo or video. */
public class PhotoMetadata {
    public final int width;
    public final int height;

    public PhotoMetadata(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
