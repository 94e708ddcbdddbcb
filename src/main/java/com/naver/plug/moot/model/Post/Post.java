package com.naver.plug.moot.model.Post;

import com.naver.plug.moot.model.comment.PhotoMetadata;

import java.util.List;

/** A post of a lounge board, as the server sends it and as it is written. */
public class Post {
    private String loungeNo;
    private int boardNo;
    private int postNo;
    private String boardName;
    private String title;
    private String writer;
    private long createdAt;
    private int commentCount;
    private Content content;

    public String getLoungeNo() {
        return loungeNo;
    }

    public void setLoungeNo(String loungeNo) {
        this.loungeNo = loungeNo;
    }

    public int getBoardNo() {
        return boardNo;
    }

    public void setBoardNo(int boardNo) {
        this.boardNo = boardNo;
    }

    public int getPostNo() {
        return postNo;
    }

    public void setPostNo(int postNo) {
        this.postNo = postNo;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWriter() {
        return writer;
    }

    /** When the post was written, in milliseconds since the epoch. */
    public long getCreatedAt() {
        return createdAt;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /** What the post holds: its text, photos and videos. */
    public static class Content {
        public String text;
        public List<Photo> photos;
        public List<Video> videos;

        /** A photo: a local file while new (not uploaded), the server's address once uploaded. */
        public static class Photo {
            String imageUrl;
            PhotoMetadata metadata;

            public Photo(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public boolean isNew() {
                return imageUrl != null && !imageUrl.startsWith("http");
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setMetadata(PhotoMetadata metadata) {
                this.metadata = metadata;
            }
        }

        /** A video: a local file while new, then its id and thumbnail from the video upload. */
        public static class Video extends Photo {
            String videoId;

            public Video(String imageUrl) {
                super(imageUrl);
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }
        }
    }
}
