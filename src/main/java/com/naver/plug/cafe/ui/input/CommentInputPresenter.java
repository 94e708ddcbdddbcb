package com.naver.plug.cafe.ui.input;

/** The comment box under an article: what it sends and what the server answers. */
public class CommentInputPresenter {

    public static class Comment {
        /** -1 for a new comment. */
        public int id = -1;
        public int articleId;
    }

    public static class Result {
        public boolean success;
        /** The comment as the article page's script takes it (JSON). */
        public String returnValue;
    }

    /** A comment written or modified in the box, with the server's answer. */
    public static class InputResult {
        public Comment comment;
        public Result response;
    }

    /** Posted when a comment has been sent. */
    public static class CommentPostedEvent {
        public Comment comment;
        public Result result;
    }
}
