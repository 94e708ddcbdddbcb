package io.lorrerel.common;

/**
 * A chat message as LorreRelChat sends and receives it (Gson maps the fields by name).
 */
public class LorreRelChatMessage {
    public String channel;
    public String message;
    public String sender;
    public long timestamp;
}
