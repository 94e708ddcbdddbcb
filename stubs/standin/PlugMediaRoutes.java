/*
 * Part of the library's server stand-in (PlugServer): the all-photos / all-videos lists, from plug-media.json.
 * The cafe's (cafeId parameter): its menus' names, and its articles' images or videos, newest first, a page of
 * perPage after the attachment (lastArticleId, lastAttachId). A lounge's (club): its posts' photos or videos, 20 a
 * page after the item mediaNo; a kind the club lists as closed is refused.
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
            JsonObject cafe = find("cafes", call.query("cafeId"));
            if (cafe == null) {
                return PlugPopupRoutes.noCafe(call);
            }
            JsonArray media = new JsonArray();
            for (JsonElement article : cafe.getAsJsonArray("articles")) {
                JsonArray kind = article.getAsJsonObject().getAsJsonArray(call.match.group(1));
                for (int i = 0; kind != null && i < kind.size(); i++) {
                    JsonObject item = new JsonObject();
                    item.add("articleId", article.getAsJsonObject().get("articleId"));
                    item.addProperty("attachId", i + 1);
                    item.addProperty("url", image(kind.get(i)));
                    item.add("blocked", article.getAsJsonObject().get("blocked"));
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
            for (JsonElement post : club.getAsJsonArray("posts")) {
                JsonArray list = post.getAsJsonObject().getAsJsonArray(kind);
                for (int i = 0; list != null && i < list.size(); i++) {
                    JsonObject detail = new JsonObject();
                    detail.add("postNo", post.getAsJsonObject().get("postNo"));
                    detail.addProperty("url", image(list.get(i)));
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

    static String image(JsonElement colour) {
        return PlugServer.url() + "/images/320x320/" + colour.getAsString() + ".png";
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
