package io.lorrerel.common;

/**
 * Adds success and failure callbacks to the inherited status callbacks.
 */
public interface LorreRelAppStatusResultListener extends LorreRelAppStatusListener {

  void onSuccess();

  void onFailure(LorreRelError lorreRelError);
}
