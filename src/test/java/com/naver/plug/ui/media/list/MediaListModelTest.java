/*
 * Checks MediaListModel paging directly. The first test feeds hand-built responses to the static
 * page callbacks. It checks that a page delivered twice with the same next cursor, or a last page
 * with no cursor, is counted once. The second test runs the model against the server and shows
 * that a reload issued while a next-page answer is queued on the main thread discards that answer.
 */
package com.naver.plug.ui.media.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.Gson;
import com.naver.plug.PlugTesting;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.moot.api.response.MootResponses;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MediaListModelTest {

    @Test
    public void aPageDeliveredTwiceIsAppendedOnceAndTheLastPageIsKeptOnce() {
        MediaListModel model = new MediaListModel(Menu.Type.IMAGES);
        MediaListModel.onFirstPageLoaded(model, page("{\"next\": {\"mediaNo\": \"2\"}}", 2));
        MediaListModel.onNextPageLoaded(model, page("{\"next\": {\"mediaNo\": \"4\"}}", 2));
        // The same page, with next cursor 4, is delivered a second time; its two items are added
        // once, so the count is 2 + 2 = 4, not 6.
        MediaListModel.onNextPageLoaded(model, page("{\"next\": {\"mediaNo\": \"4\"}}", 2));
        assertEquals(4, model.getCount());
        // An empty paging object marks the last page; delivering it twice still leaves the count
        // at 4 + 1 = 5.
        MediaListModel.onNextPageLoaded(model, page("{}", 1));
        MediaListModel.onNextPageLoaded(model, page("{}", 1));
        assertEquals(5, model.getCount());
    }

    @Test
    public void aReloadWhileTheNextPageIsOnItsWayDropsThatPage() throws Exception {
        PlugTesting.start();
        MediaListModel model = new MediaListModel(Menu.Type.IMAGES);
        List<Integer> pages = new ArrayList<>();
        // Records the size of each page the listener hears about, so a stray page would show up as
        // a third entry.
        model.addListener((result, error) -> pages.add(result.data.size()));
        model.reload();
        PlugTesting.await(() -> model.getCount() == 20);
        // reading the last photo asks for the next page; its answer waits on the main thread while the user reloads
        model.getItem(19);
        // Spins while the main looper is idle, that is until the next page's answer is queued for
        // delivery, and fails after ten seconds.
        for (long end = System.currentTimeMillis() + 10_000; Shadows.shadowOf(Looper.getMainLooper()).isIdle(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
        model.reload();
        PlugTesting.await(() -> pages.size() == 2);
        // Only two pages are reported, the first load and the reload, both 20; the stale next page
        // is dropped, so the count stays 20.
        assertEquals(Arrays.asList(20, 20), pages);
        assertEquals(20, model.getCount());
    }

    /**
     * Builds a response from the given paging JSON and count identical image entries, joined by
     * commas with none before the first.
     */
    static MootResponses.MootMediaResponse page(String paging, int count) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < count; i++) {
            data.append(i == 0 ? "" : ",").append("{\"postImage\": {\"postNo\": 1, \"url\": \"u\"}}");
        }
        return new Gson().fromJson("{\"paging\": " + paging + ", \"data\": [" + data + "]}",
                MootResponses.MootMediaResponse.class);
    }
}
