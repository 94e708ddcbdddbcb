/*
 * Checks what the Unity-facing SDK does outside login: language codes, values from initialize,
 * app-status checks and popups, logging, character info and toasts. Each test calls
 * LorreRelUnityPlugin.SDK and then inspects a return value, the Robolectric shadows of dialogs,
 * logs, toasts and started activities, or the messages captured for Unity. Unlike the login tests,
 * these tests never empty the captured output, so awaitUnity also matches a message of that name
 * sent earlier in the same test.
 */
package io.lorrerel.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import io.lorrerel.common.LorreRel;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The SDK's core jobs as Unity calls them, with the game's activity started against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LorreRelUnityPluginTest extends UnityTestBase {
    /**
     * JUnit creates a new instance for each test, so this holds the default from before the test
     * runs; restore() puts it back because Locale.setDefault changes it for the whole JVM.
     */
    private final Locale savedLocale = Locale.getDefault();

    @Before
    public void ready() throws Exception {
        settle(() -> LorreRel.getInstance().isReady());
        assertTrue(LorreRel.getInstance().isReady());
    }

    @After
    public void restore() {
        Locale.setDefault(savedLocale);
    }

    private String sentToUnity() {
        return unity.toString();
    }

    /**
     * Fails the test if no message of that name arrives, and returns nothing, so tests search
     * sentToUnity() for the text they expect.
     */
    private void awaitUnity(String method) throws InterruptedException {
        settle(() -> sentToUnity().contains(", " + method + ","));
        assertTrue(sentToUnity(), sentToUnity().contains(", " + method + ","));
    }

    @Test
    public void languageCodesMapToKoreanOrEnglish() {
        // Code 0 gives ko and 1 gives en; any other code, 7 here, also gives ko.
        LorreRelUnityPlugin.SDK.setLanguage(0);
        assertEquals("ko", LorreRelUnityPlugin.SDK.getLanguage());
        LorreRelUnityPlugin.SDK.setLanguage(1);
        assertEquals("en", LorreRelUnityPlugin.SDK.getLanguage());
        LorreRelUnityPlugin.SDK.setLanguage(7);
        assertEquals("ko", LorreRelUnityPlugin.SDK.getLanguage());
    }

    @Test
    public void configsCountryAndIpAreWhatInitializeAnswered() throws Exception {
        // All three come from the initialize answer, and a config comes back as a string: "40",
        // not 40.
        assertEquals("40", LorreRelUnityPlugin.SDK.getConfig("max_stage"));
        assertEquals("KR", LorreRelUnityPlugin.SDK.getCountry());
        assertEquals("127.0.0.1", LorreRelUnityPlugin.SDK.getRemoteIP());
    }

    @Test
    public void checkAppStatusReportsWhatTheServerSays() throws Exception {
        // With no status set, the check answers onCheckAppStatusSuccess.
        LorreRelUnityPlugin.SDK.checkAppStatus();
        awaitUnity("onCheckAppStatusSuccess");
        try {
            standin.LorreRelBackend.setAppStatus("maintenance");
            // setLanguage(0) picks ko, as languageCodesMapToKoreanOrEnglish shows, so the
            // maintenance message below must be the Korean one.
            LorreRelUnityPlugin.SDK.setLanguage(0);
            LorreRelUnityPlugin.SDK.checkAppStatus();
            awaitUnity("onMainternance");
            // the message in the chosen language
            assertTrue(sentToUnity(), sentToUnity().contains("\"type\":\"maintenance\",\"message\":\"점검 중입니다."));
            // The needupdate answer carries the installed version name and code next to the
            // version to update to.
            standin.LorreRelBackend.setAppStatus("needupdate");
            LorreRelUnityPlugin.SDK.checkAppStatus();
            awaitUnity("onNeedUpdate");
            // the app's version is the manifest's
            assertTrue(sentToUnity().contains("\"currentAppVersion\":\"1.0.0\",\"updateAppVersion\":\"2.0.0\",\"currentAppVersionCode\":1,"));
        } finally {
            // This runs in finally, so a failed assertion does not leave the status set for later
            // tests.
            standin.LorreRelBackend.setAppStatus(null);
        }
    }

    @Test
    public void maintenancePopupClosesTheApp() throws Exception {
        // The popup shows the payload's message field, and its positive button answers onAppClose.
        LorreRelUnityPlugin.SDK.showAppStatusPopup("{\"type\":\"maintenance\",\"message\":\"Back at noon\",\"url\":\"\",\"startedAt\":1,\"endedAt\":2}");
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Back at noon", Shadows.shadowOf(popup).getMessage().toString());
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitUnity("onAppClose");
    }

    @Test
    public void needUpdatePopupGoesOnWithTheUser() throws Exception {
        // resultPayload is itself a JSON string nested in the payload; the negative button goes on
        // and sends it as onLoginSuccess, here with memberid m1.
        LorreRelUnityPlugin.SDK.showAppStatusPopup("{\"type\":\"needupdate\",\"message\":\"New version\",\"isForce\":false,"
                + "\"resultPayload\":\"{\\\"userid\\\":\\\"u1\\\",\\\"memberid\\\":\\\"m1\\\"}\"}");
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitUnity("onLoginSuccess");
        assertTrue(sentToUnity().contains("\"memberid\":\"m1\""));
    }

    @Test
    public void forcedUpdatePopupOnlyLeadsToTheStore() throws Exception {
        LorreRelUnityPlugin.SDK.showAppStatusPopup("{\"type\":\"needupdate\",\"message\":\"Update now\",\"isForce\":true,\"url\":\"market://details?id=x\"}");
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        // A forced update hides the negative button, so the positive one is the only way out: it
        // answers onAppClose and starts an activity whose data is the payload's url.
        assertFalse(popup.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitUnity("onAppClose");
        Intent store = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=x", store.getDataString());
    }

    @Test
    public void logsCarryTheUserAndCharacterInfoNeedsJson() {
        LorreRelUnityPlugin.SDK.setLoggerUserid("player-1");
        // "w" logs at Log.WARN under the tag "Battle", and the message holds the user id set just
        // before along with the text.
        LorreRelUnityPlugin.SDK.sendLog("w", "Battle", "wave 1 lost");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Battle").get(0);
        assertEquals(Log.WARN, item.type);
        assertTrue(item.msg.contains("player-1") && item.msg.contains("wave 1 lost"));
        // characterInfo answers true for a JSON object and false for text that is not JSON.
        assertTrue(LorreRelUnityPlugin.SDK.characterInfo("{\"Name\":\"Knight\",\"Level\":3}"));
        assertFalse(LorreRelUnityPlugin.SDK.characterInfo("not json"));
    }

    @Test
    public void safetyToastShowsTheText() throws Exception {
        LorreRelUnityPlugin.SDK.safetyToast("Saved!");
        // The wait lets work posted to the main looper run before the toast text is checked.
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
    }
}
