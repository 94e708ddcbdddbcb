/*
 * Stand-in for the community library's servers (the HTTP API that com.naver.plug calls; not to be had).
 * One small HTTP server on 127.0.0.1 (port 18720, or -Dplug.server.port; a free port when that one is
 * taken and none was asked for). start() points the library at it through the setting plug.api.url.
 *
 * Each part of the library's API is a class whose static void routes(), called by start(), adds its
 * routes with route(method, path regex, answer). A part keeps its
 * data in stubs/standin/plug-<part>.json, read once by data(name) and kept as the server's state
 * (answers may change it); "{server}" in a data file stands for this server's address.
 * GET /images/{w}x{h}/{rrggbb}.png answers a solid-colour PNG of that size, for the data's images.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class PlugServer {
    public static final int DEFAULT_PORT = 18720;
    static final Gson GSON = new Gson();

    /** One request: the route's groups of its path (match), its query and its body. */
    public static final class Call {
        public final Matcher match;
        public final Map<String, String> query;
        public final byte[] body;

        Call(HttpExchange exchange, Matcher match, byte[] body) {
            this.match = match;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            this.body = body;
        }

        public String query(String name) {
            return query.get(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** What a route answers: a status, a content type and the bytes. */
    public static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        public Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Answer json(Object value) {
            String text = value instanceof String ? (String) value : GSON.toJson(value);
            return new Answer(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Answer html(String page) {
            return new Answer(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        /** An error as the library reads it: {"errorMessage": ...}. */
        public static Answer error(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("errorMessage", message);
            return new Answer(status, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Route {
        Answer answer(Call call) throws Exception;
    }

    private static final List<Object[]> ROUTES = new CopyOnWriteArrayList<>();
    private static final Map<String, JsonObject> DATA = new HashMap<>();
    private static HttpServer server;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        Integer asked = Integer.getInteger("plug.server.port");
        try {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", asked != null ? asked : DEFAULT_PORT), 0);
            } catch (BindException e) {
                if (asked != null) {
                    throw e;
                }
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            }
        } catch (IOException e) {
            throw new IllegalStateException("plug server: " + e, e);
        }
        route("GET", "/images/(\\d+)x(\\d+)/([0-9a-fA-F]{6})\\.png", PlugServer::image);
        PlugPopupRoutes.routes();
        PlugBoardRoutes.routes();
        PlugMediaRoutes.routes();
        PlugWriteRoutes.routes();
        server.createContext("/", PlugServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "plug-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        if (System.getProperty("plug.api.url") == null) {
            System.setProperty("plug.api.url", url());
        }
    }

    public static String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void route(String method, String pathRegex, Route route) {
        ROUTES.add(new Object[] {method, Pattern.compile(pathRegex), route});
    }

    /** The data file stubs/standin/name, parsed once and kept as the server's state. */
    public static synchronized JsonObject data(String name) {
        return DATA.computeIfAbsent(name, n -> {
            try {
                String text = new String(Files.readAllBytes(Paths.get("stubs", "standin", n)), StandardCharsets.UTF_8);
                return JsonParser.parseString(text.replace("{server}", url())).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("plug server data " + n + ": " + e, e);
            }
        });
    }

    /** Forgets what the answers changed: the data files are read again (each test starts from them). */
    public static synchronized void reset() {
        DATA.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Answer answer = null;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String path = exchange.getRequestURI().getPath();
            for (Object[] route : ROUTES) {
                Matcher match = ((Pattern) route[1]).matcher(path);
                if (route[0].equals(exchange.getRequestMethod()) && match.matches()) {
                    answer = ((Route) route[2]).answer(new Call(exchange, match, body));
                    break;
                }
            }
            if (answer == null) {
                answer = Answer.error(404, "no such API: " + exchange.getRequestMethod() + " " + path);
            }
        } catch (Exception e) {
            answer = Answer.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static Answer image(Call call) throws IOException {
        BufferedImage image = new BufferedImage(Integer.parseInt(call.match.group(1)),
                Integer.parseInt(call.match.group(2)), BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Integer.parseInt(call.match.group(3), 16)).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Answer(200, "image/png", png.toByteArray());
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> values = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
