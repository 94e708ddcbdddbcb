/*
 * Stand-in for MoPub (com.mopub; discontinued, not served by a registry): called when the SDK is initialized.
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
