/*
 * Forwards each log message to the SDK logger, and writes the version line once, before the first
 * message of the process.
 */
package ad.helper.openbidding;

import com.prilatec.sdk.LogUtil;

public class OBHLog {
    private static boolean isVerDisplay = true;
    public static void write(String tag, String msg) {
        if(isVerDisplay) {
            LogUtil.write_Log(Constant.LOG_NAME, "OBH Version : " + Constant.API_VERSION);
            isVerDisplay = false;
        }
        LogUtil.write_Log(tag, msg);
    }
}
