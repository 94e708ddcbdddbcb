/*
 * Loads a labelled banner, taps its label handle, and checks that the screen started by that tap
 * shows the zone's label data. The tap is made of two touch events on the handle. The started
 * intent is taken from the application's record and used to build ARPMActivity, whose text fields
 * are then compared one by one.
 */
package com.prilatec.sdk.arpm;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prilatec.sdk.AdTest;
import com.prilatec.sdk.R;
import com.prilatec.sdk.adview.BaseAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** Zone "banner-label" sends AR.P.M label data (label_service isL and isA "t") with its banner. */
@RunWith(RobolectricTestRunner.class)
public class ARPMTest extends AdTest {

    @Test
    public void labelWidgetOpensTheLabelScreenWithTheZonesData() throws Exception {
        BaseAdView banner = new BaseAdView(activity);
        banner.setAdInfo("banner-label");
        banner.onceLoad();
        // The handle exists only after the load answers, so the test waits for it.
        await(() -> banner.findViewById(R.id.iv_adop_handler) != null);
        View handle = banner.findViewById(R.id.iv_adop_handler);
        // A down and an up 50 ms later at the same point make one tap.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));

        // The activity is not launched; its intent is recorded and taken from here.
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building the screen from that intent hands it the extras that its fields are filled
        // from.
        ARPMActivity screen = Robolectric.buildActivity(ARPMActivity.class, opened).setup().get();
        assertEquals("12%", text(screen, R.id.impPercent));
        assertEquals("+15,300", text(screen, R.id.impValue));
        assertEquals("-3%", text(screen, R.id.ecpmPercent));
        assertEquals("1,250", text(screen, R.id.ecpmValue));
        // The third arrow is hidden for this data.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_arrow_3).getVisibility());
        assertEquals("$1.25", text(screen, R.id.tv_desc_1_1));
        assertEquals("$340", text(screen, R.id.tv_desc_1_2));
        assertEquals("12/07 기준", text(screen, R.id.tv_date_value));
        assertEquals("Automated", text(screen, R.id.mediationTypeDesc));
        assertEquals("Labelled banner", text(screen, R.id.inventoryNameDesc));
        assertEquals("Waterfall", text(screen, R.id.inventoryTypeDesc));
        assertEquals("Direct", text(screen, R.id.publisherTypeDesc));
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(ARPMActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
