/*
 * Drives the reward wrappers through load, show, reward and close. The Unity path uses the zone's
 * AdMob entry and reports through messages. The Unreal path, with Google loads failing, uses the
 * passback zone's Facebook unit and reports through native callbacks. A Cocos2dx reward on a
 * passback-marked zone loads the passback zone's AdMob unit.
 */
package ad.helper.openbidding.reward;

import ad.helper.openbidding.OpenBiddingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AdNetworks;

@RunWith(RobolectricTestRunner.class)
public class UnityRewardTest extends OpenBiddingTest {
    /** Unity: the zone's AdMob entry loads, shows, rewards and closes; Unreal, with Google failing: the passback zone does. */
    @Test
    public void rewardsThroughAdMobElseThroughThePassbackZone() throws Exception {
        UnityReward unity = UnityReward.getInstance("obh-reward");
        call(unity, "setContext", activity);
        call(unity, "setActivity", activity);
        call(unity, "makeReward");
        call(unity, "setAdInfo", "obh-reward");
        call(unity, "load");
        awaitMessage("OnRewardLoad, obh-reward");
        call(unity, "show");
        awaitMessage("OnRewardShow, obh-reward");
        // The completion message follows show with no further action; it arrives before the ad is
        // closed.
        awaitMessage("OnRewardComplete, obh-reward");
        AdNetworks.close();
        awaitMessage("OnRewardClose, obh-reward");

        System.setProperty("standin.google.failLoads", "true");
        UnrealReward unreal = UnrealReward.getInstance("obh-reward");
        call(unreal, "setActivity", activity);
        call(unreal, "makeReward");
        call(unreal, "setAdInfo", "obh-reward");
        call(unreal, "load");
        awaitNative("UnrealReward.onLoadAdCb, obh-reward");
        awaitLoadOf("passback-fb-reward");
        call(unreal, "show");
        // The Unreal path waits for the completion callback directly after show.
        awaitNative("UnrealReward.onCompleteAdCb, obh-reward");
        AdNetworks.close();
        awaitNative("UnrealReward.onCloseAdCb, obh-reward");
    }

    @Test
    public void passbackMarkerLoadsThePassbackZoneThroughTheSdk() throws Exception {
        Cocos2dxReward cocos = Cocos2dxReward.getInstance("obh-reward-passback");
        call(cocos, "setActivity", activity);
        call(cocos, "makeReward");
        call(cocos, "setAdInfo", "obh-reward-passback");
        call(cocos, "load");
        awaitNative("Cocos2dxReward.onLoadAdCb, obh-reward-passback");
        awaitLoadOf("passback-admob-reward");
    }
}
