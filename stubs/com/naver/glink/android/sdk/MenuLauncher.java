/*
 * Stand-in for the game-community SDK's com.naver.glink.android.sdk.MenuLauncher (not served by any
 * registry). The SDK's menu screens are not rebuilt: opening a menu prints one line.
 */
package com.naver.glink.android.sdk;

public class MenuLauncher {
    public static void openMenu(String menu) {
        System.out.println("MenuLauncher.openMenu(" + menu + ")");
    }
}
