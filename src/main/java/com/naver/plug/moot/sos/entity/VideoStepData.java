package com.naver.plug.moot.sos.entity;

import com.naver.plug.moot.model.Post.Post;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The video upload step of a post: its videos, by their place in the post, and the user who uploads them. */
public class VideoStepData extends PostStepData {
    private final Map<String, Post.Content.Video> videos = new LinkedHashMap<>();
    private final String userId;

    public VideoStepData(int index, Post post, String userId) {
        super(index, Step.VIDEO_UPLOAD, post);
        this.userId = userId;
        List<Post.Content.Video> list = post.getContent() == null ? null : post.getContent().videos;
        for (int i = 0; list != null && i < list.size(); i++) {
            videos.put(String.valueOf(i), list.get(i));
        }
    }

    public Map<String, Post.Content.Video> getVideos() {
        return videos;
    }

    public String getUserId() {
        return userId;
    }
}
