/*
 * Drives the BoardSearch screen through the PlugTesting and PlugScreens helpers and checks the
 * titles its list shows as the server pages them in. Each test starts an activity and shows a new
 * BoardSearch. It then waits for the list to reach a known state before acting, because loading
 * finishes later on the main looper. The tests cover switching board and sort through the picker
 * dialogs, paging by scrolling to the last row, and the empty-search message after a long list and
 * in a recycled empty-board row. The last test checks that the server's error text is shown when
 * the list fails.
 */
package com.naver.plug.ui.search.b;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugScreens;
import com.naver.plug.PlugTesting;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.PlugServer;

@RunWith(RobolectricTestRunner.class)
public class BoardSearchTest {

    @Test
    public void readsTheBoardPickedPageByPageAndSearchesItInTheOrderChosen() throws Exception {
        Activity activity = PlugTesting.start();
        BoardSearch search = PlugTesting.show(activity, BoardSearch.newInstance());
        // The first page holds 30 titles, and every later step waits for it before touching the
        // filter.
        PlugTesting.await(() -> PlugScreens.titles(search).size() == 30);

        search.getView().findViewById(R.id.search_filter).performClick();
        PlugScreens.dialogRows(activity);
        PlugScreens.pick(activity, 3);
        // Size alone cannot tell the new board from the old one, since both show 30 titles, so the
        // wait also checks a title from the picked board.
        PlugTesting.await(() -> PlugScreens.titles(search).size() == 30
                && PlugScreens.titles(search).get(1).equals("Free talk #36"));
        assertEquals("Free talk", ((TextView) search.getView().findViewById(R.id.search_board)).getText().toString());

        ListView list = search.getView().findViewById(android.R.id.list);
        // Selecting the last loaded row, index 29, makes the list ask for the next page.
        list.setSelection(29);
        PlugTesting.await(() -> PlugScreens.titles(search).size() == 37);
        // The picked board yields 37 titles, 30 from the first page plus 7, numbered downward so
        // that #36 sits at index 1 and #1 at index 36.
        assertEquals("Free talk #1", PlugScreens.titles(search).get(36));

        search.getView().findViewById(R.id.search_sort).performClick();
        PlugScreens.dialogRows(activity);
        PlugScreens.pick(activity, 2);
        PlugScreens.type(search, "raid");
        // Exactly these two titles must be shown, in this order; the second does not contain the
        // typed word, so the search does not match on titles alone.
        PlugTesting.await(() -> PlugScreens.titles(search).equals(Arrays.asList("Raid group tonight", "Patch notes 1.2")));
    }

    @Test
    public void aSearchFindingNothingAfterALongListShowsTheEmptySearchMessage() throws Exception {
        Activity activity = PlugTesting.start();
        BoardSearch search = PlugTesting.show(activity, BoardSearch.newInstance());
        PlugTesting.await(() -> PlugScreens.titles(search).size() == 30);
        ListView list = search.getView().findViewById(android.R.id.list);
        list.setSelection(29);
        // One scroll grows this list from 30 to 41 rows.
        PlugTesting.await(() -> PlugScreens.titles(search).size() == 41);
        list.setSelection(40);
        // Selecting row 40 reaches the end again, and idling lets any load started there finish
        // before the search is typed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        PlugScreens.type(search, "zzz");
        PlugTesting.await(() -> search.getView().findViewById(R.id.empty_message) != null);
        assertEquals("No posts match your search.",
                ((TextView) search.getView().findViewById(R.id.empty_message)).getText().toString());
    }

    @Test
    public void aSearchFindingNothingReusesTheEmptyBoardsRowForTheEmptySearchMessage() throws Exception {
        Activity activity = PlugTesting.start();
        // Clearing this board's posts in the server data before the screen loads makes the list
        // come back empty.
        PlugServer.data("plug-boards.json").getAsJsonObject("lounges").getAsJsonObject("plug").add("posts", new JsonArray());
        BoardSearch search = PlugTesting.show(activity, BoardSearch.newInstance());
        ListView list = search.getView().findViewById(android.R.id.list);
        // An empty board shows exactly one row, the no-posts row.
        PlugTesting.await(() -> list.getChildCount() == 1 && list.findViewById(R.id.tv_no_article_error) != null);
        // Kept so it can be passed back below as the recycled view.
        View emptyBoardRow = list.getChildAt(0);
        assertEquals("No posts yet.", ((TextView) emptyBoardRow.findViewById(R.id.tv_no_article_error)).getText().toString());

        PlugScreens.type(search, "zzz");
        PlugTesting.await(() -> list.findViewById(R.id.empty_message) != null);
        // the list hands the recycled row of the empty board to the empty search result
        View row = PlugScreens.adapter(search).getView(0, emptyBoardRow, list);
        // The reused row must carry the search message, so the adapter cannot hand back the
        // board's layout unchanged.
        assertEquals("No posts match your search.", ((TextView) row.findViewById(R.id.empty_message)).getText().toString());
    }

    @Test
    public void showsTheServersMessageWhenTheListFails() throws Exception {
        // Points the screen at the lounge id closed, for which the server answers with an error.
        System.setProperty("plug.loungeId", "closed");
        try {
            Activity activity = PlugTesting.start();
            BoardSearch search = PlugTesting.show(activity, BoardSearch.newInstance());
            PlugTesting.await(() -> search.getView().findViewById(R.id.tv_no_article_error) != null);
            // The text is the server's message, shown in the same row that an empty board uses.
            assertEquals("no lounge closed",
                    ((TextView) search.getView().findViewById(R.id.tv_no_article_error)).getText().toString());
        } finally {
            // Cleared in finally so that a failing test does not leave later tests on the closed
            // lounge.
            System.clearProperty("plug.loungeId");
        }
    }
}
