package com.naver.plug.cafe.api.requests;

import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;

import java.util.Map;

public class ArticleRequests {

    /** Posted when an article has changed. */
    public static class ArticleUpdatedEvent {
        public int articleId;

        public ArticleUpdatedEvent(int articleId) {
            this.articleId = articleId;
        }
    }

    /** The article's page (HTML), shown in a WebView. */
    public static Request<Response> getArticle(int articleId, Map<String, String> requestParam) {
        return Request.<Response>get("/cafe/articles/" + articleId, Response.class).params(requestParam);
    }
}
