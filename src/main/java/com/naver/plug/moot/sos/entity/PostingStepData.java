package com.naver.plug.moot.sos.entity;

import com.naver.plug.moot.model.Post.Post;

/** The last step of a post: creating or updating it on the server; posted tells an update from a creation. */
public class PostingStepData extends PostStepData {
    private boolean posted;

    public PostingStepData(int index, Post post) {
        super(index, Step.API_CALL, post);
    }

    public boolean isPosted() {
        return posted;
    }

    public void setPosted(boolean posted) {
        this.posted = posted;
    }
}
