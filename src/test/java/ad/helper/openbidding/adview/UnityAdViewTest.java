package ad.helper.openbidding.adview;

import ad.helper.openbidding.OpenBiddingTest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnityAdViewTest extends OpenBiddingTest {
    /** The zone's AdMob entry loads; with Google failing, the SDK loads the passback zone (its Facebook entry). */
    @Test
    public void loadsThroughAdMobElseThroughThePassbackZone() throws Exception {
        UnityAdView banner = UnityAdView.getInstance("obh-banner");
        call(banner, "setContext", activity);
        call(banner, "setActivity", activity);
        call(banner, "makeAdView");
        call(banner, "setAdInfo", "obh-banner");
        call(banner, "loadWithY");
        awaitMessage("OnBannerLoad, obh-banner");
        assertTrue(screen().contains("BaseAdView(android.widget.RelativeLayout(com.google.android.gms.ads.AdView=AdMob"));

        call(banner, "removeBanner");
        System.setProperty("standin.google.failLoads", "true");
        call(banner, "loadWithY");
        // Matches only events logged since this test's setup, so a load logged by an earlier test
        // cannot satisfy the wait.
        awaitLoadOf("passback-fb-banner");
        awaitMessage("OnBannerLoad, obh-banner");
        // After the fallback, the SDK's own BaseAdView sits inside the wrapper's BaseAdView, in
        // place of the AdMob view.
        assertTrue(screen().contains("openbidding.adview.BaseAdView(com.prilatec.sdk.adview.BaseAdView("));
    }

    @Test
    public void passbackMarkerLoadsThePassbackZoneThroughTheSdk() throws Exception {
        Cocos2dxAdView banner = Cocos2dxAdView.getInstance("obh-banner-passback");
        call(banner, "setActivity", activity);
        call(banner, "makeAdView");
        call(banner, "setAdInfo", "obh-banner-passback");
        call(banner, "loadWithXY");
        awaitNative("Cocos2dxAdView.onLoadAdCb, obh-banner-passback");
        // No failure is forced here: the zone's passback marker alone sends the load to the
        // passback zone's AdMob unit.
        awaitLoadOf("passback-admob-banner");

        // the player taps the banner
        ArrayList<View> shown = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(shown, "AdMob", View.FIND_VIEWS_WITH_TEXT);
        shown.get(0).performClick();
        awaitNative("Cocos2dxAdView.onClickAdCb, obh-banner-passback");
    }

    /** An app that sets no listener: with Google failing, the passback zone's Facebook entry loads. */
    @Test
    public void bannerWithoutAListenerLoadsThePassbackZone() throws Exception {
        System.setProperty("standin.google.failLoads", "true");
        BaseAdView banner = new BaseAdView(activity);
        banner.setAdInfo("obh-banner");
        banner.onceLoad();
        awaitLoadOf("passback-fb-banner");
        // Renders the banner's own subtree rather than the window's.
        assertTrue(screen(banner).contains("com.facebook.ads.AdView=Facebook"));
    }

    /** The views on screen: each class, a TextView's text after "=", children in brackets. */
    private String screen() {
        return screen(activity.getWindow().getDecorView());
    }

    /**
     * Builds the string recursively, for example
     * "android.widget.RelativeLayout(android.widget.TextView=AdMob)" for a layout holding one
     * TextView.
     */
    private static String screen(View view) {
        StringBuilder s = new StringBuilder(view.getClass().getName());
        if (view instanceof TextView) {
            s.append('=').append(((TextView) view).getText());
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup adds
        // no brackets at all.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append('(').append(screen(((ViewGroup) view).getChildAt(i))).append(')');
        }
        return s.toString();
    }
}
