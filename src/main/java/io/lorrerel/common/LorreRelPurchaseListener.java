/*
 * Receives a purchase flow's outcome: a result, a LorreRelError, or a cancel.
 */
package io.lorrerel.common;

public interface LorreRelPurchaseListener<T> {
    void onSuccess(T result);

    void onFailure(LorreRelError error);

    void onCancel();
}
