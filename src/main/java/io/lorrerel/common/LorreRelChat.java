/*
 * Keeps a single Socket.IO connection to the LorreRel chat server and relays its messages to one
 * listener. setup builds the socket from the project id, the store and the current auth token,
 * registers handlers and connects. start and stop then reconnect or disconnect that same socket.
 * send, join and leave emit events only while the device has connectivity and the socket is
 * connected, and their boolean result tells whether they reached the emit step. Incoming "message"
 * events are decoded with Gson into LorreRelChatMessage and passed to the listener. The socket,
 * listener and base URL are shared state held by the singleton.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelChat {

    /**
     * Eagerly created instance returned by getInstance. setup must run on it before start, send,
     * join or leave can do anything, because socket stays null until then.
     */
    private static final LorreRelChat ourInstance = new LorreRelChat();

    public static LorreRelChat getInstance() {
        return ourInstance;
    }

    private Socket socket;

    private final String EVENT_JOIN = "subscribe";
    private final String EVENT_LEAVE = "unsubscribe";
    /**
     * Only one listener is held, and setListener replaces any earlier one. Messages that arrive
     * before a listener is set are logged and dropped.
     */
    private LorreRelChatListener listener;
    /**
     * Filled by setup with the given server URL, or with a built-in default when that URL is
     * empty.
     */
    private @NonNull String BASE_URL = "";
    private Gson gson = new Gson();

    /**
     * Holder pairing a banned word list with a converted message. buildJSONString writes them
     * under the keys bannedWordList and convertMessage. A JSONException there is printed, and the
     * partly filled object is still returned.
     */
    public class BannedWord {
        JSONArray bannedWordList = new JSONArray();
        String convertMessage = "";

        public JSONArray getBannedWordList() {
            return bannedWordList;
        }

        public String getConvertMessage() {
            return convertMessage;
        }

        public String buildJSONString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("bannedWordList", bannedWordList);
                jsonObject.put("convertMessage", convertMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonObject.toString();
        }
    }

    public LorreRelChat() {
    }

    /**
     * Can be called again. Any existing socket is disconnected, stripped of its listeners and
     * closed before a new one replaces it, so only one connection stays open. An exception while
     * building the socket is logged, and the method then returns without connecting.
     */
    void setup(String projectId, String store, String serverUrl) {
        LorreRelLog.d("setup - " + projectId + ", " + store + ", " + serverUrl);

        if (TextUtils.isEmpty(serverUrl)) {
            BASE_URL = "https://soc.lorrerel.ntruss.com";
        } else {
            BASE_URL = serverUrl;
        }

        LorreRelLog.d("LorreRelChat init - " + BASE_URL);

        try {
            doDisconnect();
            if (socket != null) {
                socket.off();
                socket.close();
            }

            IO.Options options = new IO.Options();
            // forceNew stops the client from reusing a cached manager for the same URL, so the new
            // query string takes effect. After a drop, reconnection waits start at 30 seconds and
            // grow up to 120 seconds.
            options.forceNew = true;
            options.reconnectionDelay = 30000;
            options.reconnectionDelayMax = 120000;
            // Only the WebSocket transport is used, with no long-polling fallback.
            options.transports = new String[]{"websocket"};
            // The token is read only here, so a later token change takes effect only on the next
            // setup call.
            options.query = "auth_token=" + LorreRel.getInstance().getToken() + "&projectId=" + projectId + "&platform=android&store=" + store;
            LorreRelLog.d("LorreRelChat query - " + options.query);

            // The same OkHttp client is set as the global default factory and on these options, so
            // HTTP calls and WebSocket upgrades share one connection pool.
            final OkHttpClient client = new OkHttpClient.Builder()
                    .build();
            IO.setDefaultOkHttpWebSocketFactory(client);
            IO.setDefaultOkHttpCallFactory(client);
            options.callFactory = client;
            options.webSocketFactory = client;

            socket = IO.socket(BASE_URL, options);

            socket.on("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorreRelLog.d("connect - " + socket.id());
                }
            }).on("connecting", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorreRelLog.d("connecting");
                }
            }).on("disconnect", new Emitter.Listener() {

                // Some events may fire with no arguments. The try block absorbs the resulting
                // index error, so logging never throws out of the emitter.
                @Override
                public void call(Object... args) {
                    try {
                        if (args[0] != null) {
                            LorreRelLog.i("disconnect - " + args[0]);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }).on("connect_error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        if (args[0] != null) {
                            LorreRelLog.i("connect_error - " + args[0]);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }).on("connect_timeout", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorreRelLog.d("connect_timeout");
                }
            }).on("reconnect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorreRelLog.d("reconnect");
                }
            }).on("reconnect_error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        if (args[0] != null) {
                            LorreRelLog.i("reconnect_error - " + args[0]);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }).on("reconnect_failed", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorreRelLog.d("reconnect_failed");
                }
            }).on("reconnect_attempt", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorreRelLog.d("reconnect_attempt");
                }
            }).on("reconnecting", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorreRelLog.d("reconnecting");
                }
            }).on("ping", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorreRelLog.d("ping");
                }
            }).on("pong", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    LorreRelLog.d("pong");
                }
            }).on("error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        if (args[0] != null) {
                            LorreRelLog.i("socket error - " + args[0]);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }).on("message", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        if (args[0] != null) {
                            // The payload is cast to JSONObject, and its "message" field is
                            // converted by Gson. A different payload type or a missing field
                            // throws and is caught below, so one bad message is logged and
                            // skipped.
                            JSONObject rawObj = (JSONObject)args[0];
                            LorreRelLog.d("message - " + rawObj.toString());

                            if (LorreRelChat.this.listener != null) {
                                LorreRelChat.this.listener.onMessage(gson.fromJson(rawObj.opt("message").toString(), LorreRelChatMessage.class));
                            }
                        }
                    } catch (Exception e) {
                        LorreRelLog.e("receive message convert failed", e);
                    }

                }
            });

            doConnect();
        } catch (Exception e) {
            LorreRelLog.e("socket init failed", e);
        }
    }

    public void setListener(@NonNull LorreRelChatListener listener) {
        LorreRelLog.d("setListener");
        this.listener = LorreRelUtils.checkNotNull(listener);
    }

    /**
     * Connects only when a socket exists and is not already connected. In every other case it just
     * logs and returns.
     */
    private void doConnect() {
        LorreRelLog.d("doConnect");

        if (socket != null && !socket.connected()) {
            socket.connect();
        } else {
            LorreRelLog.i("socket was not initiailized. ignored");
        }
    }

    /**
     * Disconnects only an existing, connected socket. The socket object is kept, so start can
     * reconnect it.
     */
    private void doDisconnect() {
        LorreRelLog.d("doDisconnect");
        if (socket != null && socket.connected()) {
            socket.disconnect();
        } else {
            LorreRelLog.i("socket was not initiailized. ignored");
        }
    }

    public void start() {
        doConnect();
    }

    public void stop() {
        doDisconnect();
    }

    /**
     * Returns false when the device is offline, the message is null, or the socket is absent or
     * disconnected. Otherwise the message is serialized with Gson, emitted as a "message" event,
     * and the method returns true.
     */
    public boolean send(@NonNull LorreRelChatMessage message) {
        LorreRelLog.d("send");
        if (!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
            LorreRelLog.w("Your network connection is poor");
            return false;
        }

        if (message == null) {
            LorreRelLog.d("message is null");
            return false;
        }

        if (socket != null && socket.connected()) {
            try {
                socket.emit("message", new JSONObject(gson.toJson(message)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            LorreRelLog.w("socket is wrong");
        }

        return false;
    }

    public boolean join(@NonNull String channel) {
        LorreRelLog.d("join");
        if (!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
            LorreRelLog.w("Your network connection is poor");
            return false;
        }

        if (TextUtils.isEmpty(channel)) {
            LorreRelLog.d("channel is empty");
            return false;
        }
        // Channel names must be 4 to 256 characters of letters, digits, hyphen or underscore. For
        // example, "room_01" passes, while "abc" (too short) and "my room" (contains a space) are
        // rejected before anything is sent.
        String REGIX_CHANNEL = "(^[a-zA-Z0-9-_]{4,256}$)";
        Pattern patternChannel = Pattern.compile(REGIX_CHANNEL);
        Matcher matcherChannel = patternChannel.matcher(channel);
        if (!matcherChannel.matches()) {
            LorreRelLog.d("invalid format. " + REGIX_CHANNEL);
            return false;
        }

        if (socket != null && socket.connected()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("channel", channel);
                socket.emit(EVENT_JOIN, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            LorreRelLog.w("socket is wrong");
        }

        return false;
    }

    /**
     * Unlike join, only an empty name is rejected here. The channel format is not checked before
     * the unsubscribe event is emitted.
     */
    public boolean leave(@NonNull String channel) {
        LorreRelLog.d("leave");
        if (!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
            LorreRelLog.w("Your network connection is poor");
            return false;
        }

        if (TextUtils.isEmpty(channel)) {
            LorreRelLog.d("channel is empty");
            return false;
        }

        if (socket != null && socket.connected()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("channel", channel);
                socket.emit(EVENT_LEAVE, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            LorreRelLog.w("socket is wrong");
        }

        return false;
    }

}
