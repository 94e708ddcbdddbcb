package com.naver.plug.moot.api.response;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.core.api.Response;
import com.naver.plug.moot.model.Paging;
import com.naver.plug.moot.model.Post.Post;
import com.naver.plug.moot.model.lounge.Board;

import java.util.List;

/** The answers of the lounge (moot) API, as the servers send them in JSON. */
public class MootResponses {

    /** The community (lounge) with its boards. */
    public static class MootCommunityInfo extends Response {
        public String loungeId;
        List<Board> boards;

        public boolean checkBoardsValidation() {
            return boards != null;
        }

        public List<Board> getBoards() {
            return boards;
        }
    }

    public static class MootBoards extends Response {
        public List<Board> data;
    }

    public static class MootBoardPostResponse extends Response {
        public Post data;
    }

    /** One page of a board's posts or of a search. */
    public static class MootBoardPostsResponse extends Responses.ArticleListResponse {
        public Paging paging;
        public List<Post> data;
    }

    /** One page of a lounge's photos or videos. */
    public static class MootMediaResponse extends Response {
        public Paging paging;
        public List<Data> data;

        public static class Data {
            public Media postImage;
            public Media postVideo;

            public boolean isPhotoItem() {
                return postImage != null;
            }

            public boolean isVideoItem() {
                return postVideo != null;
            }
        }

        /** A photo or video of a post. */
        public static class Media {
            public int postNo;
            public String url;
            public int width;
            public int height;
        }
    }

    public static class MootPostingResult extends Response {
        public Data data;

        public static class Data {
            PostKey postKey;

            public PostKey getPostKey() {
                return postKey;
            }
        }

        /** Where the written post stands. */
        public static class PostKey {
            String loungeNo;
            int boardNo;
            int postNo;

            public String getLoungeNo() {
                return loungeNo;
            }

            public int getBoardNo() {
                return boardNo;
            }

            public int getPostNo() {
                return postNo;
            }
        }
    }

    /** The key a photo upload is made with. */
    public static class MootPhotoUploadKeyResponse extends Response {
        public String key;
    }

    public static class MootVideoToken extends Response {
        public Data data;

        public static class Data {
            String version;
            String token;

            public String getVersion() {
                return version;
            }

            public String getToken() {
                return token;
            }
        }
    }
}
