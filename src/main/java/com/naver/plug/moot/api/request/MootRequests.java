/*
 * Each factory method builds a core Request with its path, response type and any parameters or
 * JSON body. send() then wraps it in a MootApiRequest, whose constructor executes it at once. The
 * returned object serves only to cancel the delivery of the outcome.
 */
package com.naver.plug.moot.api.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.Paging;
import com.naver.plug.moot.model.Post.Post;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The lounge (moot) API's requests, each sent as soon as it is made (RequestHelper.getBaseUrl() + path):
 * posts of a lounge or board and post search (paged by the "next" parameters of the last page), a club's
 * photos or videos (/clubs/{clubId}/photos|videos), writing a post (/lounges/{lounge}/boards/{board}/posts)
 * and the keys of photo and video uploads.
 */
public class MootRequests {
    private static final Gson GSON = new Gson();

    /**
     * path and params come from the caller; params go into the query in the map's order, for
     * instance a paging's next parameters.
     */
    public static MootApiRequest<MootResponses.MootBoardPostsResponse> getPosts(String path, Map<String, String> params,
            Response.Listener<MootResponses.MootBoardPostsResponse> listener, MootErrorListener errorListener) {
        return send(Request.<MootResponses.MootBoardPostsResponse>get(path, MootResponses.MootBoardPostsResponse.class)
                .params(params), listener, errorListener);
    }

    /** The lounge's posts that match query. */
    public static MootApiRequest<MootResponses.MootBoardPostsResponse> searchPosts(String path, String query,
            Map<String, String> params, Response.Listener<MootResponses.MootBoardPostsResponse> listener,
            MootErrorListener errorListener) {
        // The query order is loungeId (from the current lounge in SdkContext), then query, then
        // params: params {"cursor":"c1"} with query "cat" give ?loungeId=<id>&query=cat&cursor=c1,
        // and an entry named query in params replaces the text but keeps its place.
        return send(Request.<MootResponses.MootBoardPostsResponse>get(path, MootResponses.MootBoardPostsResponse.class)
                .param("loungeId", SdkContext.getLounge().getLoungeId()).param("query", query).params(params),
                listener, errorListener);
    }

    public static MootApiRequest<MootResponses.MootMediaResponse> fetchFirstPage(int clubId, String path,
            Response.Listener<MootResponses.MootMediaResponse> listener, MootErrorListener errorListener) {
        // path is appended to the club's address, so "/photos" for club 12 asks for
        // /clubs/12/photos; with no parameters the server returns its first page.
        return send(Request.<MootResponses.MootMediaResponse>get("/clubs/" + clubId + path,
                MootResponses.MootMediaResponse.class), listener, errorListener);
    }

    public static MootApiRequest<MootResponses.MootMediaResponse> fetchNextPage(int clubId, String path, Paging paging,
            Response.Listener<MootResponses.MootMediaResponse> listener, MootErrorListener errorListener) {
        // The paging's next parameters must be non-null: after Paging.reset() they are null and
        // params() throws NullPointerException, while after initNext() the empty map asks for the
        // first page again.
        return send(Request.<MootResponses.MootMediaResponse>get("/clubs/" + clubId + path,
                MootResponses.MootMediaResponse.class).params(paging.getNextPageParams()), listener, errorListener);
    }

    /** The boards of the lounge. */
    public static MootApiRequest<MootResponses.MootBoards> getBoards(String loungeId,
            Response.Listener<MootResponses.MootBoards> listener, MootErrorListener errorListener) {
        return send(Request.<MootResponses.MootBoards>get("/lounges/" + loungeId + "/boards", MootResponses.MootBoards.class),
                listener, errorListener);
    }

    /** One post of the lounge. */
    public static MootApiRequest<MootResponses.MootBoardPostResponse> getPost(String loungeId, int postNo,
            Response.Listener<MootResponses.MootBoardPostResponse> listener, MootErrorListener errorListener) {
        return send(Request.<MootResponses.MootBoardPostResponse>get("/lounges/" + loungeId + "/posts/" + postNo,
                MootResponses.MootBoardPostResponse.class), listener, errorListener);
    }

    public static MootApiRequest<MootResponses.MootPostingResult> createPost(String loungeNo, int boardNo, Post post,
            Response.Listener<MootResponses.MootPostingResult> listener, MootErrorListener errorListener) {
        // The post goes as a JSON body built by json(); the answer's postKey tells where it was
        // written.
        return send(Request.<MootResponses.MootPostingResult>post("/lounges/" + loungeNo + "/boards/" + boardNo + "/posts",
                MootResponses.MootPostingResult.class).body("application/json", json(post)), listener, errorListener);
    }

    public static MootApiRequest<MootResponses.MootPostingResult> updatePost(String loungeNo, int boardNo, int postNo,
            Post post, Response.Listener<MootResponses.MootPostingResult> listener, MootErrorListener errorListener) {
        // Request has no factory for PUT, so the constructor is called with the method name; the
        // body is the same JSON that createPost sends.
        return send(new Request<MootResponses.MootPostingResult>("PUT", "/lounges/" + loungeNo + "/boards/" + boardNo
                + "/posts/" + postNo, MootResponses.MootPostingResult.class).body("application/json", json(post)),
                listener, errorListener);
    }

    public static MootApiRequest<MootResponses.MootPhotoUploadKeyResponse> requestPhotoUploadKey(
            Response.Listener<MootResponses.MootPhotoUploadKeyResponse> listener, MootErrorListener errorListener) {
        // Sent with no body, so send() writes nothing after the headers.
        return send(Request.<MootResponses.MootPhotoUploadKeyResponse>post("/uploads/photo-key",
                MootResponses.MootPhotoUploadKeyResponse.class), listener, errorListener);
    }

    public static MootApiRequest<MootResponses.MootVideoToken> requestVideoToken(
            Response.Listener<MootResponses.MootVideoToken> listener, MootErrorListener errorListener) {
        return send(Request.<MootResponses.MootVideoToken>post("/uploads/video-token",
                MootResponses.MootVideoToken.class), listener, errorListener);
    }

    /**
     * Sending happens inside the MootApiRequest constructor, so the request is already running
     * when this returns.
     */
    private static <T extends com.naver.plug.core.api.Response> MootApiRequest<T> send(Request<T> request,
            Response.Listener<T> listener, MootErrorListener errorListener) {
        return new MootApiRequest<>(request, listener, errorListener);
    }

    private static byte[] json(Post post) {
        // Gson writes the Post's fields, private ones included, and the text is encoded as UTF-8
        // bytes.
        return GSON.toJson(post).getBytes(StandardCharsets.UTF_8);
    }
}
