package com.naver.plug.cafe.api.upload;

import com.naver.plug.core.api.Response;

/** The photo server's answer to an upload: where the photo now is, and its size in pixels. */
public class PhotoUploadResponse extends Response {
    public String url;
    public int width;
    public int height;
}
