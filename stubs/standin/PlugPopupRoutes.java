/*
 * Part of the library's server stand-in (PlugServer): the cafe's info, its notice popups and its article
 * pages, from plug-popups.json. Every request names its cafe with the cafeId parameter. The cafe's articles, oldest
 * first, are the one store of them that the media lists read and writing adds to.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class PlugPopupRoutes {
    static final String DATA = "plug-popups.json";

    public static void routes() {
        PlugServer.route("GET", "/cafe/info", call -> {
            JsonObject cafe = cafe(call);
            return cafe == null ? noCafe(call) : PlugServer.Answer.json(cafe.get("info"));
        });
        PlugServer.route("GET", "/cafe/popups", call -> {
            JsonObject cafe = cafe(call);
            if (cafe == null) {
                return noCafe(call);
            }
            JsonObject popups = new JsonObject();
            popups.add("data", cafe.get("popups"));
            return PlugServer.Answer.json(popups);
        });
        PlugServer.route("GET", "/cafe/articles/(\\d+)", call -> {
            JsonObject cafe = cafe(call);
            if (cafe == null) {
                return noCafe(call);
            }
            for (JsonElement article : cafe.getAsJsonArray("articles")) {
                if (article.getAsJsonObject().get("articleId").getAsString().equals(call.match.group(1))) {
                    return PlugServer.Answer.html(page(article.getAsJsonObject()));
                }
            }
            return PlugServer.Answer.error(404, "no article " + call.match.group(1));
        });
    }

    static JsonObject cafe(PlugServer.Call call) {
        JsonElement cafe = PlugServer.data(DATA).getAsJsonObject("cafes").get(String.valueOf(call.query("cafeId")));
        return cafe == null ? null : cafe.getAsJsonObject();
    }

    static PlugServer.Answer noCafe(PlugServer.Call call) {
        return PlugServer.Answer.error(404, "no cafe " + call.query("cafeId"));
    }

    /** The article's page: its subject, its text and its links. */
    static String page(JsonObject article) {
        StringBuilder page = new StringBuilder("<html><head><title>").append(escape(article.get("subject").getAsString()))
                .append("</title></head><body><h1>").append(escape(article.get("subject").getAsString()))
                .append("</h1><p>").append(escape(article.get("content").getAsString())).append("</p>");
        for (JsonElement link : article.has("links") ? article.getAsJsonArray("links") : new JsonArray()) {
            String href = escape(link.getAsString());
            page.append("<p><a href=\"").append(href).append("\">").append(href).append("</a></p>");
        }
        return page.append("</body></html>").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
