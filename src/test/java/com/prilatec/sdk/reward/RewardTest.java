/*
 * Covers reward ads in three forms: the engine-facing UnityReward and UnityAutoLoadReward, called
 * reflectively, and the app-facing BaseReward with its listener. Results are read from engine
 * messages on captured output, from listener calls, and from logs the AdServer received, where
 * show logs record which network was shown. The waterfall, bidding and passback cases differ only
 * in zone and in which networks are made to fail. The Atom zones start a video activity and then
 * an end card. The tests drive those activities by hand: preparing the video, pausing, recreating
 * and pressing back.
 */
package com.prilatec.sdk.reward;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.prilatec.sdk.AdTest;
import com.prilatec.sdk.R;
import com.prilatec.sdk.reward.atom.RewardAdopActivity;
import com.prilatec.sdk.reward.atom.RewardAdopCard;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import standin.AdNetworks;
import standin.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Zone "reward": a waterfall (type v) of AdMob and Facebook, passing back to zone "interstitial";
 * "reward-bidding" (type b): AdMob 120, Facebook 300, Ad Manager 200; "reward-bidding-gap" (type b): Pangle, which
 * the bidding reward does not take, at order 1, AdMob 120 at 2, Facebook 300 at 3; "reward-atom" and "reward-atom-2":
 * the Atom video.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTest extends AdTest {

    /**
     * Waits for the load message before returning, so every caller starts from a loaded reward.
     */
    private UnityReward unityReward(String zone) throws Exception {
        UnityReward reward = new UnityReward(zone);
        call(reward, "setContext", activity);
        call(reward, "setActivity", activity);
        call(reward, "makeReward");
        call(reward, "setAdInfo", zone);
        call(reward, "load");
        awaitMessage("OnRewardLoad, " + zone);
        return reward;
    }

    @Test
    public void unityRewardLoadsShowsRewardsAndCloses() throws Exception {
        UnityReward reward = unityReward("reward");
        call(reward, "show");
        // Completion is sent while the ad is still open, before it is closed.
        awaitMessage("OnRewardComplete, reward");
        AdNetworks.close();
        awaitMessage("OnRewardClose, reward");
        // Show and open must both reach the engine during a single show.
        assertTrue(engine().contains("OnRewardShow, reward") && engine().contains("OnRewardOpen, reward"));
    }

    @Test
    public void biddingShowsTheHighestPrice() throws Exception {
        // Of the bids 120, 300 and 200, the network bidding 300 is the one expected to be shown.
        call(unityReward("reward-bidding"), "show");
        awaitMessage("OnRewardComplete, reward-bidding");
        // Show logs can arrive after the completion message, so the test waits for at least one.
        await(() -> shows("reward-bidding").size() > 0);
        // Every show log for this zone must name the highest bidder.
        assertTrue(shows("reward-bidding").stream().allMatch(log -> log.contains("\"networkNm\":\"Facebook\"")));
    }

    @Test
    public void biddingClosedByItsTimerAnswersOnTheMainThreadAgainOnASecondLoadAndShowsAfterAPause() throws Exception {
        // AdMob does not load, so the bid closes when its time is up; Facebook wins at order 3, second in the list
        System.setProperty("standin.google.failLoads", "true");
        // Each listener call is recorded by method name, with a suffix added when it runs off the
        // main looper, so an exact match against onLoadAd also proves the thread.
        List<String> calls = new ArrayList<>();
        BaseReward reward = new BaseReward(activity);
        reward.setAdInfo("reward-bidding-gap");
        reward.setRewardListener((RewardListener) Proxy.newProxyInstance(RewardListener.class.getClassLoader(),
                new Class<?>[] {RewardListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
                    return null;
                }));
        reward.load();
        await(() -> !calls.isEmpty());
        // The first call must be a load answered on the main thread; a fail or an off-thread
        // answer would record a different string.
        assertEquals("onLoadAd", calls.get(0));
        reward.load();
        // Loading the same object again must also answer on the main thread: frequency counts only
        // exact matches, so an off-thread answer would not count and the wait would time out.
        await(() -> Collections.frequency(calls, "onLoadAd") == 2);
        // the game's activity pauses and resumes before the ad is shown
        reward.onPause();
        reward.onResume();
        reward.show();
        await(() -> calls.contains("onCompleteAd"));
        assertTrue(shows("reward-bidding-gap").get(0).contains("\"networkNm\":\"Facebook\""));
    }

    @Test
    public void whenEveryNetworkFailsThePassbackInterstitialStandsIn() throws Exception {
        System.setProperty("standin.google.failLoads", "true");
        System.setProperty("standin.facebook.failLoads", "true");
        // With both networks failing, the zone passes back to the interstitial zone.
        UnityReward reward = unityReward("reward");
        call(reward, "show");
        awaitMessage("OnRewardShow, reward");
        AdNetworks.close();
        awaitMessage("OnRewardClose, reward");
        // Even though an interstitial stood in, the engine is still told that the reward
        // completed.
        assertTrue(engine().contains("OnRewardComplete, reward"));
        // The show log for the interstitial zone names the network that zone loads after the two
        // failures.
        assertTrue(shows("interstitial").get(0).contains("\"networkNm\":\"Ad Colony\""));
    }

    @Test
    public void autoLoadRewardLoadsAgainAfterEachShow() throws Exception {
        // getInstance returns a shared instance, and show is called with the zone name.
        UnityAutoLoadReward auto = UnityAutoLoadReward.getInstance();
        call(auto, "makeAutoLoadReward", activity, "reward");
        awaitMessage("OnRewardLoad, reward");
        call(auto, "show", "reward");
        awaitMessage("OnRewardShow, reward");
        // Splitting the output on the load message gives 3 pieces when it appears twice: the first
        // load plus the automatic one after the show.
        await(() -> engine().split("OnRewardLoad, reward").length == 3);
        // No show error may be reported around the reload.
        assertFalse(engine().contains("OnRewardShowError"));
    }

    @Test
    public void atomVideoRewardPlaysThenShowsItsEndCard() throws Exception {
        UnityReward atom = unityReward("reward-atom");
        // a second Atom zone loaded meanwhile keeps its own entry and listener
        unityReward("reward-atom-2");
        call(atom, "show");
        awaitMessage("OnRewardShow, reward-atom");
        // The video opens in its own activity, started from the game's activity.
        Intent video = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardAdopActivity.class.getName(), video.getComponent().getClassName());
        RewardAdopActivity player = Robolectric.buildActivity(RewardAdopActivity.class, video).setup().get();
        VideoView view = player.findViewById(R.id.adopRewardView);
        // Firing the prepared listener by hand is what sends the open message awaited next.
        Shadows.shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
        awaitMessage("OnRewardOpen, reward-atom");
        // the countdown runs for the video's length, then the end card follows
        Intent[] card = new Intent[1];
        // The array holds the intent because a lambda can only assign to an element of an
        // effectively final variable; the wait polls the player until it starts its next activity.
        await(() -> (card[0] = Shadows.shadowOf(player).getNextStartedActivity()) != null);
        assertEquals(RewardAdopCard.class.getName(), card[0].getComponent().getClassName());
        // Pressing back on the end card finishes the reward, which sends complete and then close.
        Robolectric.buildActivity(RewardAdopCard.class, card[0]).setup().get().onBackPressed();
        awaitMessage("OnRewardComplete, reward-atom");
        awaitMessage("OnRewardClose, reward-atom");
        // The & after the zone keeps reward-atom-2 from matching, and ty=cp at the end picks out
        // one tracker call among the others.
        await(() -> AdServer.received("videolog.reward-tracker.example/imp_v").stream()
                .anyMatch(q -> q.contains("ar=reward-atom&") && q.endsWith("ty=cp")));
        // The second Atom zone was never shown, so its listener must not have been told of an
        // open.
        assertFalse(engine().contains("OnRewardOpen, reward-atom-2"));
    }

    @Test
    public void atomVideoRewardRecreatedByTheSystemPlaysOn() throws Exception {
        ActivityController<RewardAdopActivity> controller = playAtomVideo();
        // e.g. a configuration change during playback
        controller.recreate();
        RewardAdopActivity player = controller.get();
        // The recreated activity has a new VideoView, so it is prepared again.
        prepareFiveSecondVideo(player);
        // The player keeps going rather than finishing, and no failure is sent.
        assertFalse(player.isFinishing());
        assertFalse(engine().contains("OnRewardFail"));
    }

    @Test
    public void atomVideoRewardPausedAndResumedStillEndsWithItsEndCard() throws Exception {
        ActivityController<RewardAdopActivity> controller = playAtomVideo();
        RewardAdopActivity player = controller.get();
        // the user switches away during playback and comes back
        controller.pause().resume();
        // Eleven seconds is well past the 5 s video, so the countdown can end even across the
        // pause.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The exit button appears, and the end card is started once the countdown ends.
        assertEquals(View.VISIBLE, player.findViewById(R.id.adopExitBtn).getVisibility());
        Intent card = Shadows.shadowOf(player).getNextStartedActivity();
        assertEquals(RewardAdopCard.class.getName(), card.getComponent().getClassName());
    }

    /** Shows the Atom reward and opens its player on a prepared 5 s video. */
    private ActivityController<RewardAdopActivity> playAtomVideo() throws Exception {
        call(unityReward("reward-atom"), "show");
        awaitMessage("OnRewardShow, reward-atom");
        Intent video = Shadows.shadowOf(activity).getNextStartedActivity();
        // setup runs create, start and resume, so the video view exists before it is prepared.
        ActivityController<RewardAdopActivity> controller = Robolectric.buildActivity(RewardAdopActivity.class, video).setup();
        prepareFiveSecondVideo(controller.get());
        awaitMessage("OnRewardOpen, reward-atom");
        return controller;
    }

    private static void prepareFiveSecondVideo(RewardAdopActivity player) {
        VideoView view = player.findViewById(R.id.adopRewardView);
        // The duration is set before the prepared callback, so it already reads 5000 ms when that
        // callback runs.
        Shadows.shadowOf(view).setDuration(5000);
        Shadows.shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer());
    }

    private static List<String> shows(String zone) {
        List<String> logs = AdServer.received("appinfo.adserver.example/app_collect.php");
        // Keeps only show logs whose originIdx equals the zone; the closing quote in the pattern
        // stops reward-bidding from also matching reward-bidding-gap.
        logs.removeIf(log -> !log.contains("\"logType\":\"show\"") || !log.contains("\"originIdx\":\"" + zone + "\""));
        return logs;
    }
}
