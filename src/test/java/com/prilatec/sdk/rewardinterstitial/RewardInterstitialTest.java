/*
 * Drives one reward interstitial through the engine bridge in its call order. It checks that the
 * ad reports loaded, shows, and closes after AdNetworks.close, and that a completion message
 * reached the engine by the time the close message arrived.
 */
package com.prilatec.sdk.rewardinterstitial;

import com.prilatec.sdk.AdTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AdNetworks;

import static org.junit.Assert.assertEquals;

/** Zone "rewardinterstitial" holds AdMob's reward interstitial. */
@RunWith(RobolectricTestRunner.class)
public class RewardInterstitialTest extends AdTest {

    @Test
    public void unityRewardInterstitialLoadsShowsRewardsAndCloses() throws Exception {
        UnityRewardInterstitial ad = new UnityRewardInterstitial("rewardinterstitial");
        call(ad, "setContext", activity);
        call(ad, "setActivity", activity);
        call(ad, "makeRewardInterstitial");
        call(ad, "setAdInfo", "rewardinterstitial");
        call(ad, "load");
        awaitMessage("OnRewardInterstitialLoad, rewardinterstitial");
        // The load message alone is not enough; the bridge must also report the ad as loaded.
        assertEquals(true, call(ad, "isLoaded"));
        call(ad, "show");
        awaitMessage("OnRewardInterstitialShow, rewardinterstitial");
        AdNetworks.close();
        awaitMessage("OnRewardInterstitialClose, rewardinterstitial");
        // Only checks that completion was sent at some point, not where it falls relative to show.
        assertEquals(true, engine().contains("OnRewardInterstitialComplete, rewardinterstitial"));
    }
}
