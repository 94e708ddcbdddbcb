/*
 * Shared by the ad-network stand-ins in stubs/ (Google Mobile Ads, the consent SDK (UMP), Facebook
 * Audience Network, AdColony, MoPub, Pangle; none is served by a registry). Their answers reach the
 * code on the main looper, as the real SDKs post them. A network fails its loads while the system
 * property standin.<network>.failLoads is "true". A
 * banner is a solid box with the network's name; a full-screen ad stays on screen until close().
 */
package standin;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class AdNetworks {
    private static final List<Runnable> onScreen = new ArrayList<>();

    private AdNetworks() {
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Answers a load request later: loaded, or failed while the network is set to fail. */
    public static void load(String network, Runnable loaded, Runnable failed) {
        load(network, false, loaded, failed);
    }

    /** The same, failed also when the network has nothing to fill this request with. */
    public static void load(String network, boolean unfilled, Runnable loaded, Runnable failed) {
        post(unfilled || Boolean.getBoolean("standin." + network + ".failLoads") ? failed : loaded);
    }

    /** Paints a banner: the network's name on a solid colour, at the ad's size in dp. */
    public static void paint(TextView banner, String network, int color, int widthDp, int heightDp) {
        float density = banner.getResources().getDisplayMetrics().density;
        banner.setText(network);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(color);
        banner.setGravity(Gravity.CENTER);
        banner.setMinWidth((int) (widthDp * density));
        banner.setMinHeight((int) (heightDp * density));
    }

    /** A full-screen ad goes on screen: shown runs now (posted), onClose when the user closes it. */
    public static synchronized void show(Runnable shown, Runnable onClose) {
        post(shown);
        onScreen.add(onClose);
    }

    /** The user closes the full-screen ad on top of the screen; it reports its close. */
    public static synchronized void close() {
        if (!onScreen.isEmpty()) {
            post(onScreen.remove(onScreen.size() - 1));
        }
    }
}
