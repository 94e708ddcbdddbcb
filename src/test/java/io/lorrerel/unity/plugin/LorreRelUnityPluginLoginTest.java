/*
 * Drives LorreRelUnityPlugin.SDK as Unity would through login, logout, member deletion, account
 * linking, Apple sign-in and Play Games calls. It checks both the answers sent back to Unity and
 * the state that LorreRel and shared preferences hold afterwards. Each test calls an SDK method,
 * then awaitUnity waits on the captured output for the named callback and returns its argument,
 * which is usually parsed as JSON. awaitUnity empties the captured output on each success, so
 * every wait sees only messages sent after the previous one. Members made on the back end by one
 * test can still be there in a later test, and createLinkingThenDeleteLinking has to clear one
 * first.
 */
package io.lorrerel.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelSharedPref;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Login, accounts and linking as Unity calls them, with the game's activity started against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LorreRelUnityPluginLoginTest extends UnityTestBase {
    /**
     * Shared-preferences key, in the name_gamepotcommon file, under which the signed-in Apple user
     * is kept as JSON holding id, access_token and refresh_at.
     */
    private static final String APPLE_USERINFO = "key_applesignin_userinfo";

    @Before
    public void ready() throws Exception {
        // JUnit runs UnityTestBase's @Before first, so the activity is already set up when this
        // waits for LorreRel to become ready; the assert fails the test if settle ran out of time.
        settle(() -> LorreRel.getInstance().isReady());
        assertTrue(LorreRel.getInstance().isReady());
    }

    @After
    public void restore() {
        // Clears the cancel switch and the app status that single tests set, so neither carries
        // into later tests, even when a test fails midway.
        System.clearProperty("lorrerel.signin.cancel");
        standin.LorreRelBackend.setAppStatus(null);
    }

    /** Waits for the next message of that name and answers its argument. */
    private String awaitUnity(String method) throws InterruptedException {
        // The comma and space on both sides keep one callback name from matching a longer name
        // that contains it.
        String tag = ", " + method + ", ";
        settle(() -> unity.toString().contains(tag));
        String sent = unity.toString();
        assertTrue(sent, sent.contains(tag));
        // Emptying the buffer makes the next wait, even for the same name, match only a message
        // sent after this one; any other output already captured is dropped as well.
        unity.reset();
        // The argument runs from just after the tag to the next ")" at a line end: for captured
        // text "x, onLoginExit, {})\n" the start is 1 + 15 = 16 and the answer is "{}".
        int start = sent.indexOf(tag) + tag.length();
        return sent.substring(start, sent.indexOf(")\n", start));
    }

    private JSONObject login(String type) throws Exception {
        // Any other answer, such as a cancel or a failure, leaves the wait to time out, and the
        // assert in awaitUnity then fails.
        LorreRelUnityPlugin.SDK.login(type);
        return new JSONObject(awaitUnity("onLoginSuccess"));
    }

    @Test
    public void guestAndEachChannelLoginAnswerTheMemberAndToken() throws Exception {
        // After a guest login, each channel login switches to that channel's user with a member
        // other than the guest's, and the token sent to Unity is the one LorreRel holds at that
        // moment.
        JSONObject guest = login("GUEST");
        assertEquals(LorreRel.getInstance().getMemberId(), guest.getString("memberid"));
        assertEquals(LorreRel.getInstance().getToken(), guest.getString("token"));
        assertEquals("GUEST", LorreRelUnityPlugin.SDK.getLastLoginType());
        for (String type : new String[] {"GOOGLE", "FACEBOOK", "NAVER", "LINE", "TWITTER", "GOOGLEPLAY"}) {
            JSONObject user = login(type);
            // Channel user ids start with the lower-cased type and a dash, so GOOGLEPLAY expects
            // the prefix "googleplay-".
            assertTrue(user.getString("userid"), user.getString("userid").startsWith(type.toLowerCase() + "-"));
            assertNotEquals(guest.getString("memberid"), user.getString("memberid"));
            assertEquals(LorreRel.getInstance().getToken(), user.getString("token"));
            assertEquals(type, LorreRelUnityPlugin.SDK.getLastLoginType());
        }
    }

    @Test
    public void cancelMaintenanceAndUnknownType() throws Exception {
        // Logs in and then out, so the cancelled Twitter sign-in starts from a logged-out state.
        login("TWITTER");
        LorreRelUnityPlugin.SDK.logout();
        awaitUnity("onLogoutSuccess");
        // With lorrerel.signin.cancel set to "twitter", the Twitter sign-in answers onLoginCancel
        // instead of a login.
        System.setProperty("lorrerel.signin.cancel", "twitter");
        LorreRelUnityPlugin.SDK.login("TWITTER");
        awaitUnity("onLoginCancel");

        // While the back end reports maintenance, even a guest login answers onMainternance,
        // carrying JSON whose type is maintenance.
        standin.LorreRelBackend.setAppStatus("maintenance");
        LorreRelUnityPlugin.SDK.login("GUEST");
        assertEquals("maintenance", new JSONObject(awaitUnity("onMainternance")).getString("type"));

        // An unknown type throws IllegalArgumentException on the calling thread rather than
        // sending anything to Unity.
        assertThrows(IllegalArgumentException.class, () -> LorreRelUnityPlugin.SDK.login("ORANGE"));
    }

    @Test
    public void loginDialogShowsOneButtonPerTypeAndLogsInOnATap() throws Exception {
        // Three requested types give three buttons, and 1001 belongs to google; 1002 belongs to a
        // type that was not requested and must be absent.
        LorreRelUnityPlugin.SDK.showLoginWithUI("{\"loginTypes\":\"google,facebook,guest\",\"showLogo\":true}");
        settle(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // one button per type: 1000 + the type's ordinal, titled from the PALETTE's string
        TextView google = (TextView) ((android.view.ViewGroup) dialog.findViewById(1001)).getChildAt(1);
        assertEquals(dialog.getContext().getString(io.lorrerel.channel.R.string.login_google), google.getText().toString());
        assertTrue(dialog.findViewById(1003).isShown() && dialog.findViewById(1007).isShown());
        assertNull(dialog.findViewById(1002));
        // Tapping a button logs in with its type, and afterwards the test waits for the dialog to
        // close.
        dialog.findViewById(1007).performClick();
        String member = new JSONObject(awaitUnity("onLoginSuccess")).getString("memberid");
        assertEquals(LorreRel.getInstance().getMemberId(), member);
        settle(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());

        LorreRelUnityPlugin.SDK.showLoginWithUI("{\"loginTypes\":\"guest\"}");
        // getLatestDialog keeps returning the first, dismissed dialog until the new one is shown,
        // which is why the test waits for a different object.
        settle(() -> ShadowDialog.getLatestDialog() != dialog);
        // Pressing Back on the login dialog answers onLoginExit rather than a login.
        ShadowDialog.getLatestDialog().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        awaitUnity("onLoginExit");
    }

    @Test
    public void loginByThirdPartySDKSignsInTheGamesUser() throws Exception {
        // Signs in with the game's own user id and sets the last login type to THIRDPARTYSDK; an
        // empty id is refused with an onLoginFailure whose text contains "required".
        LorreRelUnityPlugin.SDK.loginByThirdPartySDK("player-7");
        String member = new JSONObject(awaitUnity("onLoginSuccess")).getString("memberid");
        assertEquals(LorreRel.getInstance().getMemberId(), member);
        assertEquals("THIRDPARTYSDK", LorreRelUnityPlugin.SDK.getLastLoginType());
        LorreRelUnityPlugin.SDK.loginByThirdPartySDK("");
        assertTrue(awaitUnity("onLoginFailure").contains("required"));
    }

    @Test
    public void logoutThenDeleteMemberRemovesItFromTheBackEnd() throws Exception {
        // Logout empties LorreRel's token to "", but the member stays on the back end, so the same
        // Google user gets it back on the next login.
        String member = login("GOOGLE").getString("memberid");
        LorreRelUnityPlugin.SDK.logout();
        awaitUnity("onLogoutSuccess");
        assertEquals("", LorreRel.getInstance().getToken());
        assertEquals(member, login("GOOGLE").getString("memberid"));
        // deleteMember also resets the last login type to NONE.
        LorreRelUnityPlugin.SDK.deleteMember();
        awaitUnity("onDeleteMemberSuccess");
        assertEquals("NONE", LorreRelUnityPlugin.SDK.getLastLoginType());
        // the back end no longer knows the member, so the same Google user gets a new one
        assertNotEquals(member, login("GOOGLE").getString("memberid"));
    }

    @Test
    public void createLinkingThenDeleteLinking() throws Exception {
        // free this run's Naver user from any member an earlier test made for it
        login("NAVER");
        LorreRelUnityPlugin.SDK.deleteMember();
        awaitUnity("onDeleteMemberSuccess");
        String member = login("GOOGLE").getString("memberid");

        // Linking Naver while signed in with Google keeps the Google member, and getLinkedList
        // answers an exact JSON array of both providers, lower-cased, with google first.
        LorreRelUnityPlugin.SDK.createLinking("NAVER");
        JSONObject linked = new JSONObject(awaitUnity("onCreateLinkingSuccess"));
        assertEquals(member, linked.getString("memberid"));
        assertTrue(LorreRelUnityPlugin.SDK.isLinked("NAVER"));
        assertEquals("[{\"provider\":\"google\"},{\"provider\":\"naver\"}]", LorreRelUnityPlugin.SDK.getLinkedList());
        // the linked user now signs in as the same member
        assertEquals(member, login("NAVER").getString("memberid"));

        // The Naver login above set the last type to NAVER; dropping the Naver link turns it back
        // to GOOGLE, the provider that remains.
        LorreRelUnityPlugin.SDK.deleteLinking("NAVER");
        awaitUnity("onDeleteLinkingSuccess");
        assertFalse(LorreRelUnityPlugin.SDK.isLinked("NAVER"));
        assertEquals("GOOGLE", LorreRelUnityPlugin.SDK.getLastLoginType());
    }

    @Test
    public void deleteLinkingRefusesAGuestATypeNotLinkedAndTheLastLinking() throws Exception {
        // Each refusal arrives as onDeleteLinkingFailure: code 2005 for a guest, 2006 for a type
        // not linked to the member, and a message containing "last linking" when removing the
        // member's only link.
        login("GUEST");
        LorreRelUnityPlugin.SDK.deleteLinking("GOOGLE");
        assertEquals(2005, new JSONObject(awaitUnity("onDeleteLinkingFailure")).getInt("code"));
        login("GOOGLE");
        LorreRelUnityPlugin.SDK.deleteLinking("LINE");
        assertEquals(2006, new JSONObject(awaitUnity("onDeleteLinkingFailure")).getInt("code"));
        LorreRelUnityPlugin.SDK.deleteLinking("GOOGLE");
        assertTrue(awaitUnity("onDeleteLinkingFailure").contains("last linking"));
    }

    @Test
    public void appleSignInCompletesOnTheDoneCallbackAndRefreshesAfterADay() throws Exception {
        // Apple sign-in opens a dialog with a web page; WebViewPages.follow() must reach the done
        // URL with status=1, and the login then completes with onLoginSuccess.
        LorreRelUnityPlugin.SDK.login("APPLE");
        settle(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(standin.WebViewPages.follow().contains("/v1/auth/apple/done?status=1"));
        JSONObject user = new JSONObject(awaitUnity("onLoginSuccess"));
        assertEquals("APPLE", LorreRelUnityPlugin.SDK.getLastLoginType());
        // The stored Apple user's id must equal the userid sent to Unity.
        JSONObject stored = new JSONObject(LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", APPLE_USERINFO, ""));
        assertEquals(user.getString("userid"), stored.getString("id"));

        // a day later the next login refreshes the access token first
        stored.put("refresh_at", System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        // Backdating refresh_at by 25 hours (25 * 60 * 60 * 1000 = 90,000,000 ms) and saving it
        // makes the next Apple login refresh the access token.
        LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", APPLE_USERINFO, stored.toString());
        login("APPLE");
        String oldToken = stored.getString("access_token");
        // The test waits on the stored JSON itself, not on the login answer, until the old access
        // token is gone from it.
        settle(() -> !LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", APPLE_USERINFO, "").contains(oldToken));
        JSONObject refreshed = new JSONObject(LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", APPLE_USERINFO, ""));
        assertNotEquals(oldToken, refreshed.getString("access_token"));
        // The new refresh_at must be later than the backdated one.
        assertTrue(refreshed.getLong("refresh_at") > stored.getLong("refresh_at"));
    }

    @Test
    public void appleSignInPageClosedAnswersLoginCancel() throws Exception {
        LorreRelUnityPlugin.SDK.login("APPLE");
        settle(() -> ShadowDialog.getLatestDialog() != null);
        // Cancelling the Apple page's dialog answers onLoginCancel.
        ShadowDialog.getLatestDialog().cancel();
        awaitUnity("onLoginCancel");
    }

    @Test
    public void playGamesAchievementsAndLeaderboards() throws Exception {
        // These three calls send nothing that the test awaits; the later onLoadAchievementSuccess
        // answer must name both achievements touched.
        LorreRelUnityPlugin.SDK.unlockAchievement("first_win");
        LorreRelUnityPlugin.SDK.incrementAchievement("collector", "3");
        LorreRelUnityPlugin.SDK.submitScoreLeaderboard("high_score", "1200");
        LorreRelUnityPlugin.SDK.loadAchievement();
        String achievements = awaitUnity("onLoadAchievementSuccess");
        assertTrue(achievements, achievements.contains("first_win") && achievements.contains("collector"));

        LorreRelUnityPlugin.SDK.showAchievement();
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != null);
        LorreRelUnityPlugin.SDK.showLeaderboard();
        // An AlertDialog is already showing from showAchievement, so the test waits until the
        // latest one holds the leaderboard score high_score=1200 before asserting on it.
        settle(() -> Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("high_score=1200"));
        assertTrue(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("high_score=1200"));
    }
}
