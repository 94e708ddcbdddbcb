/*
 * Combines channel callbacks, including cancel, with app status callbacks in one type.
 */
package io.lorrerel.channel;

import io.lorrerel.common.LorreRelAppStatusListener;

public interface LorreRelAppStatusChannelListener<T> extends LorreRelChannelListener<T>, LorreRelAppStatusListener {
}
