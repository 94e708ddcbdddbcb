package com.naver.plug.ui.search.b;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugScreens;
import com.naver.plug.PlugTesting;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BoardSearchTest {

    @Test
    public void readsTheBoardPickedPageByPageAndSearchesItInTheOrderChosen() throws Exception {
        Activity activity = PlugTesting.start();
        BoardSearch search = PlugTesting.show(activity, BoardSearch.newInstance());
        PlugTesting.await(() -> PlugScreens.titles(search).size() == 30);

        search.getView().findViewById(R.id.search_filter).performClick();
        PlugScreens.dialogRows(activity);
        PlugScreens.pick(activity, 3);
        PlugTesting.await(() -> PlugScreens.titles(search).size() == 30
                && PlugScreens.titles(search).get(1).equals("Free talk #36"));
        assertEquals("Free talk", ((TextView) search.getView().findViewById(R.id.search_board)).getText().toString());

        ListView list = search.getView().findViewById(android.R.id.list);
        list.setSelection(29);
        PlugTesting.await(() -> PlugScreens.titles(search).size() == 37);
        assertEquals("Free talk #1", PlugScreens.titles(search).get(36));

        search.getView().findViewById(R.id.search_sort).performClick();
        PlugScreens.dialogRows(activity);
        PlugScreens.pick(activity, 2);
        PlugScreens.type(search, "raid");
        PlugTesting.await(() -> PlugScreens.titles(search).equals(Arrays.asList("Raid group tonight", "Patch notes 1.2")));
    }

    @Test
    public void aSearchFindingNothingAfterALongListShowsTheEmptySearchMessage() throws Exception {
        Activity activity = PlugTesting.start();
        BoardSearch search = PlugTesting.show(activity, BoardSearch.newInstance());
        PlugTesting.await(() -> PlugScreens.titles(search).size() == 30);
        ListView list = search.getView().findViewById(android.R.id.list);
        list.setSelection(29);
        PlugTesting.await(() -> PlugScreens.titles(search).size() == 41);
        list.setSelection(40);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        PlugScreens.type(search, "zzz");
        PlugTesting.await(() -> search.getView().findViewById(R.id.empty_message) != null);
        assertEquals("No posts match your search.",
                ((TextView) search.getView().findViewById(R.id.empty_message)).getText().toString());
    }

    @Test
    public void showsTheServersMessageWhenTheListFails() throws Exception {
        System.setProperty("plug.loungeId", "closed");
        try {
            Activity activity = PlugTesting.start();
            BoardSearch search = PlugTesting.show(activity, BoardSearch.newInstance());
            PlugTesting.await(() -> search.getView().findViewById(R.id.tv_no_article_error) != null);
            assertEquals("no lounge closed",
                    ((TextView) search.getView().findViewById(R.id.tv_no_article_error)).getText().toString());
        } finally {
            System.clearProperty("plug.loungeId");
        }
    }
}
