/*
 * Stand-in for the SDK's back end (the GraphQL server behind io.lorrerel.common.LorreRelGraphQLRequest, and the
 * REST paths of Apple sign-in on the same domain; not to be had). One small HTTP server on 127.0.0.1 (port 18080,
 * or -Dlorrerel.backend.port), the address the setting lorrerel_api_url names.
 *
 * POST /graphql answers each operation by its operationName from the variables and the server's own state:
 * members with their tokens (Authorization: Bearer), linkings, purchases, used coupons. The project,
 * its config, items per store, coupons, notices and status texts come from stubs/standin/lorrerel-backend.json;
 * the stores' public key is the one the billing stand-ins sign with (BillingStores.publicKey()).
 * A new member starts with the GDPR categories the data's "gdpr" lists as checked.
 * Where the server refuses, it answers errors[0] with a code (401 not signed in, 404 unknown project, 405
 * purchase already recorded, 411 maintenance at sign-in, 2007 unknown member) or with a state
 * {field: [message]} for bad input (coupon, item, linking or a member's last one, voided purchase).
 * The app status is normal, "maintenance" or "needupdate": -Dlorrerel.backend.status or setAppStatus(...).
 * GET /images/...-rrggbb.png answers a solid-colour PNG (the notices' images); GET /pages/name and the SDK's pages
 * (/terms, /privacy, /faq, /cs, /notice, /refund) a plain page.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class LorreRelBackend {
    public static final int DEFAULT_PORT = 18080;
    /** System property holding the app status: normal, maintenance or needupdate. */
    public static final String STATUS = "lorrerel.backend.status";
    /** Set once this JVM serves the port (from whichever class loader started it). */
    private static final String STARTED = "lorrerel.backend.started";

    private static final Pattern IMAGE = Pattern.compile("/images/.*([0-9a-fA-F]{6})\\.png");
    /** The SDK's own pages (LorreRel's web pages). */
    private static final Pattern SDK_PAGE = Pattern.compile("/(terms|privacy|faq|cs|notice|refund)");

    private static HttpServer server;
    private static JsonObject data;
    private static int next = 1;
    private static String lastMember;
    private static final Map<String, Member> MEMBERS = new LinkedHashMap<>();
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, Linking> LINKINGS = new LinkedHashMap<>();
    private static final Map<String, Purchase> PURCHASES = new LinkedHashMap<>();
    private static final Map<String, String> APPLE_REFRESH = new HashMap<>();
    private static final String APPLE_USER = "001" + Long.toHexString(System.nanoTime());

    static final class Member {
        String id, password, externalId, terms, privacy;
        Integer termsAt, privacyAt;
        boolean push = true, night = true, ad = true, deleted;
        JsonArray gdpr;
        final Set<String> coupons = new HashSet<>();
    }

    static final class Linking {
        String id, memberId, provider, username;
    }

    static final class Purchase {
        String id, memberId, orderId, itemId, currency, replacedBy;
        double price;
        boolean voided;
    }

    /** A refusal, answered as errors[0]. */
    static final class Refusal extends RuntimeException {
        final JsonObject error = new JsonObject();

        Refusal(int code, String message) {
            super(message);
            error.addProperty("message", message);
            error.addProperty("code", code);
        }

        Refusal(String field, String message) {
            super(message);
            error.addProperty("message", message);
            JsonObject state = new JsonObject();
            JsonArray messages = new JsonArray();
            messages.add(message);
            state.add(field, messages);
            error.add("state", state);
        }
    }

    private LorreRelBackend() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        int port = Integer.getInteger("lorrerel.backend.port", DEFAULT_PORT);
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            String text = new String(Files.readAllBytes(Paths.get("stubs", "standin", "lorrerel-backend.json")), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text.replace("{server}", "http://127.0.0.1:" + port)).getAsJsonObject();
        } catch (BindException e) {
            if (System.getProperty(STARTED) == null) {
                throw new IllegalStateException("LorreRelBackend: port " + port + " is taken by another program", e);
            }
            // another class loader of this JVM (a second Robolectric sandbox) serves the port already
            return;
        } catch (Exception e) {
            throw new IllegalStateException("LorreRelBackend: " + e, e);
        }
        server.createContext("/", LorreRelBackend::handle);
        server.start();
        System.setProperty(STARTED, url());
    }

    /** Sets the app status the server answers: "maintenance", "needupdate", or normal (null). */
    public static void setAppStatus(String status) {
        System.setProperty(STATUS, status == null ? "normal" : status);
    }

    /**
     * Records that the store refunded a purchase of the item by the member (its id; empty for the member who signed
     * in last), as the store reports it to the real server. Answers the voided purchase's id.
     */
    public static synchronized String addVoided(String memberId, String storeItemId) {
        Purchase purchase = new Purchase();
        purchase.id = "p" + next++;
        purchase.memberId = memberId == null || memberId.isEmpty() ? lastMember : raw(memberId);
        purchase.orderId = "GPA.voided-" + purchase.id;
        purchase.itemId = storeItemId;
        JsonObject item = item(storeItemId);
        purchase.currency = item != null ? item.get("currency").getAsString() : "KRW";
        purchase.price = item != null ? item.get("price").getAsDouble() : 0;
        purchase.voided = true;
        PURCHASES.put(purchase.id, purchase);
        return gid("Voided", purchase.id);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json";
        byte[] body;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Matcher image = IMAGE.matcher(path);
            if (path.equals("/graphql") && exchange.getRequestMethod().equals("POST")) {
                body = graphql(exchange).toString().getBytes(StandardCharsets.UTF_8);
            } else if (image.matches()) {
                type = "image/png";
                body = png(Integer.parseInt(image.group(1), 16));
            } else if (path.startsWith("/pages/") || path.equals("/v1/auth/apple/done") || SDK_PAGE.matcher(path).matches()) {
                type = "text/html; charset=utf-8";
                body = ("<html><body><h1>" + path.substring(path.lastIndexOf('/') + 1) + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/v1/auth/apple/authorize")) {
                // Apple's sign-in page: signs in this run's Apple user and goes back to the app's callback
                String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
                APPLE_REFRESH.put(refresh, APPLE_USER);
                // No sign-in page is shown, and the relay address ends in the reserved .invalid
                // domain. Sign in with Apple itself asks the user on its own page and gives a
                // relay address on Apple's domain.
                exchange.getResponseHeaders().set("Location", url() + "/v1/auth/apple/done?status=1&access_token=" + access
                        + "&refresh_token=" + refresh + "&id=" + APPLE_USER + "&email=" + APPLE_USER
                        + URLEncoder.encode("@privaterelay.invalid", StandardCharsets.UTF_8) + "&name=");
                status = 302;
                body = new byte[0];
            } else if (path.startsWith("/v1/auth/apple/")) {
                body = apple(path, query).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                type = "text/plain";
                body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            type = "text/plain";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject apple(String path, Map<String, String> query) {
        JsonObject answer = new JsonObject();
        if (!project().equals(query.get("projectid"))) {
            answer.addProperty("status", 0);
            answer.addProperty("message", "unknown project");
        } else if (path.equals("/v1/auth/apple/login")) {
            answer.addProperty("status", 1);
            answer.addProperty("url", url() + "/v1/auth/apple/authorize?projectid=" + project());
        } else if (path.equals("/v1/auth/apple/refresh") && APPLE_REFRESH.containsKey(query.get("refreshToken"))) {
            answer.addProperty("access_token", UUID.randomUUID().toString());
            answer.addProperty("token_type", "bearer");
        } else {
            answer.addProperty("message", "invalid refresh token");
        }
        return answer;
    }

    private static JsonObject graphql(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject vars = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        String operation = str(request, "operationName");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Member member = auth != null && auth.startsWith("Bearer ") ? MEMBERS.get(TOKENS.get(auth.substring(7))) : null;
        Context context = new Context(vars, member == null || member.deleted ? null : member,
                exchange.getRequestHeaders().getFirst("language"), exchange.getRequestHeaders().getFirst("versioncode"),
                exchange.getRemoteAddress().getAddress().getHostAddress());
        JsonObject answer = new JsonObject();
        try {
            for (String project : new String[] {"projectId", "project_id"}) {
                if (str(vars, project) != null && !str(vars, project).equals(project())) {
                    throw new Refusal(404, "unknown project " + str(vars, project));
                }
            }
            JsonObject result = new JsonObject();
            if ("CheckAppStatus".equals(operation)) {
                result.add("maintenanceApp", maintenance());
                result.add("updateApp", update(context));
            } else {
                result.add(root(operation), operate(operation, context));
            }
            answer.add("data", result);
        } catch (Refusal refusal) {
            JsonArray errors = new JsonArray();
            errors.add(refusal.error);
            answer.add("errors", errors);
        }
        return answer;
    }

    private static final class Context {
        final JsonObject vars;
        final Member member;
        final String language, versionCode, remoteIp;

        Context(JsonObject vars, Member member, String language, String versionCode, String remoteIp) {
            this.vars = vars;
            this.member = member;
            this.language = language;
            this.versionCode = versionCode;
            this.remoteIp = remoteIp;
        }

        String str(String name) {
            return LorreRelBackend.str(vars, name);
        }

        Member signedIn() {
            if (member == null) {
                throw new Refusal(401, "sign in first");
            }
            return member;
        }
    }

    /** The answer's root field of each operation. */
    private static String root(String operation) {
        switch (operation == null ? "" : operation) {
            case "CheckAppStatusUpdateUrl": return "updateApp";
            case "NoticeCount": case "NoticeType": return "noticeApp";
            case "LinkingByUser": case "Linkings": case "Voideds": case "InitializeV2":
                return Character.toLowerCase(operation.charAt(0)) + operation.substring(1);
            default: return operation;
        }
    }

    private static JsonElement operate(String operation, Context c) {
        switch (operation == null ? "" : operation) {
            case "InitializeV2": return initialize(c);
            case "CheckAppStatusUpdateUrl": return obj("UpdateApp", "url", "market://details?id=" + data.get("appId").getAsString());
            case "signInV2": return signIn(c);
            case "signOut": return signOut(c);
            case "setMember": return obj("SetMemberPayload", "member", memberJson(setMember(c)));
            case "createMember": return createMember(c);
            case "createMemberByThirdPartySDK": return createMemberByThirdPartySDK(c);
            case "deleteMember": return deleteMember(c);
            case "LinkingByUser": return linkingByUser(c);
            case "createLinking": return createLinking(c);
            case "deleteLinking": return deleteLinking(c);
            case "Linkings": return linkings(c);
            case "createPurchase":
            case "createPurchaseVoided":
            case "createPurchaseByThirdPartySDK": return createPurchase(c, operation);
            case "Voideds": return voideds(c);
            case "useCoupon": return useCoupon(c);
            case "NoticeCount":
            case "NoticeType": return notices(c);
            case "createAuthCode": return createAuthCode(c);
            default: throw new Refusal(400, "unknown operation " + operation);
        }
    }

    // ---------------------------------------------------------------- project and app status

    private static String status() {
        return System.getProperty(STATUS, "normal");
    }

    private static JsonObject maintenance() {
        if (!status().equals("maintenance")) {
            return null;
        }
        JsonObject texts = data.getAsJsonObject("maintenance").getAsJsonObject("message");
        JsonArray message = new JsonArray();
        for (String lang : texts.keySet()) {
            message.add(obj("Message", "default", message.size() == 0, "lang", lang, "value", texts.get(lang).getAsString()));
        }
        long now = System.currentTimeMillis() / 1000;
        return obj("MaintenanceApp", "store", appIds("Store"), "store_id", "google", "message", message,
                "url", data.getAsJsonObject("maintenance").get("url").getAsString(),
                "startedAt", String.valueOf(now - 3600), "endedAt", String.valueOf(now + 3600));
    }

    private static JsonObject update(Context c) {
        if (!status().equals("needupdate")) {
            return null;
        }
        JsonObject update = data.getAsJsonObject("update");
        int current;
        try {
            current = Integer.parseInt(c.versionCode);
        } catch (NumberFormatException e) {
            current = 0;
        }
        return obj("UpdateApp", "store_id", c.str("storeId") != null ? c.str("storeId") : "google",
                "version", update.get("version").getAsString(), "version_code", String.valueOf(current + 1),
                "is_force", update.get("is_force").getAsBoolean(), "project_id", obj("Project", "app_id", appIds("AppId")));
    }

    private static JsonObject appIds(String typename) {
        String app = data.get("appId").getAsString();
        return obj(typename, "google", app, "one", app, "galaxy", app);
    }

    private static JsonObject initialize(Context c) {
        JsonObject ncp = data.getAsJsonObject("ncp");
        JsonObject itemlist = obj("Itemlist");
        for (String store : new String[] {"google", "one", "galaxy"}) {
            JsonArray list = new JsonArray();
            for (JsonObject item : storeItems(store)) {
                if (!item.has("deleted")) list.add(obj("Item", "store_item_id", item.get("store_item_id").getAsString()));
            }
            itemlist.add(store, list);
        }
        JsonArray config = new JsonArray();
        JsonObject values = data.getAsJsonObject("config");
        for (String key : values.keySet()) {
            config.add(obj("Config", "key", key, "value", values.get(key).getAsString()));
        }
        return obj("Initialize", "platform", "android", "country", data.get("country").getAsString(),
                "language", c.language != null ? c.language : data.get("language").getAsString(),
                "remote_ip", c.remoteIp, "sendbox", data.get("sandbox").getAsBoolean(),
                "project", obj("Project", "app_id", appIds("AppId"), "public_key", obj("PublicKey", "google", BillingStores.publicKey(), "one", BillingStores.publicKey()),
                        "ncp", obj("Ncp", "objectstorage_access_key", ncp.get("accessKey").getAsString(),
                                "sens_push_service_id", ncp.get("sensPushServiceId").getAsString()),
                        "hash_key", null),
                "maintenance", maintenance(), "update", update(c), "itemlist", itemlist, "config", config);
    }

    // ---------------------------------------------------------------- members

    private static Member member(String id) {
        Member member = id == null ? null : MEMBERS.get(raw(id));
        if (member == null || member.deleted) {
            throw new Refusal(2007, "no such member " + id);
        }
        return member;
    }

    private static Member newMember(String password) {
        Member member = new Member();
        member.id = "m" + next++;
        member.password = password;
        member.gdpr = data.getAsJsonArray("gdpr").deepCopy();
        MEMBERS.put(member.id, member);
        return member;
    }

    private static JsonObject memberPayload(String typename, Member member) {
        return obj(typename, "member", obj("Member", "id", gid("Member", member.id)));
    }

    private static JsonObject createMember(Context c) {
        return memberPayload("CreateMemberPayload", newMember(c.str("password")));
    }

    private static JsonObject createMemberByThirdPartySDK(Context c) {
        if (c.str("id") == null || c.str("id").isEmpty()) {
            throw new Refusal("id", "the game's user id is required");
        }
        for (Member member : MEMBERS.values()) {
            if (!member.deleted && c.str("id").equals(member.externalId)) {
                return memberPayload("CreateMemberPayload", member);
            }
        }
        Member member = newMember(null);
        member.externalId = c.str("id");
        return memberPayload("CreateMemberPayload", member);
    }

    private static JsonObject signIn(Context c) {
        if (status().equals("maintenance")) {
            JsonObject maintenance = maintenance();
            JsonObject message = new JsonObject();
            JsonObject texts = data.getAsJsonObject("maintenance").getAsJsonObject("message");
            String lang = c.language != null && texts.has(c.language) ? c.language : texts.keySet().iterator().next();
            message.addProperty("localeMessage", texts.get(lang).getAsString());
            for (String key : new String[] {"url", "startedAt", "endedAt"}) {
                message.add(key, maintenance.get(key));
            }
            throw new Refusal(411, message.toString());
        }
        Member member = member(c.str("memberId"));
        String username = c.str("username");
        boolean linked = false;
        for (Linking linking : LINKINGS.values()) {
            linked |= linking.memberId.equals(member.id) && linking.username.equals(username);
        }
        if (!linked && !(username != null && username.equals(member.externalId))
                && !(member.password != null && member.password.equals(c.str("password")))) {
            throw new Refusal("password", "the member's credentials do not match");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, member.id);
        lastMember = member.id;
        return obj("SignInPayload", "token", token, "member", obj("Member", "push", member.push, "night", member.night,
                "ad", member.ad, "gdpr", obj("Gdpr", "checked_story_category_ids", member.gdpr)));
    }

    private static JsonObject signOut(Context c) {
        Member member = member(c.str("memberId"));
        TOKENS.values().removeIf(member.id::equals);
        return memberPayload("SignOutPayload", member);
    }

    private static JsonObject deleteMember(Context c) {
        Member member = member(c.str("id"));
        member.deleted = true;
        TOKENS.values().removeIf(member.id::equals);
        LINKINGS.values().removeIf(linking -> linking.memberId.equals(member.id));
        return memberPayload("DeleteMemberPayload", member);
    }

    private static Member setMember(Context c) {
        Member member = c.signedIn();
        JsonObject v = c.vars;
        long now = System.currentTimeMillis() / 1000;
        if (bool(v, "push") != null) member.push = bool(v, "push");
        if (bool(v, "night") != null) member.night = bool(v, "night");
        if (bool(v, "ad") != null) member.ad = bool(v, "ad");
        if (bool(v, "agree_termsofuse") != null) {
            member.terms = String.valueOf(bool(v, "agree_termsofuse"));
            member.termsAt = (int) now;
        }
        if (bool(v, "agree_privacypolicy") != null) {
            member.privacy = String.valueOf(bool(v, "agree_privacypolicy"));
            member.privacyAt = (int) now;
        }
        return member;
    }

    private static JsonObject memberJson(Member member) {
        return obj("Member", "id", gid("Member", member.id), "push", member.push, "night", member.night, "ad", member.ad,
                "agree", obj("Agree", "termsofuse", member.terms, "privacypolicy", member.privacy,
                        "termsofuseAt", member.termsAt, "privacypolicyAt", member.privacyAt));
    }

    // ---------------------------------------------------------------- linkings

    private static JsonObject linkingJson(Linking linking) {
        return obj("Linking", "id", gid("Linking", linking.id), "provider", linking.provider,
                "member_id", obj("Member", "id", gid("Member", linking.memberId)));
    }

    private static JsonObject linkingByUser(Context c) {
        for (Linking linking : LINKINGS.values()) {
            if (linking.provider.equals(c.str("provider")) && linking.username.equals(c.str("username"))) {
                return linkingJson(linking);
            }
        }
        return null;
    }

    private static JsonObject createLinking(Context c) {
        Member member = member(c.str("memberId"));
        if (c.str("password") == null || c.str("password").isEmpty()) {
            throw new Refusal("password", "the provider's token is required");
        }
        for (Linking linking : LINKINGS.values()) {
            if (linking.provider.equals(c.str("provider"))
                    && (linking.memberId.equals(member.id) || linking.username.equals(c.str("username")))) {
                throw new Refusal("provider", "already linked: " + linking.provider);
            }
        }
        Linking linking = new Linking();
        linking.id = "l" + next++;
        linking.memberId = member.id;
        linking.provider = c.str("provider");
        linking.username = c.str("username");
        LINKINGS.put(linking.id, linking);
        return obj("CreateLinkingPayload", "linking", linkingJson(linking));
    }

    private static JsonObject deleteLinking(Context c) {
        Member member = c.signedIn();
        Linking linking = LINKINGS.get(raw(c.str("id")));
        if (linking == null || !linking.memberId.equals(member.id)) {
            throw new Refusal("id", "not linked");
        }
        if (LINKINGS.values().stream().filter(other -> other.memberId.equals(member.id)).count() == 1) {
            throw new Refusal("id", "the member's last linking can't be deleted");
        }
        LINKINGS.remove(linking.id);
        return obj("DeleteLinkingPayload", "linking", linkingJson(linking));
    }

    private static JsonObject linkings(Context c) {
        Member member = c.signedIn();
        List<JsonElement> nodes = new ArrayList<>();
        for (Linking linking : LINKINGS.values()) {
            if (linking.memberId.equals(member.id)) {
                nodes.add(linkingJson(linking));
            }
        }
        return connection("LinkingConnection", nodes, c);
    }

    // ---------------------------------------------------------------- purchases and items

    private static JsonObject createPurchase(Context c, String operation) {
        Member member = c.signedIn();
        boolean thirdParty = operation.equals("createPurchaseByThirdPartySDK");
        String itemId = c.str(thirdParty ? "productId" : "itemId");
        String orderId = c.str(thirdParty ? "transactionId" : "orderId");
        if (item(itemId) == null) {
            throw new Refusal(thirdParty ? "productId" : "itemId", "no such item " + itemId);
        }
        Purchase voided = null;
        if (operation.equals("createPurchaseVoided")) {
            voided = PURCHASES.get(raw(c.str("voidedId")));
            if (voided == null || !voided.voided || voided.replacedBy != null || !voided.memberId.equals(member.id)) {
                throw new Refusal("voidedId", "no such voided purchase");
            }
        }
        for (Purchase purchase : PURCHASES.values()) {
            if (orderId != null && !orderId.isEmpty() && orderId.equals(purchase.orderId)) {
                throw new Refusal(405, "the purchase " + orderId + " was recorded already");
            }
        }
        Purchase purchase = new Purchase();
        purchase.id = "p" + next++;
        purchase.memberId = member.id;
        purchase.orderId = orderId;
        purchase.itemId = itemId;
        purchase.currency = c.str("currency");
        purchase.price = c.vars.get("price").getAsDouble();
        PURCHASES.put(purchase.id, purchase);
        if (voided != null) {
            voided.replacedBy = purchase.id;
        }
        return obj("CreatePurchasePayload", "purchase", obj("Purchase", "id", gid("Purchase", purchase.id)));
    }

    private static JsonObject voideds(Context c) {
        String memberId = c.str("memberId") != null ? raw(c.str("memberId")) : c.signedIn().id;
        List<JsonElement> nodes = new ArrayList<>();
        for (Purchase purchase : PURCHASES.values()) {
            if (purchase.voided && purchase.replacedBy == null && purchase.memberId.equals(memberId)) {
                JsonObject item = item(purchase.itemId);
                nodes.add(obj("Voided", "id", gid("Voided", purchase.id), "purchase_id", obj("Purchase",
                        "currency", purchase.currency, "price", purchase.price, "item_id", obj("Item",
                                "name", item != null ? item.get("name").getAsString() : purchase.itemId,
                                "store_item_id", purchase.itemId))));
            }
        }
        return connection("VoidedConnection", nodes, c);
    }

    private static JsonObject createAuthCode(Context c) {
        c.signedIn();
        if (item(c.str("productId")) == null) {
            throw new Refusal("productId", "no such item " + c.str("productId"));
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        return obj("CreateAuthCodePayload", "authcode", obj("AuthCode", "authcode", code));
    }

    private static List<JsonObject> storeItems(String store) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject stores = data.getAsJsonObject("items");
        for (String name : stores.keySet()) {
            if (store == null || store.equals(name)) {
                for (JsonElement item : stores.getAsJsonArray(name)) {
                    JsonObject copy = item.getAsJsonObject().deepCopy();
                    copy.addProperty("store", name);
                    items.add(copy);
                }
            }
        }
        return items;
    }

    private static JsonObject item(String storeItemId) {
        for (JsonObject item : storeItems(null)) {
            if (item.get("store_item_id").getAsString().equals(storeItemId) && !item.has("deleted")) {
                return item;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- coupons and notices

    private static JsonObject useCoupon(Context c) {
        Member member = c.signedIn();
        String number = c.str("number");
        JsonObject coupons = data.getAsJsonObject("coupons");
        if (number == null || !coupons.has(number)) {
            throw new Refusal("number", "invalid coupon number");
        }
        if (!member.coupons.add(number)) {
            throw new Refusal("number", "the coupon was used already");
        }
        return obj("UseCouponPayload", "message", coupons.get(number).getAsString());
    }

    private static JsonObject notices(Context c) {
        String type = c.str("type");
        JsonArray edges = new JsonArray();
        for (JsonElement notice : data.getAsJsonArray("notices")) {
            JsonObject n = notice.getAsJsonObject();
            if (type == null || type.equals(n.get("type").getAsString())) {
                JsonArray images = new JsonArray();
                for (JsonElement image : n.getAsJsonArray("image")) {
                    JsonObject copy = image.getAsJsonObject().deepCopy();
                    copy.addProperty("__typename", "Image");
                    images.add(copy);
                }
                edges.add(obj("NoticeEdge", "node", obj("Notice", "url", n.get("url"), "scheme", n.get("scheme"), "image", images)));
            }
        }
        return obj("NoticeApp", "totalCount", edges.size(), "baseUrl", url(), "edges", edges);
    }

    // ---------------------------------------------------------------- JSON and HTTP helpers

    private static JsonObject connection(String typename, List<JsonElement> nodes, Context c) {
        int offset = c.vars.has("offset") && !c.vars.get("offset").isJsonNull() ? c.vars.get("offset").getAsInt() : 0;
        int perPage = c.vars.has("per_page") && !c.vars.get("per_page").isJsonNull() ? c.vars.get("per_page").getAsInt() : nodes.size();
        JsonArray edges = new JsonArray();
        for (int i = offset; i < nodes.size() && i < offset + perPage; i++) {
            edges.add(obj("Edge", "node", nodes.get(i)));
        }
        return obj(typename, "edges", edges);
    }

    /** An object of the type with the given key/value pairs. */
    static JsonObject obj(String typename, Object... pairs) {
        JsonObject object = new JsonObject();
        object.addProperty("__typename", typename);
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value == null ? JsonNull.INSTANCE : value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value)
                    : value instanceof Boolean ? new JsonPrimitive((Boolean) value) : new JsonPrimitive(value.toString()));
        }
        return object;
    }

    static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static Boolean bool(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsBoolean();
    }

    private static String project() {
        return data.get("projectId").getAsString();
    }

    private static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A global id: base64 of "Type:id", as LorreRelUtils.getGraphQLId reads it. */
    static String gid(String type, String id) {
        return Base64.getEncoder().encodeToString((type + ":" + id).getBytes(StandardCharsets.UTF_8));
    }

    /** The server's own id of a global id (or of an id given as it is). */
    static String raw(String id) {
        try {
            String decoded = new String(Base64.getDecoder().decode(id), StandardCharsets.UTF_8);
            return decoded.matches("[A-Za-z]+:[a-z]\\d+") ? decoded.substring(decoded.indexOf(':') + 1) : id;
        } catch (IllegalArgumentException e) {
            return id;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
