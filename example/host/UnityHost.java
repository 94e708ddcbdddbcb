/*
 * The start: plays the Unity engine's part. It starts the stand-in servers, starts the game's
 * activity (io.lorrerel.unity.plugin.LorreRelSDKActivity) under Robolectric, then reads calls, one a
 * line, from the file named by -Dcalls (standard input when none is named), in the form Unity makes
 * them:
 *     some.pkg.Class.staticMethod("text", 3, true)
 *     some.pkg.Class.getInstance("zone").method("text")
 * (calls chain on what the one before returned: Class.a().b(1).c()).
 * An argument is "text", a whole number (also for a double), true, false, null or a static field such as
 * com.unity3d.player.UnityPlayer.currentActivity (the game's activity, which Unity hands to plug-ins).
 * Each runs on the main looper, the looper is idled until the code goes quiet, and what the call
 * returned is printed; every UnitySendMessage the code sends back is printed by the UnityPlayer
 * stand-in. Blank lines and lines starting with # are skipped.
 * As the device does, it creates and shows each activity the code starts (printing its views that have
 * an id, and its web page), plays the video it holds to its end, and closes it when it finishes; an
 * Intent for another app (the store, the browser) is printed with its action and whole URL;
 * host.UnityHost.shown is the activity shown last. Two lines act on that screen as the user would:
 *     touch view_id   a finger's down and up at the centre of that view (printing what the touch returned);
 *     back            presses the back key.
 * host.UnityHost.script("name") is what a page's script reaches under that name in the dialog shown last.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import io.lorrerel.unity.plugin.LorreRelSDKActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    private static volatile long lastOutput = System.currentTimeMillis();
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** The activity shown last: the game's activity until the code starts another. */
    public static Activity shown;

    @Test
    public void play() throws Exception {
        System.setOut(new PrintStream(new OutputStream() {
            final PrintStream out = System.out;

            @Override
            public void write(int b) {
                lastOutput = System.currentTimeMillis();
                out.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                lastOutput = System.currentTimeMillis();
                out.write(b, off, len);
            }
        }, true));
        // the stand-in servers and the engines' native side
        standin.NativeCallbacks.start();
        standin.AdServer.start();
        standin.LorreRelBackend.start();
        standin.LorreRelChatServer.start();
        screens.add(Robolectric.buildActivity(LorreRelSDKActivity.class).setup());
        System.out.println("# started " + screens.get(0).get().getClass().getName());
        settle();
        String file = System.getProperty("calls");
        try (BufferedReader in = new BufferedReader(file == null || file.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(file))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                try {
                    System.out.println("< " + (line.equals("back") ? back()
                            : line.startsWith("touch ") ? touch(line.substring(6).trim()) : run(line)));
                } catch (Throwable t) {
                    Throwable cause = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
                    System.out.println("! " + cause);
                }
                settle();
            }
        }
    }

    /** Idles the main looper until nothing has been printed for a while (background work answers late). */
    private static void settle() throws Exception {
        long start = System.currentTimeMillis();
        lastOutput = start;
        while (System.currentTimeMillis() - lastOutput < 500 && System.currentTimeMillis() - start < 8000) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            screens();
            Thread.sleep(20);
        }
    }

    /** Shows each activity the code started, then closes those that finished (the game's stays). */
    private static void screens() throws Exception {
        for (Intent intent; (intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                screens.add(Robolectric.buildActivity(type, intent).setup());
                System.out.println("# shown " + type.getName());
                View content = screens.get(screens.size() - 1).get().findViewById(android.R.id.content);
                print(content);
                VideoView video = PlugHost.find(content, VideoView.class);
                if (video != null) { // the device's player prepares the video and plays it to its end
                    Shadows.shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(video.getDuration()));
                    Shadows.shadowOf(video).getOnCompletionListener().onCompletion(new MediaPlayer());
                }
            } else { // on a device another app takes it: the store, the browser
                System.out.println("# started " + PlugHost.describe(intent));
            }
        }
        for (int i = screens.size() - 1; i > 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                System.out.println("# closed " + screens.remove(i).pause().stop().destroy().get().getClass().getName());
            }
        }
        shown = screens.get(screens.size() - 1).get();
    }

    /** What a page's script reaches under that name in the dialog shown last (the web view here runs no script). */
    public static Object script(String name) {
        WebView web = PlugHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        return Shadows.shadowOf(web).getJavascriptInterface(name);
    }

    private static boolean back() {
        shown.onBackPressed();
        return shown.isFinishing();
    }

    /** Touches the view with that id on the screen shown last as a finger does: a down and an up at its centre. */
    private static boolean touch(String id) {
        View view = shown.findViewById(shown.getResources().getIdentifier(id, "id", shown.getPackageName()));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        boolean down = shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        return shown.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0)) && down;
    }

    /** Prints each visible view below this one that has an id, with its text, and each web page. */
    private static void print(View parent) {
        for (int i = 0; parent instanceof ViewGroup && !(parent instanceof WebView) && i < ((ViewGroup) parent).getChildCount(); i++) {
            View view = ((ViewGroup) parent).getChildAt(i);
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view.getId() != View.NO_ID || view instanceof WebView) {
                StringBuilder line = new StringBuilder("    ").append(view.getId() == View.NO_ID
                        ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId()));
                if (view instanceof TextView) {
                    line.append(" \"").append(((TextView) view).getText()).append('"');
                }
                ShadowWebView.LoadData page = view instanceof WebView ? Shadows.shadowOf((WebView) view).getLastLoadData() : null;
                if (page != null) {
                    line.append(" page ").append("base64".equals(page.encoding) ? new String(Base64.decode(page.data, 0)) : page.data);
                }
                if (view instanceof VideoView) {
                    line.append(" video ").append(Shadows.shadowOf((VideoView) view).getVideoURIString());
                }
                System.out.println(line);
            }
            print(view);
        }
    }

    /** Runs one call: Class.method(args), or a chain of calls on what it returned. */
    static Object run(String line) throws Exception {
        int open = line.indexOf('(');
        String head = line.substring(0, open);
        int dot = head.lastIndexOf('.');
        Class<?> type = Class.forName(head.substring(0, dot));
        int close = closing(line, open);
        Object target = null;
        String method = head.substring(dot + 1);
        List<Object> args = arguments(line.substring(open + 1, close));
        String rest = line.substring(close + 1).trim();
        while (rest.startsWith(".")) {
            target = invoke(type, target, method, args);
            int open2 = rest.indexOf('(');
            int close2 = closing(rest, open2);
            method = rest.substring(1, open2).trim();
            args = arguments(rest.substring(open2 + 1, close2));
            rest = rest.substring(close2 + 1).trim();
            type = target.getClass();
        }
        return invoke(type, target, method, args);
    }

    private static Object invoke(Class<?> type, Object target, String name, List<Object> args) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    // the test thread is the main looper's thread under Robolectric
                    return m.invoke(target, args.toArray());
                }
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name + " with " + args.size() + " arguments");
    }

    private static boolean fits(Class<?>[] params, List<Object> args) {
        if (params.length != args.size()) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            Object a = args.get(i);
            Class<?> p = params[i];
            boolean ok = a instanceof String ? p == String.class
                    : a instanceof Integer ? p == int.class || p == Integer.class || p == double.class
                    : a instanceof Boolean ? p == boolean.class || p == Boolean.class
                    : a != null ? p.isInstance(a) : !p.isPrimitive();
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static int closing(String s, int open) {
        boolean quoted = false;
        for (int i = open + 1; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && quoted) {
                i++;
            } else if (c == '"') {
                quoted = !quoted;
            } else if (c == ')' && !quoted) {
                return i;
            }
        }
        throw new IllegalArgumentException("no closing parenthesis: " + s);
    }

    /** Parses "text", 12, true, false, null and static fields (pkg.Class.FIELD), separated by commas. */
    private static List<Object> arguments(String s) throws Exception {
        List<Object> out = new ArrayList<>();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == ' ' || c == ',') {
                i++;
            } else if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    if (s.charAt(i) == '\\') {
                        i++;
                    }
                    b.append(s.charAt(i));
                }
                out.add(b.toString());
                i++;
            } else {
                int end = s.indexOf(',', i);
                String word = (end < 0 ? s.substring(i) : s.substring(i, end)).trim();
                int dot = word.lastIndexOf('.');
                out.add(word.equals("true") || word.equals("false") ? (Object) Boolean.valueOf(word)
                        : word.equals("null") ? null
                        : dot > 0 ? Class.forName(word.substring(0, dot)).getField(word.substring(dot + 1)).get(null)
                        : Integer.valueOf(word));
                i = end < 0 ? s.length() : end;
            }
        }
        return out;
    }
}
