/*
 * Stand-in for the ad SDK's servers (com.prilatec.sdk): the ad configuration server (ms.php), the
 * collect endpoints (app_collect.php: the ad event log and the device profile) and the Atom video
 * tracking (imp_v). HTTPS on 127.0.0.1, as the code only speaks HTTPS: the certificate is made by
 * the JDK's keytool at start, and this JVM's HTTPS connections are set to trust it.
 * ms.php answers, per area_idx, the zone the data file (stubs/standin/adserver.json, or the system
 * property standin.adserver.data) holds, or {"command":"noads"}; the collect and tracking endpoints
 * keep what they receive, read back with received(path).
 * Port 18470, or the system property standin.adserver.port. start() points the code's URLs here
 * through its setting, the system property com.prilatec.sdk.server (com.prilatec.sdk.defined.ApiUrl),
 * unless that is set already: https://127.0.0.1:PORT/<the URL's host and path>.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

public class AdServer {
    public static final String SETTING = "com.prilatec.sdk.server";
    private static final char[] PASSWORD = "standin".toCharArray();
    private static HttpsServer server;
    private static JSONObject zones;
    private static final Map<String, List<String>> received = new HashMap<>();

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        zones = new JSONObject(new String(Files.readAllBytes(Paths.get(
                System.getProperty("standin.adserver.data", "stubs/standin/adserver.json"))), StandardCharsets.UTF_8))
                .getJSONObject("zones");
        int port = Integer.getInteger("standin.adserver.port", 18470);
        SSLContext ssl = ssl();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (java.net.BindException e) {
            // another run holds the port: any free one serves, the setting below names it
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            port = server.getAddress().getPort();
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "AdServer");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", AdServer::handle);
        server.start();
        if (System.getProperty(SETTING) == null) {
            System.setProperty(SETTING, "https://127.0.0.1:" + port);
        }
    }

    /** What the endpoint (the URL's host and path, e.g. "collector.example/app_collect.php") received, oldest first. */
    public static synchronized List<String> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    private static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String query = exchange.getRequestURI().getRawQuery();
            String answer = "";
            if (path.endsWith("/ms.php")) {
                String zone = parameter(query, "area_idx");
                answer = zones.has(zone) ? zones.getJSONObject(zone).toString() : "{\"command\":\"noads\"}";
            } else {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                synchronized (AdServer.class) {
                    received.computeIfAbsent(path, k -> new ArrayList<>())
                            .add(body.size() > 0 ? body.toString("UTF-8") : URLDecoder.decode(query, "UTF-8"));
                }
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private static String parameter(String query, String name) throws Exception {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }

    /** A key and a self-signed certificate for 127.0.0.1 from keytool, trusted by this JVM's HTTPS connections. */
    private static SSLContext ssl() throws Exception {
        File store = File.createTempFile("adserver", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "adserver", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "3650",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        keytool.getInputStream().transferTo(new ByteArrayOutputStream());
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys, PASSWORD);
        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tm.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        return ssl;
    }
}
