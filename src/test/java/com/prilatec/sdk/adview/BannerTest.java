/*
 * Checks that banner views for zone banner load from the ad waterfall, fall through failing
 * networks and report to their caller. The engine-facing views are driven by calling their bridge
 * methods reflectively through AdTest.call, in the engine's order. Their results are read from the
 * engine messages captured on standard output. The app-facing BaseAdView reports through its
 * listener instead. Setting a network's failLoads system property makes that network fail, and
 * AdTest clears these properties after each test.
 */
package com.prilatec.sdk.adview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilatec.sdk.AdTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.NativeCallbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Zone "banner" is a waterfall of AdMob, Facebook and Ad Manager (stubs/standin/adserver.json). */
@RunWith(RobolectricTestRunner.class)
public class BannerTest extends AdTest {

    /**
     * Context and activity are set before makeAdView builds the view, and setAdInfo names the zone
     * before loadWithY starts the load; the result comes later, so callers await it.
     */
    private UnityAdView unityBanner() throws Exception {
        UnityAdView banner = new UnityAdView("banner");
        call(banner, "setContext", activity);
        call(banner, "setActivity", activity);
        call(banner, "makeAdView");
        call(banner, "setAdInfo", "banner");
        call(banner, "loadWithY");
        return banner;
    }

    @Test
    public void unityBannerShowsTheFirstNetworkThatLoads() throws Exception {
        unityBanner();
        awaitMessage("OnBannerLoad, banner");
        // The banner is looked for across the whole window's view tree.
        assertEquals("AdMob", shownNetwork(activity.getWindow().getDecorView()));
    }

    @Test
    public void aFailingNetworkPassesToTheNextInTheWaterfall() throws Exception {
        // With the first network failing, the load moves on and the second network's box is shown.
        System.setProperty("standin.google.failLoads", "true");
        unityBanner();
        awaitMessage("OnBannerLoad, banner");
        assertEquals("Facebook", shownNetwork(activity.getWindow().getDecorView()));
    }

    @Test
    public void whenEveryNetworkFailsUnityIsToldSo() throws Exception {
        System.setProperty("standin.google.failLoads", "true");
        System.setProperty("standin.facebook.failLoads", "true");
        unityBanner();
        awaitMessage("OnBannerFail, banner");
        // Checks that no load message was ever sent, not only that the fail message came.
        assertTrue(!engine().contains("OnBannerLoad"));
    }

    @Test
    public void cocos2dxBannerCallsBackNatively() throws Exception {
        NativeCallbacks.start();
        Cocos2dxAdView banner = new Cocos2dxAdView("banner");
        call(banner, "setActivity", activity);
        call(banner, "makeAdView");
        call(banner, "setAdInfo", "banner");
        call(banner, "loadWithXY");
        // This view reports through native callbacks, so the wait matches their output format
        // instead of using awaitMessage.
        await(() -> engine().contains("NativeCallback(Cocos2dxAdView.onLoadAdCb, banner)"));

        // the player taps the banner
        ArrayList<View> shown = new ArrayList<>();
        // Collects views whose text contains the network's name; the first one is taken as the
        // banner and clicked.
        activity.getWindow().getDecorView().findViewsWithText(shown, "AdMob", View.FIND_VIEWS_WITH_TEXT);
        shown.get(0).performClick();
        await(() -> engine().contains("NativeCallback(Cocos2dxAdView.onClickAdCb, banner)"));
    }

    @Test
    public void appBannerReportsToItsListener() throws Exception {
        BaseAdView banner = new BaseAdView(activity);
        StringBuilder events = new StringBuilder();
        banner.setAdViewListener(new AdViewListener() {
            public void onLoadAd() { events.append("load "); }
            public void onFailedAd() { events.append("fail "); }
            public void onClickAd() { events.append("click "); }
        });
        banner.setAdInfo("banner");
        banner.onceLoad();
        // Waits for the first event of any kind, then requires it to be a load, so a fail arriving
        // before it would show up here.
        await(() -> events.length() > 0);
        assertEquals("load ", events.toString());
        // Searched from the banner view itself, so the network's box must sit inside it.
        assertEquals("AdMob", shownNetwork(banner));
    }

    /** The name on the network's banner box, as the stand-ins paint it. */
    static String shownNetwork(View view) {
        // Depth-first: the first TextView whose class lies outside the android packages is taken
        // as the network's box, so plain framework text views in the tree are passed over.
        if (view instanceof TextView && !view.getClass().getName().startsWith("android.")) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String name = shownNetwork(((ViewGroup) view).getChildAt(i));
                if (name != null) {
                    return name;
                }
            }
        }
        // Returns null when no such view exists in this subtree, which lets the parent's loop go
        // on to the next child.
        return null;
    }
}
