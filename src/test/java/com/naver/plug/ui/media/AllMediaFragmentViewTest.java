package com.naver.plug.ui.media;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PlugServer;

@RunWith(RobolectricTestRunner.class)
public class AllMediaFragmentViewTest {

    @Test
    public void anEmptyListShowsTheEmptyMessage() throws Exception {
        Activity activity = PlugTesting.start();
        AllMediaFragmentView screen = AllMediaFragmentView.newInstance("VIDEOS", false);
        PlugTesting.show(activity, screen);
        // Waiting for the spinner to go away, rather than asserting at once, gives the
        // asynchronous first page time to arrive.
        PlugTesting.await(() -> screen.findViewById(R.id.plug_media_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.getListView().getEmptyView().getVisibility());
        assertEquals("No posts yet.", text(screen, R.id.empty_message));
    }

    @Test
    public void aServerErrorShowsTheErrorAndRetryLoadsAgain() throws Exception {
        Activity activity = PlugTesting.start();
        // Unlike the first test this passes true, and the load fails until the club's closed entry
        // is removed below.
        AllMediaFragmentView screen = AllMediaFragmentView.newInstance("VIDEOS", true);
        PlugTesting.show(activity, screen);
        View error = screen.findViewById(R.id.plug_media_error);
        PlugTesting.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("The videos of this lounge are closed.", text(screen, R.id.plug_media_error_message));

        JsonObject club = PlugServer.data("plug-media.json").getAsJsonObject("clubs").getAsJsonObject("1");
        // remove returns the closed list, which is kept so the finally block can put it back;
        // without that the club would stay open for every later test.
        JsonArray closed = club.remove("closed").getAsJsonArray();
        try {
            screen.findViewById(R.id.plug_media_retry).performClick();
            // The spinner must show at once after the click, before the reload has answered.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.plug_media_loading).getVisibility());
            PlugTesting.await(() -> error.getVisibility() == View.GONE
                    && screen.findViewById(R.id.plug_media_loading).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, screen.getListView().getEmptyView().getVisibility());
        } finally {
            club.add("closed", closed);
        }
    }

    /**
     * Casts the found view to TextView, so the id must name a text view or this throws
     * ClassCastException.
     */
    static String text(AllMediaFragmentView screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
