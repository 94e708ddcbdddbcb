package com.naver.plug.cafe.ui.article.delete;

/** Posted when an article (a post) has been deleted. */
public class ArticleDeletedEvent {
    public final int articleId;

    public ArticleDeletedEvent(int articleId) {
        this.articleId = articleId;
    }
}
