package com.prilatec.sdk;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import standin.AdServer;

import static org.junit.Assert.assertTrue;

/** Plays the engine for the ad tests: the game's activity, the ad server stand-in, and what reached the engine. */
public abstract class AdTest {
    protected Activity activity;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;

    @Before
    public void startGame() throws Exception {
        AdServer.start();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        console = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void stopCapture() {
        System.setOut(console);
        for (String network : new String[] {"google", "facebook", "adcolony", "mopub", "pangle", "ump"}) {
            System.clearProperty("standin." + network + ".failLoads");
        }
    }

    /** Calls a bridge's method as the engine does, private ones included. */
    protected static Object call(Object target, String name, Object... args) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Runs the main looper until the condition holds (background work answers late). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the engine to get this message, e.g. "OnBannerLoad, banner". */
    protected void awaitMessage(String message) throws InterruptedException {
        await(() -> engine().contains("(BidmadManager, " + message + ")"));
    }

    protected String engine() {
        return out.toString();
    }
}
