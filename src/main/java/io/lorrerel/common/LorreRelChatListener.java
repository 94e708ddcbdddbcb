/*
 * Callback that LorreRelChat calls with each decoded incoming message.
 */
package io.lorrerel.common;

public interface LorreRelChatListener {
    void onMessage(LorreRelChatMessage message);
}
