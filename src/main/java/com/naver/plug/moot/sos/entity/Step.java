package com.naver.plug.moot.sos.entity;

/** The steps of publishing a post, and the two ends a step can reach besides the next step. */
public enum Step {
    PHOTO_UPLOAD, VIDEO_UPLOAD, API_CALL, CANCEL, DONE
}
