/*
 * Checks consent handling in two ways. The first test runs the Google consent flow, whose status
 * and form results reach the engine as captured messages. The second reads stored GDPR choices
 * back per platform and checks their effect on the advertising id. That test relies on Consent
 * instances sharing stored state, so each new Consent sees what an earlier one set.
 */
package com.prilatec.sdk.userinfo;

import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.UserMessagingPlatform;
import com.prilatec.sdk.AdTest;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.userinfo.consent.Consent;
import com.prilatec.sdk.userinfo.consent.GoogleGDPRConsent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends AdTest {

    @Test
    public void googleConsentStatusAndFormReachUnity() throws Exception {
        // The first status is what the info update reports, and the last is what holds once the
        // form is dismissed.
        UserMessagingPlatform.setAnswer(ConsentStatus.REQUIRED, true, ConsentStatus.OBTAINED);
        GoogleGDPRConsent consent = new GoogleGDPRConsent(activity);
        // Routes the consent callbacks to engine messages, which the waits below read.
        call(consent, "setListenerForUnity");
        consent.requestConsentInfoUpdate();
        awaitMessage("onConsentInfoUpdateSuccess, ");
        assertEquals(GoogleGDPRConsent.ConsentStatus.REQUIRED, consent.getConsentStatus());
        consent.loadForm();
        awaitMessage("onConsentFormLoadSuccess, ");
        consent.showForm();
        // A dismissal without an error is reported with this text.
        awaitMessage("onConsentFormDismissed, FormError Instance is Null");
        assertEquals(GoogleGDPRConsent.ConsentStatus.OBTAINED, consent.getConsentStatus());
    }

    @Test
    public void storedConsentIsReadBackForEachPlatform() throws Exception {
        Consent inArea = Consent.getInstance(activity, true);
        // Before any choice is stored, the other-platform value is -1.
        assertEquals(-1, call(inArea, "getGdprConsentForOtherPlatform"));
        Consent.getInstance(activity, false);
        // Marking the user outside the area and then reading through a new instance shows the flag
        // was stored: the status is UNUSE.
        assertEquals(Consent.GDPRConsentStatus.UNUSE, new Consent(activity).getGdprConsent());
        new Consent(activity).setGdprConsent(true);
        // A stored consent reads back as 1.
        assertEquals(1, call(new Consent(activity), "getGdprConsentForOtherPlatform"));
        new Consent(activity).setGdprConsent(false);
        assertEquals(false, new Consent(activity).isInfoUse());
        // Refusing consent stops info use and replaces the advertising id with a fixed marker.
        assertEquals("GDPRNOTCONSENT", Common.getADID(activity));
    }
}
