/*
 * Stand-in for MoPub (com.mopub; discontinued, not served by a registry): the user's consent to personal information.
 */
package com.mopub.common.privacy;

public class PersonalInfoManager {
    public void grantConsent() {
    }

    public void revokeConsent() {
    }
}
