package com.naver.plug.ui.media.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugTesting;
import com.naver.plug.ui.dialog.MootMediaViewerDialog;
import com.naver.plug.ui.media.AllMediaFragmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import host.PlugHost;
import standin.PlugServer;

@RunWith(RobolectricTestRunner.class)
public class MediaListPresenterTest {

    @Test
    public void listsTheLoungesPhotosKeepingTheLastPageWithViewerAndPost() throws Exception {
        Activity activity = PlugTesting.start();
        AllMediaFragmentView screen = AllMediaFragmentView.newInstance("IMAGES", true);
        PlugTesting.show(activity, screen);
        MediaListAdapter grid = (MediaListAdapter) screen.getListAdapter();
        PlugTesting.await(() -> grid.getCount() == 10);

        // the viewer opens at the tapped photo; paging on, the grid follows
        row(screen.getListView(), 0).findViewById(R.id.plug_media_image).performClick();
        PlugTesting.await(() -> activity.getFragmentManager().findFragmentByTag("viewer") != null);
        MootMediaViewerDialog viewer = (MootMediaViewerDialog) activity.getFragmentManager().findFragmentByTag("viewer");
        // One tap on next moves the viewer to the second photo, and the grid's selection moves
        // with it.
        viewer.getView().findViewById(R.id.plug_media_viewer_next).performClick();
        assertEquals(grid.getSelected().postImage.url, viewer.getView().findViewById(R.id.plug_media_viewer_image).getTag());
        // The regex keeps only the word characters between the last slash and .png, so the check
        // ignores the rest of the URL.
        assertEquals("e59f89", grid.getSelected().postImage.url.replaceAll(".*/(\\w+)\\.png", "$1"));
        viewer.getView().findViewById(R.id.plug_media_viewer_close).performClick();

        // the post of the first photo
        screen.getListView().setSelection(0);
        // Rows only have views while visible, so the scroll back must finish before row 0 is used.
        PlugTesting.await(() -> screen.getListView().getFirstVisiblePosition() == 0);
        assertTrue(PlugTesting.printed(() -> row(screen.getListView(), 0).findViewById(R.id.plug_media_article).performClick())
                .contains("Glink.startArticle(41)"));

        // scrolling to the end loads the next page, the last: 5 more
        screen.getListView().setSelection(10);
        PlugTesting.await(() -> grid.getCount() == 13);
    }

    @Test
    public void retryingAfterTheLoungesPhotosFailedToLoadLoadsThemAgain() throws Exception {
        Activity activity = PlugTesting.start();
        JsonObject club = PlugServer.data("plug-media.json").getAsJsonObject("clubs").getAsJsonObject("1");
        // Adding photos to the club's closed list makes the first load fail and show the error
        // view.
        club.getAsJsonArray("closed").add("photos");
        AllMediaFragmentView screen = AllMediaFragmentView.newInstance("IMAGES", true);
        PlugTesting.show(activity, screen);
        View error = screen.findViewById(R.id.plug_media_error);
        PlugTesting.await(() -> error.getVisibility() == View.VISIBLE);

        // the lounge opens its photos again and the user retries
        club.remove("closed");
        // retryLoad is called on the presenter directly rather than through a button; the spinner
        // must show at once.
        screen.getPresenter().retryLoad();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.plug_media_loading).getVisibility());
        MediaListAdapter grid = (MediaListAdapter) screen.getListAdapter();
        PlugTesting.await(() -> grid.getCount() == 10);
        // Once the ten photos arrive, both the loading and the error views are hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.plug_media_loading).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theViewerOpenWhenTheActivityIsRecreatedClosesAndTheGridOpensItAgain() throws Exception {
        // Starts and resets the server itself instead of using PlugTesting.start, because this
        // test builds its own PlugHost activity through a controller it can recreate.
        PlugServer.start();
        PlugServer.reset();
        ActivityController<PlugHost.HostActivity> host = Robolectric.buildActivity(PlugHost.HostActivity.class).setup();
        AllMediaFragmentView screen = PlugTesting.show(host.get(), AllMediaFragmentView.newInstance("IMAGES", true));
        PlugTesting.await(() -> screen.getListAdapter().getCount() == 10);
        row(screen.getListView(), 0).findViewById(R.id.plug_media_image).performClick();
        PlugTesting.await(() -> host.get().getFragmentManager().findFragmentByTag("viewer") != null);

        // e.g. a configuration change: the framework restores the viewer without the photos it showed
        host.recreate();
        Activity activity = host.get();
        PlugTesting.await(() -> activity.getFragmentManager().findFragmentByTag("viewer") == null);
        // The grid is read again from the new activity; the old screen reference belongs to the
        // destroyed one.
        AllMediaFragmentView grid = (AllMediaFragmentView) activity.getFragmentManager().getFragments().get(0);
        PlugTesting.await(() -> grid.getListAdapter().getCount() == 10);
        // Tapping a photo in the recreated grid must open a viewer again under the same tag.
        row(grid.getListView(), 0).findViewById(R.id.plug_media_image).performClick();
        PlugTesting.await(() -> activity.getFragmentManager().findFragmentByTag("viewer") != null);
    }

    static View row(ListView list, int row) {
        // Header views come first among list positions and children start at the first visible
        // position, so an off-screen row gives null.
        return list.getChildAt(row + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }
}
