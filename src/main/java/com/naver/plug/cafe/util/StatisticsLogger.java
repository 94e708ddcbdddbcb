package com.naver.plug.cafe.util;

import com.naver.glink.android.sdk.statistics.jackpot.JackpotEvent;

/** The screens' statistics: which scene was entered, what was clicked. */
public class StatisticsLogger {
    public static void sendSceneEnter(JackpotEvent.SCENE_ENTER scene) {
        PlugManager.getInstance().log("statistics: enter " + scene);
    }

    public static void sendClick(JackpotEvent.CLICK click) {
        PlugManager.getInstance().log("statistics: click " + click);
    }
}
