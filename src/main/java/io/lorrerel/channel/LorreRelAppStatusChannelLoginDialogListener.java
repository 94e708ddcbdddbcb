/*
 * Adds an exit callback to the combined channel and app status listener.
 */
package io.lorrerel.channel;

public interface LorreRelAppStatusChannelLoginDialogListener<T> extends LorreRelAppStatusChannelListener<T> {
    void onExit();
}
