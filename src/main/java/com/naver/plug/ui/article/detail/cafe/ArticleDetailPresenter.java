package com.naver.plug.ui.article.detail.cafe;

import com.naver.plug.cafe.ui.input.CommentInputPresenter;

/** Drives an article's detail view through its fragment's lifecycle. */
public interface ArticleDetailPresenter {
    void onViewCreated();

    void onResume();

    void onPause();

    void onDestroy();

    void onCommentInput(CommentInputPresenter.InputResult input);

    void onExtraEvent();

    void onSecondaryEvent();

    void onTertiaryEvent();
}
