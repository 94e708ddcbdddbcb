package com.naver.plug.ui.article.individual;

/** A board's article list screen; the lists post its events. */
public class IndividualArticlesBoardFragmentView {
    /** Posted when a list has finished loading (with posts or with an error). */
    public static class LoadFinishedEvent {
    }
}
