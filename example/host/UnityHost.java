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
 */
package host;

import android.app.Activity;
import android.os.Looper;

import io.lorrerel.unity.plugin.LorreRelSDKActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    private static volatile long lastOutput = System.currentTimeMillis();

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
        Activity activity = Robolectric.buildActivity(LorreRelSDKActivity.class).setup().get();
        System.out.println("# started " + activity.getClass().getName());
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
                    System.out.println("< " + run(line));
                } catch (Throwable t) {
                    Throwable cause = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
                    System.out.println("! " + cause);
                }
                settle();
            }
        }
    }

    /** Idles the main looper until nothing has been printed for a while (background work answers late). */
    private static void settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        lastOutput = start;
        while (System.currentTimeMillis() - lastOutput < 500 && System.currentTimeMillis() - start < 8000) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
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
