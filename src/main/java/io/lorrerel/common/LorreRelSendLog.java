package io.lorrerel.common;

/**
 * Custom log lines and the player's character info, written to the SDK log under the member id.
 */
public class LorreRelSendLog {
    public static void custom(String tag, String msg) {
        LorreRelLog.i("[" + tag + "] member(" + LorreRel.getInstance().getMemberId() + ") " + msg);
    }

    /**
     * @return false when there is no character to log.
     */
    public static boolean characterInfo(LorreRelSendLogCharacter character) {
        if (character == null || character.isEmpty()) {
            LorreRelLog.w("characterInfo - nothing to send");
            return false;
        }
        custom("characterInfo", character.toJSONString());
        return true;
    }
}
