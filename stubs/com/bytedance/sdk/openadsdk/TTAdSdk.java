/*
 * Stand-in for Pangle (com.bytedance.sdk.openadsdk, the 3.x API; not served by a registry): the SDK's
 * entry point. Loads fail (20001, no fill) while the system property standin.pangle.failLoads is "true".
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        standin.AdNetworks.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
