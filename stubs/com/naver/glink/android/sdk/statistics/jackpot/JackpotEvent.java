/*
 * Stand-in for the game-community SDK's statistics events, com.naver.glink.android.sdk.statistics.jackpot
 * (not served by any registry): the events the library logs.
 */
package com.naver.glink.android.sdk.statistics.jackpot;

public class JackpotEvent {
    public enum SCENE_ENTER { MEDIA_IMAGE_LIST, MEDIA_VIDEO_LIST }

    public enum CLICK { MEDIA_IMAGE_LIST_POST, MEDIA_VIDEO_LIST_POST }
}
