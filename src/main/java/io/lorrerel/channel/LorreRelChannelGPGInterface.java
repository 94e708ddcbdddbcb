/*
 * Extends the channel contract with achievements and leaderboards. Loading achievements reports
 * back through a channel listener, while the other calls take ids, step counts or scores and
 * return nothing.
 */
package io.lorrerel.channel;

import android.app.Activity;

/**
 * The achievement and leaderboard side of the Google Play Games channel.
 */
public interface LorreRelChannelGPGInterface extends LorreRelChannelInterface {
    void doLoadAchievements(Activity activity, LorreRelChannelListener listener);

    void doAchievement(Activity activity);

    void doAchievementUnlock(Activity activity, String achievementId);

    void doAchievementIncrement(Activity activity, String achievementId, int numSteps);

    void doLeaderboard(Activity activity);

    void doLeaderboardSubmitScore(Activity activity, String leaderboardId, int score);
}
