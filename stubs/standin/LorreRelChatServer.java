/*
 * Stand-in for the SDK's chat server (the socket.io server io.lorrerel.common.LorreRelChat connects to; not to be
 * had), run with the served socket.io server netty-socketio on 127.0.0.1:18090 (-Dlorrerel.chat.port), the address
 * the setting lorrerel_chat_url names. A client connects with the query auth_token, projectId, platform and store;
 * "subscribe" and "unsubscribe" {channel} join and leave a channel, and a "message" (a chat message with its
 * channel) goes to everyone in that channel as "message" {message: ...}.
 */
package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Collections;
import java.util.Map;

public final class LorreRelChatServer {
    public static final int DEFAULT_PORT = 18090;

    private static SocketIOServer server;

    private LorreRelChatServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(Integer.getInteger("lorrerel.chat.port", DEFAULT_PORT));
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer chat = new SocketIOServer(config);
        chat.addEventListener("subscribe", Map.class, (client, data, ack) -> client.joinRoom(channel(data)));
        chat.addEventListener("unsubscribe", Map.class, (client, data, ack) -> client.leaveRoom(channel(data)));
        chat.addEventListener("message", Map.class, (client, data, ack) ->
                chat.getRoomOperations(channel(data)).sendEvent("message", Collections.singletonMap("message", data)));
        try {
            chat.start();
        } catch (Exception e) {
            // another class loader of this JVM (a second Robolectric sandbox) serves the port already
            System.out.println("# LorreRelChatServer: port " + config.getPort() + " is served already");
            return;
        }
        server = chat;
    }

    private static String channel(Map<?, ?> data) {
        return String.valueOf(data.get("channel"));
    }

    /** The connected clients: the auth_token each connected with (empty before sign-in). */
    public static synchronized String clients() {
        StringBuilder out = new StringBuilder("[");
        if (server != null) {
            for (SocketIOClient client : server.getAllClients()) {
                out.append(out.length() > 1 ? ", " : "").append('"')
                        .append(client.getHandshakeData().getSingleUrlParam("auth_token")).append('"');
            }
        }
        return out.append(']').toString();
    }
}
