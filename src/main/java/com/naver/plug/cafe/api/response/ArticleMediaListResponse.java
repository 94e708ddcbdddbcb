package com.naver.plug.cafe.api.response;

import com.naver.plug.core.api.Response;

import java.util.List;

/** One page of the cafe's images or videos, newest first. */
public class ArticleMediaListResponse extends Response {
    List<ArticleMedia> mediaList;
    public Metadata metadata;

    /** Where the page ends: the next page starts after this article's attachment. */
    public static class Metadata {
        public boolean isLast;
        public int lastArticleId;
        public int lastAttachId;
    }

    public List<ArticleMedia> getMediaList() {
        return mediaList;
    }
}
