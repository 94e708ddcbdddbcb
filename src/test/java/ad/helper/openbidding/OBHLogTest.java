/*
 * Under Robolectric, checks that OBHLog, with debugging on and the version flag set, logs a
 * version line before the first message only, and writes each message under Common.LOG_NAME with
 * its own tag in brackets before the text.
 */
package ad.helper.openbidding;

import com.prilatec.sdk.Common;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OBHLogTest {
    @Test
    public void announcesTheHelperVersionOnceThenLogsUnderEachTag() throws Exception {
        Field first = OBHLog.class.getDeclaredField("isVerDisplay");
        first.setAccessible(true);
        first.set(null, true); // as in a fresh process
        Common.setDebugging(true);
        try {
            OBHLog.write(Constant.LOG_NAME, "one");
            OBHLog.write("UnityAdView", "two");
        } finally {
            // Done in finally so the global debugging switch is off again for later tests even if
            // a write throws.
            Common.setDebugging(false);
        }
        List<String> lines = new ArrayList<>();
        ShadowLog.getLogsForTag(Common.LOG_NAME).forEach(l -> lines.add(l.msg));
        assertEquals(List.of("[AdmobOpenBiddingHeler] OBH Version : 1.3.0-obh-g",
                "[AdmobOpenBiddingHeler] one", "[UnityAdView] two"), lines);
    }
}
