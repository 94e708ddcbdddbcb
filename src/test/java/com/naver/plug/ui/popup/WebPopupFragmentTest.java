/*
 * Checks the web popup: the page it loads, the loading indicator tied to page start and finish,
 * how its WebViewClient routes links, the don't-show-again checkbox and closing. The test reads
 * the loaded URL and the client from the Robolectric WebView shadow. It calls the client's
 * callbacks itself, since the shadowed view does not load pages.
 */
package com.naver.plug.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugTesting;
import com.naver.plug.cafe.util.PreferenceStore;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.PlugServer;

@RunWith(RobolectricTestRunner.class)
public class WebPopupFragmentTest {

    @Test
    public void showsTheArticlePageWithTheIndicatorWhileItLoadsRoutesLinksStoresDontShowAgainAndCloses() throws Exception {
        Activity activity = PlugTesting.start();
        PlugTesting.loadPopups(activity);
        WebPopupFragment popup = WebPopupFragment.newInstance(5);
        PlugTesting.show(activity, popup);
        WebView web = popup.getView().findViewById(R.id.web_view);
        String page = Shadows.shadowOf(web).getLastLoadedUrl();
        // The URL is checked by prefix, so further query parameters after cafeId=1 are allowed.
        assertTrue(page, page.startsWith(PlugServer.url() + "/cafe/articles/12?cafeId=1"));
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Patch notes</h1>"));
        }

        WebViewClient links = Shadows.shadowOf(web).getWebViewClient();
        links.onPageStarted(web, page, null);
        // onPageStarted puts a fragment whose view is a ProgressBar on top, and onPageFinished
        // must remove that same fragment.
        PlugTesting.await(() -> PlugTesting.top(activity).getView() instanceof ProgressBar);
        Fragment loading = PlugTesting.top(activity);
        links.onPageFinished(web, page);
        PlugTesting.await(() -> !loading.isAdded());

        // Links to this cafe on either the desktop or the mobile host become article calls that
        // use the number from the path.
        assertEquals("Glink.startArticle(13)\n", PlugTesting.printed(
                () -> links.shouldOverrideUrlLoading(web, "http://cafe.naver.com/plugcafe/13")));
        assertEquals("Glink.startArticle(14)\n", PlugTesting.printed(
                () -> links.shouldOverrideUrlLoading(web, "http://m.cafe.naver.com/plugcafe/14")));
        // A glink scheme URL is consumed, returning true, and starts no activity.
        assertTrue(links.shouldOverrideUrlLoading(web, "glink://article/13"));
        assertNull(Shadows.shadowOf(activity.getApplication()).getNextStartedActivity());
        // A link to another cafe leaves the app through a started intent carrying the URL
        // unchanged.
        links.shouldOverrideUrlLoading(web, "https://cafe.naver.com/othercafe/13");
        Intent outside = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://cafe.naver.com/othercafe/13", outside.getDataString());

        popup.getView().findViewById(R.id.iv_game_popup_not_again).performClick();
        assertTrue(activity.getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE).getLong("popup106", 0) > 0);
        popup.getView().findViewById(R.id.iv_game_popup_close).performClick();
        assertFalse(popup.isAdded());
        assertFalse(activity.isFinishing());
    }
}
