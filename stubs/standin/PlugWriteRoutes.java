/*
 * Part of the library's server stand-in (PlugServer): writing. The cafe's writable menus (plug-write.json) and its
 * articles (POST /cafe/articles, pictures inline in base64; kept in PlugPopupRoutes' store of the cafe's articles);
 * a lounge's boards (its community's, from PlugBoardRoutes' data) and posts (read one, create, update; kept in
 * PlugBoardRoutes' store of the lounge's posts); the photo server (an upload key,
 * then each photo under it) and the SOS video server (a token, then each video under it; sos.url points the SOS
 * stand-in here). What is posted is kept: articles and posts in the data, uploaded files in memory (served back
 * from /uploads/files/{name}), so the lists, pages and searches show them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class PlugWriteRoutes {
    public static final String DATA = "plug-write.json";
    static final Set<String> KEYS = ConcurrentHashMap.newKeySet();
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    public static void routes() {
        if (System.getProperty("sos.url") == null) {
            System.setProperty("sos.url", PlugServer.url() + "/sos");
        }
        PlugServer.route("GET", "/cafe/menus/writable", call -> {
            JsonObject cafe = cafe(call);
            if (cafe == null) {
                return PlugPopupRoutes.noCafe(call);
            }
            JsonObject menus = new JsonObject();
            menus.add("menus", cafe.get("menus"));
            return PlugServer.Answer.json(menus);
        });
        PlugServer.route("POST", "/cafe/articles", PlugWriteRoutes::writeArticle);
        PlugServer.route("GET", "/lounges/([^/]+)/boards", call -> {
            JsonObject boards = new JsonObject();
            boards.add("data", boards(call.match.group(1)));
            return PlugServer.Answer.json(boards);
        });
        PlugServer.route("GET", "/lounges/([^/]+)/posts/(\\d+)", call -> {
            JsonObject post = post(call.match.group(1), Integer.parseInt(call.match.group(2)));
            if (post == null) {
                return PlugServer.Answer.error(404, "no post " + call.match.group(2));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", post);
            return PlugServer.Answer.json(answer);
        });
        PlugServer.route("POST", "/lounges/([^/]+)/boards/(\\d+)/posts", call -> writePost(call, null));
        PlugServer.route("PUT", "/lounges/([^/]+)/boards/(\\d+)/posts/(\\d+)", call -> writePost(call, call.match.group(3)));
        PlugServer.route("POST", "/uploads/photo-key", call -> {
            JsonObject key = new JsonObject();
            key.addProperty("key", newKey());
            return PlugServer.Answer.json(key);
        });
        PlugServer.route("POST", "/uploads/photos", call -> {
            if (!KEYS.contains(String.valueOf(call.query("key")))) {
                return PlugServer.Answer.error(401, "invalid upload key");
            }
            return stored(call.query("name"), call.body);
        });
        PlugServer.route("GET", "/uploads/files/([\\w.-]+)", call -> {
            byte[] file = FILES.get(call.match.group(1));
            return file == null ? PlugServer.Answer.error(404, "no file") : new PlugServer.Answer(200, "application/octet-stream", file);
        });
        PlugServer.route("POST", "/uploads/video-token", call -> {
            JsonObject token = new JsonObject();
            token.addProperty("version", "1");
            token.addProperty("token", newKey());
            JsonObject answer = new JsonObject();
            answer.add("data", token);
            return PlugServer.Answer.json(answer);
        });
        PlugServer.route("POST", "/sos/upload", call -> {
            if (!KEYS.contains(String.valueOf(call.query("token")))) {
                return PlugServer.Answer.error(401, "invalid token");
            }
            String id = UUID.randomUUID().toString();
            FILES.put(id + ".mp4", call.body);
            JsonObject video = new JsonObject();
            video.addProperty("id", id);
            video.addProperty("url", PlugServer.url() + "/uploads/files/" + id + ".mp4");
            return PlugServer.Answer.json(video);
        });
    }

    static String newKey() {
        String key = UUID.randomUUID().toString();
        KEYS.add(key);
        return key;
    }

    static JsonObject cafe(PlugServer.Call call) {
        JsonElement cafe = PlugServer.data(DATA).getAsJsonObject("cafes").get(String.valueOf(call.query("cafeId")));
        return cafe == null ? null : cafe.getAsJsonObject();
    }

    /** The boards of the lounge: those of its community (PlugBoardRoutes' data). */
    static JsonArray boards(String loungeId) {
        for (Map.Entry<String, JsonElement> community : PlugServer.data(PlugBoardRoutes.DATA).getAsJsonObject("communities").entrySet()) {
            if (community.getValue().getAsJsonObject().get("loungeId").getAsString().equals(loungeId)) {
                return community.getValue().getAsJsonObject().getAsJsonArray("boards");
            }
        }
        return new JsonArray();
    }

    /** A post of the lounge (PlugBoardRoutes' store); null when there is none. */
    public static JsonObject post(String loungeId, int postNo) {
        JsonArray posts = PlugBoardRoutes.posts(loungeId);
        for (JsonElement post : posts == null ? new JsonArray() : posts) {
            if (post.getAsJsonObject().get("postNo").getAsInt() == postNo) {
                return post.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps an uploaded picture; it must be an image. */
    static PlugServer.Answer stored(String name, byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            return PlugServer.Answer.error(415, "not an image: " + name);
        }
        String file = UUID.randomUUID() + "-" + name;
        FILES.put(file, bytes);
        JsonObject photo = new JsonObject();
        photo.addProperty("url", PlugServer.url() + "/uploads/files/" + file);
        photo.addProperty("width", image.getWidth());
        photo.addProperty("height", image.getHeight());
        return PlugServer.Answer.json(photo);
    }

    /** A cafe article: its menu must be one to write in, and it needs a subject; its pictures are kept. */
    static PlugServer.Answer writeArticle(PlugServer.Call call) throws IOException {
        JsonObject cafe = cafe(call);
        if (cafe == null) {
            return PlugPopupRoutes.noCafe(call);
        }
        JsonObject article = JsonParser.parseString(call.bodyText()).getAsJsonObject();
        boolean menu = false;
        for (JsonElement each : cafe.getAsJsonArray("menus")) {
            menu |= each.getAsJsonObject().get("menuId").equals(article.get("menuId"));
        }
        if (!menu) {
            return PlugServer.Answer.error(403, "cannot write in menu " + article.get("menuId"));
        }
        if (article.get("subject").getAsString().isEmpty()) {
            return PlugServer.Answer.error(400, "the subject is empty");
        }
        JsonArray images = new JsonArray();
        for (JsonElement image : article.remove("images").getAsJsonArray()) {
            String name = image.getAsJsonObject().get("name").getAsString();
            PlugServer.Answer stored = stored(name, Base64.getDecoder().decode(image.getAsJsonObject().get("data").getAsString()));
            if (stored.status != 200) {
                return stored;
            }
            images.add(JsonParser.parseString(new String(stored.body, java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject().get("url"));
        }
        article.add("images", images);
        JsonObject answer = new JsonObject();
        synchronized (PlugWriteRoutes.class) {
            int id = next("nextArticleId");
            article.addProperty("articleId", id);
            PlugPopupRoutes.cafe(call).getAsJsonArray("articles").add(article);
            answer.addProperty("articleId", id);
        }
        return PlugServer.Answer.json(answer);
    }

    /**
     * Creates (postNo null) or updates a post of the lounge: the board must exist, a title is needed and its photos
     * and videos must be uploaded. A new post takes the next number; an update keeps the writer, date and comments.
     */
    static PlugServer.Answer writePost(PlugServer.Call call, String postNo) {
        String loungeId = call.match.group(1);
        int boardNo = Integer.parseInt(call.match.group(2));
        JsonObject board = null;
        for (JsonElement each : boards(loungeId)) {
            board = each.getAsJsonObject().get("boardNo").getAsInt() == boardNo ? each.getAsJsonObject() : board;
        }
        if (board == null) {
            return PlugServer.Answer.error(404, "no board " + boardNo + " in lounge " + loungeId);
        }
        JsonObject post = JsonParser.parseString(call.bodyText()).getAsJsonObject();
        if (!post.has("title") || post.get("title").getAsString().isEmpty()) {
            return PlugServer.Answer.error(400, "the title is empty");
        }
        JsonObject content = post.getAsJsonObject("content");
        for (String media : new String[] {"photos", "videos"}) {
            for (JsonElement each : content != null && content.has(media) ? content.getAsJsonArray(media) : new JsonArray()) {
                if (!each.getAsJsonObject().get("imageUrl").getAsString().startsWith("http")) {
                    return PlugServer.Answer.error(400, "not uploaded: " + each.getAsJsonObject().get("imageUrl").getAsString());
                }
            }
        }
        JsonObject stored;
        synchronized (PlugWriteRoutes.class) {
            if (postNo != null) {
                stored = post(loungeId, Integer.parseInt(postNo));
                if (stored == null) {
                    return PlugServer.Answer.error(404, "no post " + postNo);
                }
            } else {
                stored = new JsonObject();
                stored.addProperty("postNo", next("nextPostNo"));
                stored.addProperty("writer", "member");
                stored.addProperty("createdAt", System.currentTimeMillis());
                stored.addProperty("commentCount", 0);
                PlugBoardRoutes.posts(loungeId).add(stored);
            }
            stored.addProperty("loungeNo", loungeId);
            stored.addProperty("boardNo", boardNo);
            stored.add("boardName", board.get("boardName"));
            stored.add("title", post.get("title"));
            stored.add("content", content);
        }
        JsonObject key = new JsonObject();
        key.add("loungeNo", stored.get("loungeNo"));
        key.add("boardNo", stored.get("boardNo"));
        key.add("postNo", stored.get("postNo"));
        JsonObject data = new JsonObject();
        data.add("postKey", key);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return PlugServer.Answer.json(answer);
    }

    static int next(String counter) {
        JsonObject data = PlugServer.data(DATA);
        int value = data.get(counter).getAsInt();
        data.addProperty(counter, value + 1);
        return value;
    }
}
