/*
 * Drives the SDK's UI entry points through LorreRelUnityPlugin.SDK: the agree dialog, notices and
 * events, web pages and their JavaScript bridge, local push alarms, push settings kept by the
 * server, and chat. Results are read in two ways. Dialogs come from ShadowDialog, with views found
 * by id and clicked with the main looper idled afterwards. Messages come from the unity log of
 * UnitySendMessage calls, where awaitUnity returns the argument of the newest match. Several
 * checks rely on fixed data the backend serves, such as project skull2 and the notice and event
 * image names.
 */
package io.lorrerel.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelChat;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The SDK's dialogs, web pages, local push, push settings and chat as Unity calls them, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LorreRelUiTest extends UnityTestBase {
    @Before
    public void ready() throws Exception {
        settle(() -> LorreRel.getInstance().isReady());
        // Language index 1 yields language=en in the CS page URL checked later;
        // eventImagesFollowTheLanguageElseTheDefault switches to 0, which yields the ko image.
        LorreRelUnityPlugin.SDK.setLanguage(1);
    }

    /** Waits for the message and answers its argument. */
    private String awaitUnity(String method) throws InterruptedException {
        // The prefix ends with ", ", so the argument begins right after it.
        String prefix = "UnitySendMessage(LorreRelAndroidManager, " + method + ", ";
        settle(() -> unity.toString().contains(prefix));
        String sent = unity.toString();
        assertTrue(sent, sent.contains(prefix));
        // lastIndexOf returns the newest argument, but any earlier message of that name already
        // satisfies the wait, so a repeated await relies on the new message having been sent by
        // then.
        int from = sent.lastIndexOf(prefix) + prefix.length();
        return sent.substring(from, sent.indexOf(")\n", from));
    }

    private void signIn() throws InterruptedException {
        LorreRelUnityPlugin.SDK.login("GUEST");
        awaitUnity("onLoginSuccess");
    }

    private static Dialog shown() throws InterruptedException {
        // A dialog counts as shown only while it is the latest and is showing; a dismissed latest
        // dialog keeps the wait going.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs the work the click posts before the test checks the result.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- agree dialog

    @Test
    public void agreeDialogWaitsForTermsAndPrivacyThenAnswers() throws Exception {
        // no member signed in: nothing is recorded, the game hears the answer all the same
        signIn();
        LorreRelUnityPlugin.SDK.logout();
        awaitUnity("onLogoutSuccess");
        // An empty string opens the dialog with no builder options.
        LorreRelUnityPlugin.SDK.showAgreeDialog("");
        Dialog agree = shown();
        // While 64 is unchecked, clicking 512 leaves the dialog open; after 64 is clicked the same
        // click answers with agree true and both push flags false.
        click(agree, 512);
        assertTrue(agree.isShowing());
        click(agree, 64);
        click(agree, 512);
        assertEquals("{\"agree\":true,\"agreePush\":false,\"agreeNight\":false}", awaitUnity("onAgreeDialogSuccess"));
        assertFalse(agree.isShowing());
    }

    @Test
    public void themedAgreeDialogReportsThePushRows() throws Exception {
        signIn();
        LorreRelUnityPlugin.SDK.showAgreeDialog("{\"theme\":\"material_green\",\"showPush\":true,\"showNightPush\":true}");
        Dialog agree = shown();
        // In the themed dialog with both push rows, this click sequence leaves 64 unchecked, yet
        // 512 still answers, with agreePush false and agreeNight true.
        click(agree, 65);
        click(agree, 66);
        click(agree, 68);
        assertFalse(((android.widget.CheckBox) agree.findViewById(64)).isChecked());
        click(agree, 512);
        assertEquals("{\"agree\":true,\"agreePush\":false,\"agreeNight\":true}", awaitUnity("onAgreeDialogSuccess"));
    }

    @Test
    public void agreeDialogViewButtonsOpenTermsAndPrivacy() throws Exception {
        LorreRelUnityPlugin.SDK.showAgreeDialog("");
        Dialog agree = shown();
        // Each view button opens another dialog with a WebView under id 100 whose URL carries the
        // page and projectid; the agree dialog stays behind and takes the second click.
        click(agree, 81);
        assertTrue(((WebView) ShadowDialog.getLatestDialog().findViewById(100)).getUrl().contains("/terms?projectid=skull2"));
        click(agree, 82);
        assertTrue(((WebView) ShadowDialog.getLatestDialog().findViewById(100)).getUrl().contains("/privacy?projectid=skull2"));
    }

    // ---------------------------------------------------------------- notices

    private static ViewPager pager() throws InterruptedException {
        // The view pager under id 101 of the next dialog that is shown.
        return shown().findViewById(101);
    }

    private static String api() {
        // The expected URLs follow whatever the common module's lorrerel_api_url resource holds.
        return LorreRel.getInstance().getApplicationContext().getString(io.lorrerel.common.R.string.lorrerel_api_url);
    }

    /** What Glide was asked to load into the pager's page. */
    private static String image(ViewPager pager) {
        // Glide keeps its request on the view under this tag; String.valueOf turns a missing tag
        // into "null", so the contains checks fail with that text as their message.
        return String.valueOf(pager.getChildAt(0).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void noticesLoadTheirImagesAndHandOnTheScheme() throws Exception {
        LorreRelUnityPlugin.SDK.showNotice();
        ViewPager pager = pager();
        ImageView page = (ImageView) pager.getChildAt(0);
        // The image loads asynchronously, so the test waits for a BitmapDrawable before checking
        // the URL.
        settle(() -> page.getDrawable() instanceof BitmapDrawable);
        assertTrue(page.getDrawable() instanceof BitmapDrawable);
        assertTrue(image(pager), image(pager).contains("[model=" + api() + "/images/notice-1-en-1e88e5.png"));
        // the notice has a url: the browser opens it
        page.performClick();
        // The click starts an activity whose data is the notice's page URL, read from the shadow
        // application.
        assertEquals(api() + "/pages/notice-1", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        pager.setCurrentItem(1);
        pager.getChildAt(0).performClick();
        // The second notice holds a scheme, which goes to Unity, and the dialog closes.
        assertEquals("skull2://event/halloween", awaitUnity("onReceiveScheme"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eventImagesFollowTheLanguageElseTheDefault() throws Exception {
        // Index 0 picks the ko image; after a switch to Japanese, the event shows its en image,
        // the default the test name refers to.
        LorreRelUnityPlugin.SDK.setLanguage(0);
        LorreRelUnityPlugin.SDK.showEvent("event");
        ViewPager pager = pager();
        assertTrue(image(pager), image(pager).contains("/images/event-1-ko-e53935.png"));
        shown().dismiss();
        LorreRel.getInstance().setLanguage(java.util.Locale.JAPANESE);
        // Calls LorreRel directly with the activity and a null last argument, skipping the plugin.
        LorreRel.getInstance().showEvent(activity.get(), "event", null);
        assertTrue(image(pager()), image(pager()).contains("/images/event-1-en-fb8c00.png"));
    }

    @Test
    public void dontShowTodayHidesTheNoticesUntilTomorrow() throws Exception {
        LorreRelUnityPlugin.SDK.showNotice(true);
        Dialog notice = shown();
        // Clicking 103 and then 104 closes the notices, and the next showNotice opens no new
        // dialog, so the latest is still the old one.
        click(notice, 103);
        click(notice, 104);
        assertFalse(notice.isShowing());
        LorreRelUnityPlugin.SDK.showNotice();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == notice);
        // without the box, the notices still show
        LorreRelUnityPlugin.SDK.showNotice(false);
        // With false the box is GONE, but the notices still open.
        assertEquals(View.GONE, shown().findViewById(103).getVisibility());
        // the next day they show again
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("name_gamepotdevice", Context.MODE_PRIVATE);
        // Lowering the stored value by one is enough for the next showNotice(true) to show the box
        // again; commit writes synchronously before the call.
        prefs.edit().putLong("key_intro_check_oneday", prefs.getLong("key_intro_check_oneday", 0) - 1).commit();
        shown().dismiss();
        LorreRelUnityPlugin.SDK.showNotice(true);
        assertEquals(View.VISIBLE, shown().findViewById(103).getVisibility());
    }

    @Test
    public void closingTheFirstOfTwoDialogsLeavesTheSecondOpen() throws Exception {
        LorreRelUnityPlugin.SDK.showNotice();
        Dialog first = shown();
        LorreRelUnityPlugin.SDK.showNotice();
        // Waiting for a different latest dialog keeps shown() from returning the first one twice.
        settle(() -> ShadowDialog.getLatestDialog() != first);
        Dialog second = shown();
        // Clicking 104 on the first dialog dismisses only that dialog.
        click(first, 104);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        second.dismiss();

        // the same with two web pages
        LorreRelUnityPlugin.SDK.showWebView("http://127.0.0.1:18080/pages/rules");
        Dialog page = shown();
        LorreRelUnityPlugin.SDK.showWebView("http://127.0.0.1:18080/pages/rules");
        settle(() -> ShadowDialog.getLatestDialog() != page);
        Dialog next = shown();
        // 102 closes a web page dialog without touching the one opened after it.
        click(page, 102);
        assertFalse(page.isShowing());
        assertTrue(next.isShowing());
    }

    // ---------------------------------------------------------------- web pages

    @Test
    public void sdkPagesCarryTheParametersAndHeaders() throws Exception {
        signIn();
        LorreRelUnityPlugin.SDK.showCSWebView();
        WebView web = shown().findViewById(100);
        String member = LorreRel.getInstance().getMemberId();
        // The page URL carries project, store, member id, device, SDK version and language as
        // query parameters in this order; all of them except the version are also sent as headers.
        assertEquals(api() + "/cs?projectid=skull2&store=google&memberid=" + member
                + "&device=android&sdkversion=3.3.0&language=en", web.getUrl());
        // These are the headers of the last loadUrl call that passed extra headers.
        Map<String, String> headers = Shadows.shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals("skull2", headers.get("projectid"));
        assertEquals(member, headers.get("memberid"));
        assertEquals("google", headers.get("store"));
        assertEquals("android", headers.get("device"));
        assertEquals("en", headers.get("language"));
    }

    /**
     * Invokes every declared method of that name on the object registered as LorreRelInterface,
     * using setAccessible so that non-public methods work too. Then idles the looper so the work
     * those methods post runs.
     */
    private static void bridge(WebView web, String method, Object... args) throws Exception {
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("LorreRelInterface");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webViewClosesWithTheStatusTheCloseGives() throws Exception {
        LorreRelUnityPlugin.SDK.showWebView("http://127.0.0.1:18080/pages/rules");
        Dialog page = shown();
        assertEquals("http://127.0.0.1:18080/pages/rules", ((WebView) page.findViewById(100)).getUrl());
        click(page, 102);
        // Closing with 102 reports status -999 and "User cancelled".
        assertEquals("{\"status\":-999,\"message\":\"User cancelled\"}", awaitUnity("onWebviewClose"));
        assertFalse(page.isShowing());
    }

    @Test
    public void javascriptBridgeClosesAndOpensOutside() throws Exception {
        LorreRelUnityPlugin.SDK.showWebView("http://127.0.0.1:18080/pages/rules");
        WebView web = shown().findViewById(100);
        bridge(web, "OpenBrowser", "https://example.com/news");
        assertEquals("https://example.com/news", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // OpenAppStore opens the market page for the app's package.
        bridge(web, "OpenAppStore");
        assertEquals("market://details?id=com.dallaza.skull2",
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The loose JSON with unquoted keys is accepted and forwarded as strict JSON; text that
        // does not parse gives status -997 with the text as the message.
        bridge(web, "CloseWindow", "{status:1, message:\"done\"}");
        assertEquals("{\"status\":1,\"message\":\"done\"}", awaitUnity("onWebviewClose"));
        LorreRelUnityPlugin.SDK.showWebView("http://127.0.0.1:18080/pages/rules");
        bridge(shown().findViewById(100), "CloseWindow", "not json");
        assertEquals("{\"status\":-997,\"message\":\"not json\"}", awaitUnity("onWebviewClose"));
    }

    // ---------------------------------------------------------------- local push

    @Test
    public void localPushSchedulesAnAlarmThatNotifies() throws Exception {
        // Returns an id for cancelLocalPush; the alarm time is the given local time, parsed with
        // the same pattern in the default time zone.
        int id = LorreRelUnityPlugin.SDK.sendLocalPush("2030-01-01 09:00:00", "Daily reward", "Your reward is ready");
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) activity.get().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2030-01-01 09:00:00").getTime(), alarm.getTriggerAtMs());
        // Sending the alarm's PendingIntent by hand and idling stands for the alarm going off; the
        // resulting notification carries the title and text.
        alarm.operation.send();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Notification notification = Shadows.shadowOf((NotificationManager) activity.get().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Daily reward", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your reward is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        // Cancelling returns true and leaves no alarm scheduled.
        assertTrue(LorreRelUnityPlugin.SDK.cancelLocalPush(id));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void localPushWithABadDateSchedulesNothing() {
        // A date not in yyyy-MM-dd HH:mm:ss form, or an empty message, returns -1 and schedules
        // nothing.
        assertEquals(-1, LorreRelUnityPlugin.SDK.sendLocalPush("2030/01/01 09:00", "Daily reward", "Your reward is ready"));
        assertEquals(-1, LorreRelUnityPlugin.SDK.sendLocalPush("2030-01-01 09:00:00", "Daily reward", ""));
        assertNull(Shadows.shadowOf((AlarmManager) activity.get().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    // ---------------------------------------------------------------- push settings

    @Test
    public void pushSettingsAreKeptByTheServer() throws Exception {
        signIn();
        // Each setter's callback is awaited before the next call, so the three requests do not
        // overlap; getPushStatus then reads all three flags synchronously.
        LorreRelUnityPlugin.SDK.setPush(false);
        awaitUnity("onPushSuccess");
        LorreRelUnityPlugin.SDK.setPushNightStatus(false);
        awaitUnity("onPushNightSuccess");
        LorreRelUnityPlugin.SDK.setPushAdStatus(false);
        awaitUnity("onPushAdSuccess");
        assertEquals("{\"push\":false,\"night\":false,\"ad\":false}", LorreRelUnityPlugin.SDK.getPushStatus());
        // setPushStatus sets all three flags in one call.
        LorreRelUnityPlugin.SDK.setPushStatus(true, false, true);
        awaitUnity("onPushStatusSuccess");
        assertEquals("{\"push\":true,\"night\":false,\"ad\":true}", LorreRelUnityPlugin.SDK.getPushStatus());
    }

    // ---------------------------------------------------------------- chat

    private static int chatClients() {
        String clients = standin.LorreRelChatServer.clients();
        // "[]" counts as zero; otherwise the comma-separated entries are counted, so ["a","b"]
        // gives 2.
        return clients.equals("[]") ? 0 : clients.split(",").length;
    }

    @Test
    public void chatRunsWhileTheActivityIsStartedWithTheMembersToken() throws Exception {
        signIn();
        // Quoting the token makes contains match a whole entry in the clients list.
        String token = "\"" + LorreRel.getInstance().getToken() + "\"";
        // join answers true once the chat is connected (earlier set-ups may have left clients of their own)
        settle(() -> standin.LorreRelChatServer.clients().contains(token) && LorreRelChat.getInstance().join("lobby"));
        assertTrue(LorreRelChat.getInstance().join("lobby"));
        // Counting from the current total lets clients left by earlier set-ups cancel out of later
        // comparisons.
        int running = chatClients();
        // Stopping the activity drops one chat client, and join answers false while disconnected.
        activity.pause().stop();
        settle(() -> chatClients() == running - 1);
        assertEquals(running - 1, chatClients());
        assertFalse(LorreRelChat.getInstance().join("lobby"));
        // Starting the activity again reconnects with the member's token.
        activity.start();
        settle(() -> chatClients() == running);
        assertEquals(running, chatClients());
        assertTrue(standin.LorreRelChatServer.clients().contains(token));
        // After logout the token's client is gone while the total returns to running, so a client
        // with another token takes its place.
        LorreRelUnityPlugin.SDK.logout();
        settle(() -> !standin.LorreRelChatServer.clients().contains(token) && chatClients() == running);
        assertFalse(standin.LorreRelChatServer.clients().contains(token));
        assertEquals(running, chatClients());
    }
}
