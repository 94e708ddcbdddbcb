/*
 * Checks the text popup: the title and content from the loaded popup data, the theme colours it
 * applies, the don't-show-again checkbox and closing. The popup data must be loaded before
 * newInstance, which takes an index into that list. Index 3 has a dark theme, while index 4 has
 * another theme and no stop option.
 */
package com.naver.plug.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.PlugTesting;
import com.naver.plug.cafe.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextPopupFragmentTest {

    @Test
    public void showsTitleAndContentInTheDarkThemeStoresDontShowAgainAndCloses() throws Exception {
        Activity activity = PlugTesting.start();
        PlugTesting.loadPopups(activity);
        TextPopupFragment popup = TextPopupFragment.newInstance(3);
        PlugTesting.show(activity, popup);
        TextView title = popup.getView().findViewById(R.id.tv_title);
        TextView content = popup.getView().findViewById(R.id.tv_content);
        assertEquals("Server maintenance", title.getText().toString());
        assertEquals("The servers are down for maintenance from 02:00 to 04:00.", content.getText().toString());
        // In the dark theme the content text is white, and the title bar and scroll area get two
        // dark backgrounds.
        assertEquals(Color.WHITE, content.getCurrentTextColor());
        assertEquals(Color.parseColor("#2b2f3c"), ((ColorDrawable) title.getBackground()).getColor());
        assertEquals(Color.parseColor("#1c212c"),
                ((ColorDrawable) popup.getView().findViewById(R.id.sv_content).getBackground()).getColor());

        popup.getView().findViewById(R.id.iv_game_popup_not_again).performClick();
        // The value is stored under popup104, which pairs the prefix with the popup's id; a
        // positive value marks the popup as not to be shown again.
        assertTrue(activity.getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE).getLong("popup104", 0) > 0);

        popup.getView().findViewById(R.id.iv_game_popup_close).performClick();
        // Closing detaches the fragment without finishing the activity.
        assertFalse(popup.isAdded());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anotherThemeKeepsTheLayoutsColoursAndNoStopOptionHidesTheCheckbox() throws Exception {
        Activity activity = PlugTesting.start();
        PlugTesting.loadPopups(activity);
        TextPopupFragment popup = TextPopupFragment.newInstance(4);
        PlugTesting.show(activity, popup);
        // Under any other theme the title keeps black text, and the checkbox is hidden because
        // this popup offers no stop option.
        assertEquals(Color.BLACK, ((TextView) popup.getView().findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(View.GONE, popup.getView().findViewById(R.id.iv_game_popup_not_again).getVisibility());
    }
}
