/*
 * Exercises interstitials through load, show and close. Two kinds are covered: the engine-facing
 * UnityInterstitial, called reflectively in the engine's order with its results read from captured
 * engine messages, and the app-facing BaseInterstitial with its listener. The showing ad is closed
 * through AdNetworks.close, or, for the HTML ad, by destroying its activity. Further cases are a
 * game that sets an activity but no context, a waterfall whose first networks fail, and an unknown
 * zone.
 */
package com.prilatec.sdk.interstitial;

import android.content.Intent;

import com.prilatec.sdk.AdTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.AdNetworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Zone "interstitial": AdMob, Facebook, AdColony, the HTML ad; zone "interstitial-html": the HTML ad alone. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest extends AdTest {

    /**
     * Unlike the reward helper, this returns without waiting, so each test awaits the load message
     * itself.
     */
    private UnityInterstitial unityInterstitial(String zone) throws Exception {
        UnityInterstitial interstitial = new UnityInterstitial(zone);
        call(interstitial, "setContext", activity);
        call(interstitial, "setActivity", activity);
        call(interstitial, "makeInterstitial");
        call(interstitial, "setAdInfo", zone);
        call(interstitial, "load");
        return interstitial;
    }

    @Test
    public void unityInterstitialLoadsShowsAndCloses() throws Exception {
        UnityInterstitial interstitial = unityInterstitial("interstitial");
        awaitMessage("OnInterstitialLoad, interstitial");
        // The bridge call returns a boxed Boolean, which must equal true here.
        assertEquals(true, call(interstitial, "isLoaded"));
        call(interstitial, "show");
        awaitMessage("OnInterstitialShow, interstitial");
        AdNetworks.close();
        awaitMessage("OnInterstitialClose, interstitial");
        // After closing, the ad no longer counts as loaded: one load serves one show.
        assertEquals(false, call(interstitial, "isLoaded"));
    }

    @Test
    public void unityInterstitialShowsWhenTheGameSetsOnlyItsActivity() throws Exception {
        // the game hands over its activity but no context
        UnityInterstitial interstitial = new UnityInterstitial("interstitial");
        // setContext is skipped, so the show below must work from the activity alone.
        call(interstitial, "setActivity", activity);
        call(interstitial, "makeInterstitial");
        call(interstitial, "setAdInfo", "interstitial");
        call(interstitial, "load");
        awaitMessage("OnInterstitialLoad, interstitial");
        call(interstitial, "show");
        awaitMessage("OnInterstitialShow, interstitial");
    }

    @Test
    public void theHtmlInterstitialOpensItsActivityAndClosesWithIt() throws Exception {
        UnityInterstitial interstitial = unityInterstitial("interstitial-html");
        awaitMessage("OnInterstitialLoad, interstitial-html");
        call(interstitial, "show");
        awaitMessage("OnInterstitialShow, interstitial-html");
        // The HTML ad is shown in its own activity, started from the game's activity and recorded
        // by the test runtime.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialAdopActivity.class.getName(), started.getComponent().getClassName());
        // The ad markup travels as the adopAdCode extra.
        assertTrue(started.getStringExtra("adopAdCode").startsWith("<!DOCTYPE html>"));
        // Destroying that activity right after setup is the close that the engine is told about.
        Robolectric.buildActivity(InterstitialAdopActivity.class, started).setup().destroy();
        awaitMessage("OnInterstitialClose, interstitial-html");
    }

    @Test
    public void appInterstitialFallsThroughTheWaterfallToItsListener() throws Exception {
        // The first two networks fail, so the load is answered by the next one in the zone.
        System.setProperty("standin.google.failLoads", "true");
        System.setProperty("standin.facebook.failLoads", "true");
        BaseInterstitial interstitial = new BaseInterstitial(activity);
        StringBuilder events = new StringBuilder();
        interstitial.setInterstitialListener(new InterstitialListener() {
            public void onLoadAd() { events.append("load "); }
            public void onShowAd() { events.append("show "); }
            public void onFailedAd() { events.append("fail "); }
            public void onCloseAd() { events.append("close "); }
        });
        interstitial.setAdInfo("interstitial");
        interstitial.load();
        await(() -> events.length() > 0);
        interstitial.show();
        AdNetworks.close();
        await(() -> events.toString().endsWith("close "));
        // The listener hears only load, show and close; the failed networks along the way cause no
        // fail event.
        assertEquals("load show close ", events.toString());
    }

    @Test
    public void aZoneWithoutAdsFails() throws Exception {
        // A zone the server has no entry for ends in the fail message.
        unityInterstitial("no-such-zone");
        awaitMessage("OnInterstitialFail, no-such-zone");
    }
}
