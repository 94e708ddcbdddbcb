package com.naver.plug.cafe.api;

import com.naver.plug.cafe.model.Menu;
import com.naver.plug.core.api.Response;

import java.util.List;

/** The answers of the cafe's API, as the servers send them in JSON. */
public class Responses {

    /** The cafe's notice popups. */
    public static class PopupInfo extends Response {
        public List<Item> data;

        public static class Item {
            public int id;
            /** Whether the popup offers "don't show again". */
            public boolean stopOption;
            public Details details;
        }

        /** What an image ("imageUrl" and an action), text ("title", "content", "theme") or web ("articleId") popup shows. */
        public static class Details {
            String imageUrl;
            String actionType;
            String actionValue;
            String title;
            String content;
            String theme;
            int articleId;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getActionType() {
                return actionType;
            }

            public String getActionValue() {
                return actionValue;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getTheme() {
                return theme;
            }

            public int getArticleId() {
                return articleId;
            }
        }
    }

    /** A page of an article (post) list. */
    public static class ArticleListResponse extends Response {
    }

    public static class CafeInfo extends Response {
        /** The cafe's address on the web: cafe.naver.com/{cafeUrl}. */
        public String cafeUrl;
    }

    /** The menus of the cafe a member can write in. */
    public static class WriteMenusResponse extends Response {
        public List<Menu> menus;
    }

    /** A written article: its id. */
    public static class ArticleWriteResponse extends Response {
        public int articleId;
    }

    /** The cafe's menus; metadata names its all-photos and all-videos menus. */
    public static class MenusResponse extends Response {
        public Metadata metadata;

        public static class Metadata {
            public String allPhotos;
            public String allVideos;
        }
    }
}
