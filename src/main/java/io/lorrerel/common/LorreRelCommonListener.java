/*
 * Callback pair for a success with no data or a failure carrying a LorreRelError.
 */
package io.lorrerel.common;

public interface LorreRelCommonListener {
    void onSuccess();
    void onFailure(LorreRelError error);
}
