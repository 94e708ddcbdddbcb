/*
 * Stand-in for the Unity engine's com.unity3d.player.UnityPlayer (not served by any registry).
 * The engine is played by the start (example/host/UnityHost): each message the Java side sends back
 * to a Unity object is printed as one line. currentActivity is the player's activity once it is created.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    /** The game's activity, as Unity keeps it; the game hands it to the Java plug-ins it calls. */
    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String argument) {
        System.out.println("UnitySendMessage(" + object + ", " + method + ", " + argument + ")");
    }
}
