/*
 * Stand-in for the Play Games channel module's achievement list (see LorreRelGooglePlaygame).
 */
package io.lorrerel.channel.google.playgame;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one JSON entry for each id in steps, unlocked only where the unlocked map holds true.
 */
public class LorreRelAchievementInfo {
    private final JSONArray achievements = new JSONArray();

    LorreRelAchievementInfo(Map<String, Integer> steps, Map<String, Boolean> unlocked) {
        try {
            for (String id : steps.keySet()) {
                achievements.put(new JSONObject().put("id", id).put("currentSteps", steps.get(id))
                        .put("isUnlocked", Boolean.TRUE.equals(unlocked.get(id))));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toJSONString() {
        return achievements.toString();
    }
}
