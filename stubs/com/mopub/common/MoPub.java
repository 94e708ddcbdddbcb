/*
 * Stand-in for MoPub (com.mopub; discontinued, not served by a registry): the SDK's entry point. Loads fail
 * (NO_FILL) while the system property standin.mopub.failLoads is "true".
 */
package com.mopub.common;

import android.content.Context;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    private static boolean initialized;
    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();

    public static boolean isSdkInitialized() {
        return initialized;
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        standin.AdNetworks.post(() -> {
            initialized = true;
            listener.onInitializationFinished();
        });
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
