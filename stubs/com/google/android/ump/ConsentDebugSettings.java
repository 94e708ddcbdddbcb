/*
 * Stand-in for the Google User Messaging Platform consent SDK (com.google.android.ump; not served by
 * a registry): the debug settings: test devices and the geography to act as in.
 */
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    final int geography;
    private final boolean testDevice;

    ConsentDebugSettings(int geography, boolean testDevice) {
        this.geography = geography;
        this.testDevice = testDevice;
    }

    public boolean isTestDevice() {
        return testDevice;
    }

    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
        public static final int DEBUG_GEOGRAPHY_NOT_EEA = 2;
    }

    public static class Builder {
        private final List<String> testDeviceHashedIds = new ArrayList<>();
        private int geography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            testDeviceHashedIds.add(hashedId);
            return this;
        }

        public Builder setDebugGeography(int geography) {
            this.geography = geography;
            return this;
        }

        /**
         * Any added hashed id makes isTestDevice true here, while the SDK reports true only when
         * this device's own hashed id is listed.
         */
        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(geography, !testDeviceHashedIds.isEmpty());
        }
    }
}
