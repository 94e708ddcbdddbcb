package com.naver.plug;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.api.requests.CafeInfoRequests;
import com.naver.plug.cafe.util.PlugManager;

import host.PlugHost;
import standin.PlugServer;

/** What the library's tests share: the server stand-in, the example's host activity, waiting for requests. */
public final class PlugTesting {
    private PlugTesting() {
    }

    /** Starts the server stand-in, as its data files have it, and the host activity. */
    public static Activity start() {
        PlugServer.start();
        PlugServer.reset();
        return Robolectric.buildActivity(PlugHost.HostActivity.class).setup().get();
    }

    /** Loads the cafe's info and popups from the server stand-in, as the library's host does first. */
    public static void loadPopups(Activity activity) throws InterruptedException {
        PlugManager.getInstance().loadPopupInfo(activity);
        await(() -> PlugManager.getInstance().getPopupInfo() != null && CafeInfoRequests.getCafeInfo() != null);
    }

    /** Runs the main looper until the condition holds (requests answer on background threads), or fails. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Shows a popup as the host does: on the back stack. */
    public static void show(Activity activity, DialogFragment fragment) {
        fragment.show(activity.getFragmentManager().beginTransaction().addToBackStack(null), "plug");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows a screen as the host does: in the activity's content, on the back stack. */
    public static <F extends Fragment> F show(Activity activity, F fragment) {
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** The fragment the activity added last. */
    public static Fragment top(Activity activity) {
        List<Fragment> fragments = activity.getFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** Runs the work and returns what it printed (the SDK stand-ins print what they are asked to open). */
    public static String printed(Runnable work) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            work.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    /** Taps the n-th item (from 1) of the items dialog the library shows last. */
    public static void choose(Activity activity, int n) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = top(activity).getView().findViewById(R.id.items_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getId() == R.id.items_item && --n == 0) {
                list.getChildAt(i).performClick();
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
