/*
 * Stand-in for MoPub (com.mopub; discontinued, not served by a registry): the SDK's configuration.
 */
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

public class SdkConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
