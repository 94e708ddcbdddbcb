/*
 * Generic callback that receives either typed data or a LorreRelError.
 */
package io.lorrerel.common;

public interface LorreRelListener<T> {
    public void onSuccess(T data);
    public void onFailure(LorreRelError error);
}
