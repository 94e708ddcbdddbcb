package com.naver.plug.cafe.api.response;

import com.naver.plug.core.api.Response;

/** A page of the cafe's articles (the media model names it as the type of an article request). */
public class ArticleListResponse extends Response {
}
