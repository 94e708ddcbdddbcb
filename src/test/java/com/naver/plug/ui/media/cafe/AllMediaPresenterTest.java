/*
 * Exercises the cafe image grid end to end: the first page of ten, paging through the viewer and
 * by scrolling, the article and write buttons, blocked articles, and pull to refresh with success
 * and failure. Each test opens the screen through open, which waits for the first ten items. Rows
 * are located through row, which turns a row index into a child of the visible list. Results are
 * seen by waiting on view state, and Glink calls are checked in the text that PlugTesting.printed
 * captures.
 */
package com.naver.plug.ui.media.cafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugTesting;
import com.naver.plug.ui.article.write.cafe.CafeArticleWriteView;
import com.naver.plug.ui.dialog.MediaViewerDialog;
import com.naver.plug.ui.media.AllMediaFragmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.PlugServer;

@RunWith(RobolectricTestRunner.class)
public class AllMediaPresenterTest {

    @Test
    public void listsTheCafesImagesPageByPageWithViewerArticleWriteAndPullToRefresh() throws Exception {
        Activity activity = PlugTesting.start();
        AllMediaFragmentView screen = open(activity);
        AllMediaListAdapter grid = (AllMediaListAdapter) screen.getListAdapter();

        // a tap opens the viewer there; paging on near the end of the 20 loads the next 20
        row(screen, 0).findViewById(R.id.plug_media_image).performClick();
        PlugTesting.await(() -> activity.getFragmentManager().findFragmentByTag("viewer") != null);
        MediaViewerDialog viewer = (MediaViewerDialog) activity.getFragmentManager().findFragmentByTag("viewer");
        // Eleven taps on next move the viewer from position 1 to 12, beyond the ten items loaded
        // at open, so it must fetch more; the total then reads 40.
        for (int i = 0; i < 11; i++) {
            viewer.getView().findViewById(R.id.plug_media_viewer_next).performClick();
        }
        PlugTesting.await(() -> position(viewer).equals("12 / 40"));
        // The grid's selection follows the viewer: the viewer image's tag holds the URL of the
        // item the grid now marks selected.
        assertEquals(grid.getSelectedMedia().url, viewer.getView().findViewById(R.id.plug_media_viewer_image).getTag());
        viewer.getView().findViewById(R.id.plug_media_viewer_close).performClick();

        // scrolling to the end loads the last 5
        screen.getListView().setSelection(20);
        // The adapter count is awaited because the extra page arrives asynchronously after the
        // scroll reaches the end.
        PlugTesting.await(() -> grid.getCount() == 23);
        assertEquals("Screenshots", ((TextView) screen.findViewById(R.id.plug_media_title)).getText().toString());

        // the article and write buttons
        screen.getListView().setSelection(0);
        // Only visible rows have child views, so the test waits for the scroll back before using
        // row 0.
        PlugTesting.await(() -> screen.getListView().getFirstVisiblePosition() == 0);
        // printed captures the output produced during the click; the expected call names the
        // article of the first row's image.
        assertTrue(PlugTesting.printed(() -> row(screen, 0).findViewById(R.id.plug_media_article).performClick())
                .contains("Glink.startArticle(315)"));
        screen.findViewById(R.id.article_write).performClick();
        PlugTesting.await(() -> PlugTesting.top(activity) instanceof CafeArticleWriteView);

        // pull to refresh reloads the first page
        SwipeRefreshLayout pull = (SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_layout);
        // A down at y 100 followed by a move to y 400 is a 300-pixel drag, which the assertion
        // below requires to start the refresh.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, 400, 0));
        assertTrue(pull.isRefreshing());
        PlugTesting.await(() -> !pull.isRefreshing());
        // After the refresh only the first page of ten remains, and the rows added by paging are
        // gone.
        assertEquals(10, grid.getCount());
    }

    @Test
    public void theMediaOfABlockedArticleOpenNeitherTheViewerNorTheArticle() throws Exception {
        Activity activity = PlugTesting.start();
        AllMediaFragmentView screen = open(activity);
        // row subtracts the first visible position, so the blocked row must be scrolled on screen
        // or getChildAt would return null.
        screen.getListView().setSelection(7);
        PlugTesting.await(() -> screen.getListView().getFirstVisiblePosition() == 7);
        View blocked = row(screen, 6).findViewById(R.id.plug_media_image); // item 12, article 311's first image

        blocked.performClick();
        PlugTesting.await(() -> true);
        assertNull(activity.getFragmentManager().findFragmentByTag("viewer"));
        assertFalse(PlugTesting.printed(() -> ((View) blocked.getParent()).findViewById(R.id.plug_media_article).performClick())
                .contains("Glink.startArticle"));
        // Neither tap opens anything; the latest toast carries the refusal text.
        assertEquals("This article can't be opened.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPullToRefreshThatCannotReachTheCafeShowsTheErrorAndStopsTheSpinner() throws Exception {
        Activity activity = PlugTesting.start();
        AllMediaFragmentView screen = open(activity);
        // Removing cafe 1 only after open has loaded the first page means that just the refresh
        // fails.
        PlugServer.data("plug-popups.json").getAsJsonObject("cafes").remove("1");

        // the user pulls the list down
        SwipeRefreshLayout pull = (SwipeRefreshLayout) screen.findViewById(R.id.swipe_refresh_layout);
        pull.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 100, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100, 400, 0));
        assertTrue(pull.isRefreshing());
        View error = screen.findViewById(R.id.plug_media_error);
        PlugTesting.await(() -> error.getVisibility() == View.VISIBLE);
        // The error view shows the text for the missing cafe.
        assertEquals("no cafe 1", ((TextView) screen.findViewById(R.id.plug_media_error_message)).getText().toString());
        // The spinner must stop on failure as well as on success, or the pull indicator would keep
        // turning over the error.
        assertFalse(pull.isRefreshing());
    }

    /**
     * Builds the image grid with the false flag and returns only once ten items, the first page,
     * are in the adapter.
     */
    static AllMediaFragmentView open(Activity activity) throws InterruptedException {
        AllMediaFragmentView screen = AllMediaFragmentView.newInstance("IMAGES", false);
        PlugTesting.show(activity, screen);
        PlugTesting.await(() -> screen.getListAdapter().getCount() == 10);
        return screen;
    }

    /**
     * Header views come first among list positions and children start at the first visible
     * position, so a row scrolled off screen gives null.
     */
    static View row(AllMediaFragmentView screen, int row) {
        ListView list = screen.getListView();
        return list.getChildAt(row + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    static String position(MediaViewerDialog viewer) {
        return ((TextView) viewer.getView().findViewById(R.id.plug_media_viewer_position)).getText().toString();
    }
}
