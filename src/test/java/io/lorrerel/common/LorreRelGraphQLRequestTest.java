/*
 * Serves canned replies from a JDK HttpServer on a loopback port and checks which LorreRelError
 * code LorreRelGraphQLRequest.checkAppStatus reports for each kind of reply. failureFor stores the
 * status and body in shared fields, then waits for the listener, so the calls run one at a time.
 */
package io.lorrerel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** How LorreRelGraphQLRequest turns a server's answer into a LorreRelError (codes 4000-4003). */
@RunWith(RobolectricTestRunner.class)
public class LorreRelGraphQLRequestTest {
    private HttpServer server;
    private int status;
    /**
     * Written on the test thread and read on the server's handler thread, these hold the reply for
     * the single request in flight.
     */
    private String body;

    @Before
    public void startServer() throws Exception {
        LorreRel.getInstance().setup(RuntimeEnvironment.getApplication());
        // Port 0 lets the OS choose a free port, which the test reads back from
        // server.getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/graphql", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length must be the UTF-8 byte count; for an empty body, 0 makes HttpServer use
            // chunked encoding.
            exchange.sendResponseHeaders(status, bytes.length);
            // Closing the response stream ends the exchange so the client stops reading.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * A success is recorded as a LorreRelError with code 0, so a test expecting a failure sees a
     * code mismatch instead of a null.
     */
    private LorreRelError failureFor(String url, int status, String body) throws InterruptedException {
        this.status = status;
        this.body = body;
        AtomicReference<LorreRelError> error = new AtomicReference<>();
        new LorreRelGraphQLRequest(url).checkAppStatus("p", "google", new LorreRelNetworkListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                error.set(new LorreRelError(0, "success"));
            }

            @Override
            public void onFailure(LorreRelError err) {
                error.set(err);
            }
        });
        // Each round idles the main looper so posted callbacks run, then sleeps 10 ms, which caps
        // the wait near 20 seconds.
        for (int i = 0; i < 2000 && error.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(error.get());
        return error.get();
    }

    @Test
    public void errorsMapToTheirCodes() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // A state map gives 4000 with the state entry's first message, not the error's "m".
        LorreRelError state = failureFor(url, 200, "{\"errors\":[{\"message\":\"m\",\"state\":{\"projectId\":[\"unknown project\"]}}]}");
        assertEquals(4000, state.getCode());
        assertEquals("unknown project", state.getMessage());

        LorreRelError coded = failureFor(url, 200, "{\"errors\":[{\"message\":\"maintenance\",\"code\":411}]}");
        assertEquals(411, coded.getCode());
        assertEquals("maintenance", coded.getMessage());

        // With neither state nor code the error still maps to 4000.
        assertEquals(4000, failureFor(url, 200, "{\"errors\":[{\"message\":\"plain\"}]}").getCode());
        // A 500 maps to 4001 and keeps the body text in its message.
        LorreRelError http = failureFor(url, 500, "broken");
        assertEquals(4001, http.getCode());
        assertTrue(http.getMessage().contains("broken"));
        assertEquals(4003, failureFor(url, 200, "not json").getCode());
        // Nothing listens on port 1, so the connection fails with 4002 and the stored reply is
        // never served.
        assertEquals(4002, failureFor("http://127.0.0.1:1", 200, "").getCode());
    }
}
