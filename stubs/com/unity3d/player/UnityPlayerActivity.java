/*
 * Stand-in for the Unity engine's com.unity3d.player.UnityPlayerActivity: the game's activity
 * extends it. The engine itself is not rebuilt; this is a plain Activity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
