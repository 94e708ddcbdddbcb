package io.lorrerel.unity.plugin;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * What the io.lorrerel tests share: the stand-in servers, the game's activity started as Unity starts it, and
 * what the code sent back to Unity (the UnityPlayer stand-in prints each message to System.out).
 */
public abstract class UnityTestBase {
    protected final ByteArrayOutputStream unity = new ByteArrayOutputStream();
    protected ActivityController<LorreRelSDKActivity> activity;
    private PrintStream saved;

    @Before
    public void startGame() {
        standin.LorreRelBackend.start();
        standin.LorreRelChatServer.start();
        saved = System.out;
        System.setOut(new PrintStream(unity, true));
        activity = Robolectric.buildActivity(LorreRelSDKActivity.class).setup();
    }

    @After
    public void restoreOut() {
        System.setOut(saved);
    }

    /** Runs the main looper until done, or about 20 s. */
    protected static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
