/*
 * Stand-in for the Google User Messaging Platform consent SDK (com.google.android.ump; not served by
 * a registry): the parameters of a consent update.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
    final ConsentDebugSettings debugSettings;

    ConsentRequestParameters(ConsentDebugSettings debugSettings) {
        this.debugSettings = debugSettings;
    }

    public static class Builder {
        private ConsentDebugSettings debugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            debugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(debugSettings);
        }
    }
}
