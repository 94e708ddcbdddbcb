package ad.helper.openbidding;

import com.prilatec.sdk.AdTest;

import java.util.List;

import org.junit.Before;

import standin.AdServer;
import standin.NativeCallbacks;

/** The ad tests' engine, plus the engines' native side and the ad events com.prilatec.sdk logs from here on. */
public abstract class OpenBiddingTest extends AdTest {
    private int logged;

    @Before
    public void startNativeSide() throws Exception {
        NativeCallbacks.start();
        logged = events().size();
    }

    private static List<String> events() {
        return AdServer.received("appinfo.adserver.example/app_collect.php");
    }

    /** Waits for a native callback, e.g. "UnrealReward.onLoadAdCb, obh-reward". */
    protected void awaitNative(String callback) throws InterruptedException {
        await(() -> engine().contains("NativeCallback(" + callback + ")"));
    }

    /** Waits for the SDK to log a load of this ad code (a network's unit in the passback zone). */
    protected void awaitLoadOf(String adcode) throws InterruptedException {
        await(() -> events().subList(logged, events().size()).stream().anyMatch(e ->
                e.contains("\"param\":\"" + adcode + "\"") && e.contains("\"logType\":\"load\"")));
    }
}
