/*
 * Part of the library's server stand-in (PlugServer): a community (lounge) with its boards, the posts of the
 * lounge or of one board, and post search (in one board with boardNo), from plug-boards.json. Lists come
 * newest first, PAGE_SIZE posts a page; the next page is asked for with the paging's "next" parameters
 * (postNo: the posts older than it). A lounge's posts, oldest first, are the one store of them that the media
 * lists read and writing adds to or updates.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.function.Predicate;

public final class PlugBoardRoutes {
    static final String DATA = "plug-boards.json";
    static final int PAGE_SIZE = 30;

    public static void routes() {
        PlugServer.route("GET", "/communities/(\\d+)", call -> {
            JsonElement community = PlugServer.data(DATA).getAsJsonObject("communities").get(call.match.group(1));
            return community == null ? PlugServer.Answer.error(404, "no community " + call.match.group(1))
                    : PlugServer.Answer.json(community);
        });
        PlugServer.route("GET", "/lounges/([^/]+)/posts", call -> page(call, call.match.group(1), post -> true));
        PlugServer.route("GET", "/lounges/([^/]+)/boards/(\\d+)/posts", call -> {
            int boardNo = Integer.parseInt(call.match.group(2));
            return page(call, call.match.group(1), post -> post.get("boardNo").getAsInt() == boardNo);
        });
        PlugServer.route("GET", "/v1.1/searchPosts", call -> {
            String query = call.query("query") == null ? "" : call.query("query").toLowerCase(Locale.ROOT);
            if (query.isEmpty()) {
                return PlugServer.Answer.error(400, "query is empty");
            }
            String boardNo = call.query("boardNo");
            return page(call, call.query("loungeId"), post -> (boardNo == null || post.get("boardNo").getAsString().equals(boardNo))
                    && (post.get("title").getAsString() + "\n" + post.getAsJsonObject("content").get("text").getAsString())
                    .toLowerCase(Locale.ROOT).contains(query));
        });
    }

    /** The page of the lounge's posts that match, newest first, after the post number "postNo" when given. */
    static PlugServer.Answer page(PlugServer.Call call, String loungeId, Predicate<JsonObject> matches) {
        JsonArray posts = posts(loungeId);
        if (posts == null) {
            return PlugServer.Answer.error(404, "no lounge " + loungeId);
        }
        int before = call.query("postNo") == null ? Integer.MAX_VALUE : Integer.parseInt(call.query("postNo"));
        JsonArray data = new JsonArray();
        boolean more = false;
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject post = posts.get(i).getAsJsonObject();
            if (post.get("postNo").getAsInt() >= before || !matches.test(post)) {
                continue;
            }
            if (data.size() == PAGE_SIZE) {
                more = true;
                break;
            }
            data.add(post);
        }
        JsonObject paging = new JsonObject();
        if (more) {
            JsonObject next = new JsonObject();
            next.addProperty("postNo", data.get(data.size() - 1).getAsJsonObject().get("postNo").getAsString());
            paging.add("next", next);
        }
        JsonObject page = new JsonObject();
        page.add("paging", paging);
        page.add("data", data);
        return PlugServer.Answer.json(page);
    }

    /** The lounge's posts, oldest first; null when there is no such lounge. */
    static JsonArray posts(String loungeId) {
        JsonElement lounge = PlugServer.data(DATA).getAsJsonObject("lounges").get(String.valueOf(loungeId));
        return lounge == null ? null : lounge.getAsJsonObject().getAsJsonArray("posts");
    }
}
