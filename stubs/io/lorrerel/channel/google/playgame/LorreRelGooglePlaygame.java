/*
 * Stand-in for the Google Play Games channel module: a plain sign-in (LorreRelStandInChannel) that
 * keeps the player's achievements (steps, unlocked) and best leaderboard scores in memory; the
 * achievement and leaderboard screens are plain dialogs listing them.
 */
package io.lorrerel.channel.google.playgame;

import android.app.Activity;
import android.app.AlertDialog;

import io.lorrerel.channel.LorreRelChannelGPGInterface;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelStandInChannel;

import java.util.LinkedHashMap;
import java.util.Map;

public class LorreRelGooglePlaygame extends LorreRelStandInChannel implements LorreRelChannelGPGInterface {
    private final Map<String, Integer> steps = new LinkedHashMap<>();
    private final Map<String, Boolean> unlocked = new LinkedHashMap<>();
    private final Map<String, Integer> scores = new LinkedHashMap<>();

    public LorreRelGooglePlaygame() {
        super("googleplay");
    }

    @Override
    public void doLoadAchievements(Activity activity, LorreRelChannelListener listener) {
        listener.onSuccess(new LorreRelAchievementInfo(steps, unlocked));
    }

    @Override
    public void doAchievement(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Achievements")
                .setMessage(new LorreRelAchievementInfo(steps, unlocked).toJSONString()).show();
    }

    @Override
    public void doAchievementUnlock(Activity activity, String achievementId) {
        steps.putIfAbsent(achievementId, 0);
        unlocked.put(achievementId, true);
    }

    @Override
    public void doAchievementIncrement(Activity activity, String achievementId, int numSteps) {
        // Steps add up without limit and never unlock the achievement. Play Games unlocks an
        // incremental achievement once its total steps are reached.
        steps.merge(achievementId, numSteps, Integer::sum);
        unlocked.putIfAbsent(achievementId, false);
    }

    @Override
    public void doLeaderboard(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Leaderboards").setMessage(scores.toString()).show();
    }

    @Override
    public void doLeaderboardSubmitScore(Activity activity, String leaderboardId, int score) {
        // This keeps the larger score, but Play Games leaderboards may rank smaller scores as
        // better.
        scores.merge(leaderboardId, score, Math::max);
    }
}
