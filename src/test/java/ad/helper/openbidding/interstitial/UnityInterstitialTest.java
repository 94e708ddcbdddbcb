/*
 * Drives the interstitial wrappers through load, show and close and waits on each callback in
 * turn. A Unity interstitial fills from the zone's AdMob entry and reports through messages. An
 * Unreal interstitial on the same zone, with Google loads failing, fills from the passback zone's
 * Facebook unit and reports through native callbacks. A Cocos2dx interstitial on a passback-marked
 * zone loads the passback zone's AdMob unit. AdNetworks.close() stands in for the user dismissing
 * the ad.
 */
package ad.helper.openbidding.interstitial;

import ad.helper.openbidding.OpenBiddingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AdNetworks;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UnityInterstitialTest extends OpenBiddingTest {
    /** Unity: the zone's AdMob entry loads, shows and closes; Unreal, with Google failing: the passback zone does. */
    @Test
    public void loadsShowsClosesThroughAdMobElseThroughThePassbackZone() throws Exception {
        UnityInterstitial unity = UnityInterstitial.getInstance("obh-interstitial");
        call(unity, "setContext", activity);
        call(unity, "setActivity", activity);
        call(unity, "makeInterstitial");
        call(unity, "setAdInfo", "obh-interstitial");
        call(unity, "load");
        awaitMessage("OnInterstitialLoad, obh-interstitial");
        // isLoaded must report true before show is called.
        assertEquals(true, call(unity, "isLoaded"));
        call(unity, "show");
        awaitMessage("OnInterstitialShow, obh-interstitial");
        AdNetworks.close();
        awaitMessage("OnInterstitialClose, obh-interstitial");

        // Google loads fail from here on, so the Unreal load can only succeed through the passback
        // zone.
        System.setProperty("standin.google.failLoads", "true");
        UnrealInterstitial unreal = UnrealInterstitial.getInstance("obh-interstitial");
        call(unreal, "setActivity", activity);
        call(unreal, "makeInterstitial");
        call(unreal, "setAdInfo", "obh-interstitial");
        call(unreal, "load");
        awaitNative("UnrealInterstitial.onLoadAdCb, obh-interstitial");
        // The load callback only says that some ad loaded; this wait confirms that it was the
        // passback zone's Facebook unit.
        awaitLoadOf("passback-fb-interstitial");
        call(unreal, "show");
        awaitNative("UnrealInterstitial.onShowAdCb, obh-interstitial");
        AdNetworks.close();
        awaitNative("UnrealInterstitial.onCloseAdCb, obh-interstitial");
    }

    @Test
    public void passbackMarkerLoadsThePassbackZoneThroughTheSdk() throws Exception {
        Cocos2dxInterstitial cocos = Cocos2dxInterstitial.getInstance("obh-interstitial-passback");
        call(cocos, "setActivity", activity);
        call(cocos, "makeInterstitial");
        call(cocos, "setAdInfo", "obh-interstitial-passback");
        call(cocos, "load");
        awaitNative("Cocos2dxInterstitial.onLoadAdCb, obh-interstitial-passback");
        awaitLoadOf("passback-admob-interstitial");
    }
}
