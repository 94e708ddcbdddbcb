package io.lorrerel.common;

/**
 * Callback for an app status, with one method for each kind.
 */
public interface LorreRelAppStatusListener {

  void onMainternance(LorreRelAppStatus appStatus);

  void onNeedUpdate(LorreRelAppStatus appStatus);
}
