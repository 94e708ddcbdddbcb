/*
 * Exercises the image popup against popup data loaded by PlugTesting.loadPopups: the image chosen
 * for each orientation, its click action, the don't-show-again checkbox and closing. The helper
 * show loads the popup list before creating the fragment, because newInstance takes an index into
 * that list. The checkbox state is stored in shared preferences under a key built from the popup
 * id. A ticked popup is left out of the list the next time it is loaded.
 */
package com.naver.plug.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugTesting;
import com.naver.plug.cafe.util.PlugManager;
import com.naver.plug.cafe.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


@RunWith(RobolectricTestRunner.class)
public class ImagePopupFragmentTest {

    /**
     * The index picks a popup in the loaded list: in these tests 0 runs an article action, 1 a
     * menu action and 2 a link.
     */
    private ImagePopupFragment show(Activity activity, int index) throws InterruptedException {
        PlugTesting.loadPopups(activity);
        ImagePopupFragment popup = ImagePopupFragment.newInstance(index);
        PlugTesting.show(activity, popup);
        return popup;
    }

    @Test
    public void showsTheImageRunsItsActionDontShowAgainLeavesItOutAndCloses() throws Exception {
        Activity activity = PlugTesting.start();
        ImagePopupFragment popup = show(activity, 0);
        ImageView portrait = popup.getView().findViewById(R.id.iv_game_popup_portrait);
        // The image loads asynchronously, so the test waits for a drawable before checking its
        // width.
        PlugTesting.await(() -> portrait.getDrawable() != null);
        assertEquals(340, portrait.getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, popup.getView().findViewById(R.id.iv_game_popup_landscape).getVisibility());

        // Tapping the image runs the popup's action, and printed captures the call it makes.
        assertEquals("Glink.startArticle(12)\n", PlugTesting.printed(portrait::performClick));

        CheckBox notAgain = popup.getView().findViewById(R.id.iv_game_popup_not_again);
        assertEquals(View.VISIBLE, notAgain.getVisibility());
        notAgain.performClick();
        // Ticking stores a positive value under popup101, the prefix plus the id of the first
        // popup.
        assertTrue(activity.getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE).getLong("popup101", 0) > 0);
        ImagePopupFragment again = ImagePopupFragment.newInstance(0);
        PlugTesting.show(activity, again);
        // A new instance for the same popup reads the stored value and shows the box ticked.
        assertTrue(((CheckBox) again.getView().findViewById(R.id.iv_game_popup_not_again)).isChecked());
        again.getView().findViewById(R.id.iv_game_popup_close).performClick();
        // loaded again, the popup is left out; unticked, it is shown again
        PlugManager.getInstance().loadPopupInfo(activity);
        // With popup101 stored, the reloaded list starts with popup 102.
        PlugTesting.await(() -> PlugManager.getInstance().getPopupInfo().data.get(0).id == 102);
        // notAgain still belongs to the first instance; unticking it writes 0, so the -1 default
        // is never returned.
        notAgain.performClick();
        assertEquals(0, activity.getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE).getLong("popup101", -1));
        PlugManager.getInstance().loadPopupInfo(activity);
        PlugTesting.await(() -> PlugManager.getInstance().getPopupInfo().data.get(0).id == 101);

        popup.getView().findViewById(R.id.iv_game_popup_close).performClick();
        // Closing removes only the fragment; the host activity keeps running.
        assertFalse(popup.isAdded());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menuAndLinkActionsOpenTheMenuAndTheLink() throws Exception {
        Activity activity = PlugTesting.start();
        ImagePopupFragment menu = show(activity, 1);
        // A popup without a stop option hides the checkbox.
        assertEquals(View.GONE, menu.getView().findViewById(R.id.iv_game_popup_not_again).getVisibility());
        assertEquals("MenuLauncher.openMenu(notice)\n",
                PlugTesting.printed(menu.getView().findViewById(R.id.iv_game_popup_portrait)::performClick));

        show(activity, 2).getView().findViewById(R.id.iv_game_popup_portrait).performClick();
        // A link action starts an ACTION_VIEW intent with the popup's URL instead of printing a
        // call.
        Intent link = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/event", link.getDataString());
    }

    @Test
    public void turningToLandscapeShowsOnlyTheLandscapeImage() throws Exception {
        ImagePopupFragment popup = show(PlugTesting.start(), 0);
        // setQualifiers changes the resources' configuration, and onConfigurationChanged is then
        // called directly so the popup picks its image again.
        RuntimeEnvironment.setQualifiers("+land");
        popup.onConfigurationChanged(popup.getResources().getConfiguration());
        assertEquals(View.VISIBLE, popup.getView().findViewById(R.id.iv_game_popup_landscape).getVisibility());
        assertEquals(View.GONE, popup.getView().findViewById(R.id.iv_game_popup_portrait).getVisibility());
    }
}
