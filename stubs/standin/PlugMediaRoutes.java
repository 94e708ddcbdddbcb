/*
 * Part of the library's server stand-in (PlugServer): the all-photos / all-videos lists. The cafe's (cafeId
 * parameter): its menus' names (plug-media.json), and its articles' images or videos (PlugPopupRoutes' store), newest
 * first, a page of perPage after the attachment (lastArticleId, lastAttachId). A lounge's (club, the community of that
 * id): its posts' photos or videos (PlugBoardRoutes' store), newest first, 20 a page after the item mediaNo; a kind the
 * club lists as closed (plug-media.json) is refused.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class PlugMediaRoutes {
    static final String DATA = "plug-media.json";
    static final int CLUB_PAGE = 20;

    public static void routes() {
        PlugServer.route("GET", "/cafe/menus", call -> {
            JsonObject cafe = find("cafes", call.query("cafeId"));
            return cafe == null ? PlugPopupRoutes.noCafe(call) : PlugServer.Answer.json(cafe.get("menus"));
        });
        PlugServer.route("GET", "/cafe/media/(images|videos)", call -> {
            JsonObject cafe = PlugPopupRoutes.cafe(call);
            if (cafe == null) {
                return PlugPopupRoutes.noCafe(call);
            }
            JsonArray media = new JsonArray();
            JsonArray articles = cafe.getAsJsonArray("articles");
            for (int a = articles.size() - 1; a >= 0; a--) {
                JsonObject article = articles.get(a).getAsJsonObject();
                JsonArray kind = article.getAsJsonArray(call.match.group(1));
                for (int i = 0; kind != null && i < kind.size(); i++) {
                    JsonObject item = new JsonObject();
                    item.add("articleId", article.get("articleId"));
                    item.addProperty("attachId", i + 1);
                    item.add("url", kind.get(i));
                    item.add("blocked", article.get("blocked"));
                    media.add(item);
                }
            }
            int from = after(media, item -> item.get("articleId").getAsString().equals(call.query("lastArticleId"))
                    && item.get("attachId").getAsString().equals(call.query("lastAttachId")));
            JsonArray page = page(media, from, Integer.parseInt(call.query("perPage")));
            JsonObject last = page.isEmpty() ? null : page.get(page.size() - 1).getAsJsonObject();
            JsonObject metadata = new JsonObject();
            metadata.addProperty("isLast", from + page.size() >= media.size());
            metadata.addProperty("lastArticleId", last == null ? -1 : last.get("articleId").getAsInt());
            metadata.addProperty("lastAttachId", last == null ? -1 : last.get("attachId").getAsInt());
            JsonObject answer = new JsonObject();
            answer.add("mediaList", page);
            answer.add("metadata", metadata);
            return PlugServer.Answer.json(answer);
        });
        PlugServer.route("GET", "/clubs/(\\d+)/(photos|videos)", call -> {
            String kind = call.match.group(2);
            JsonObject club = find("clubs", call.match.group(1));
            if (club == null) {
                return PlugServer.Answer.error(404, "no club " + call.match.group(1));
            }
            if (club.has("closed") && club.getAsJsonArray("closed").toString().contains("\"" + kind + "\"")) {
                return PlugServer.Answer.error(403, "The " + kind + " of this lounge are closed.");
            }
            JsonArray media = new JsonArray();
            JsonArray posts = PlugBoardRoutes.posts(PlugServer.data(PlugBoardRoutes.DATA).getAsJsonObject("communities")
                    .getAsJsonObject(call.match.group(1)).get("loungeId").getAsString());
            for (int p = posts.size() - 1; p >= 0; p--) {
                JsonObject post = posts.get(p).getAsJsonObject();
                JsonArray list = post.getAsJsonObject("content").getAsJsonArray(kind);
                for (int i = 0; list != null && i < list.size(); i++) {
                    JsonObject detail = new JsonObject();
                    detail.add("postNo", post.get("postNo"));
                    detail.add("url", list.get(i).getAsJsonObject().get("imageUrl"));
                    detail.addProperty("width", 320);
                    detail.addProperty("height", 320);
                    JsonObject item = new JsonObject();
                    item.addProperty("mediaNo", String.valueOf(media.size() + 1));
                    item.add(kind.equals("photos") ? "postImage" : "postVideo", detail);
                    media.add(item);
                }
            }
            int from = after(media, item -> item.get("mediaNo").getAsString().equals(call.query("mediaNo")));
            JsonArray page = page(media, from, CLUB_PAGE);
            JsonObject paging = new JsonObject();
            if (from + page.size() < media.size()) {
                JsonObject next = new JsonObject();
                next.add("mediaNo", page.get(page.size() - 1).getAsJsonObject().get("mediaNo"));
                paging.add("next", next);
            }
            JsonObject answer = new JsonObject();
            answer.add("paging", paging);
            answer.add("data", page);
            return PlugServer.Answer.json(answer);
        });
    }

    static JsonObject find(String group, String id) {
        JsonElement found = PlugServer.data(DATA).getAsJsonObject(group).get(String.valueOf(id));
        return found == null ? null : found.getAsJsonObject();
    }

    /** The index after the item that matches, or 0 when none does (the first page). */
    static int after(JsonArray media, java.util.function.Predicate<JsonObject> match) {
        for (int i = 0; i < media.size(); i++) {
            if (match.test(media.get(i).getAsJsonObject())) {
                return i + 1;
            }
        }
        return 0;
    }

    static JsonArray page(JsonArray media, int from, int size) {
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(media.size(), from + size); i++) {
            page.add(media.get(i));
        }
        return page;
    }
}
