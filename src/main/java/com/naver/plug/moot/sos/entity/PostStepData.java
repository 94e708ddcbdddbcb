package com.naver.plug.moot.sos.entity;

import com.naver.plug.moot.model.Post.Post;

/** A step of publishing a post: the post it works on. */
public class PostStepData extends StepBaseData {
    private final Post post;

    public PostStepData(int index, Step phase, Post post) {
        super(index, phase);
        this.post = post;
    }

    public Post getPost() {
        return post;
    }
}
