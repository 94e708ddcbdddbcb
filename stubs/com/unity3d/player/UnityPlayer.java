/*
 * Stand-in for the Unity engine's com.unity3d.player.UnityPlayer (not served by any registry).
 * The engine is played by the start (example/host/UnityHost): each message the Java side sends back
 * to a Unity object is printed as one line.
 */
package com.unity3d.player;

public class UnityPlayer {
    public static void UnitySendMessage(String object, String method, String argument) {
        System.out.println("UnitySendMessage(" + object + ", " + method + ", " + argument + ")");
    }
}
