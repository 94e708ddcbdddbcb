/*
 * Gives callers the article detail presenter for a web popup, built by ArticleWebPresenter.
 */
package com.naver.plug.ui;

import com.naver.plug.ui.article.detail.cafe.ArticleDetailPresenter;
import com.naver.plug.ui.popup.ArticleWebPresenter;
import com.naver.plug.ui.popup.WebPopupFragment;

public class ArticlePresenterFactory {
    public static ArticleDetailPresenter create(WebPopupFragment popup) {
        return ArticleWebPresenter.create(popup);
    }
}
