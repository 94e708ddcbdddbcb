package com.naver.plug.moot.sos.entity;

import com.naver.plug.moot.model.Post.Post;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The photo upload step of a post: its photos, by their place in the post ("0", "1", ...). */
public class PhotoStepData extends PostStepData {
    private final Map<String, Post.Content.Photo> photos = new LinkedHashMap<>();

    public PhotoStepData(int index, Post post) {
        super(index, Step.PHOTO_UPLOAD, post);
        List<Post.Content.Photo> list = post.getContent() == null ? null : post.getContent().photos;
        for (int i = 0; list != null && i < list.size(); i++) {
            photos.put(String.valueOf(i), list.get(i));
        }
    }

    public Map<String, Post.Content.Photo> getPhotos() {
        return photos;
    }
}
