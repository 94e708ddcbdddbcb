/*
 * The community library's (com.naver.plug) short example: it plays the library's host app, and no more.
 * It starts the library's server stand-in (standin.PlugServer), starts a plain activity (HostActivity), then runs lines,
 * one at a time on the main looper, from -Dshow (lines separated by ';') or else from the file -Dcalls:
 *     some.pkg.Class.staticMethod("text", 3, true, null, activity)
 *     some.pkg.Class.getInstance().method(activity)
 *         (activity is the host activity); a Fragment the call returns is shown, a DialogFragment by
 *         show() on the back stack, as the library's screens are shown;
 *     tap view_id [n] clicks that view (an id of com.naver.glink.android.sdk.R; the n-th such view, from 1) on
 *                     the screen shown last (a screen or dialog the library opened over it is shown last);
 *     scroll view_id  scrolls that list (list: android.R.id.list) to its end;
 *     type view_id text  puts the text in that field and presses the keyboard's action key (search, done...);
 *     link URL        follows a link in the web page on the screen shown last;
 *     page            the web view on the screen shown last loads its page as a device's would: its client hears the
 *                     page start (the screen is printed then), the page's text is printed, its client hears it finish;
 *     get PATH        prints the text of what the server stand-in answers at PATH;
 *     back            presses the back key.
 * After each line it lets the main looper and the background requests run, then prints the screen shown
 * last (each visible view that has an id) and each activity that was started (its action and whole URL). Lines
 * starting with # are skipped.
 */
package host;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PlugHost {
    /**
     * The host's plain activity. The back key pops the fragment back stack first, as Android's Activity
     * does (Robolectric's Activity only finishes).
     */
    public static class HostActivity extends Activity {
        @Override
        public void onBackPressed() {
            if (!getFragmentManager().popBackStackImmediate()) {
                super.onBackPressed();
            }
        }
    }

    private Activity activity;
    private Fragment shown;

    @Test
    public void show() throws Exception {
        standin.PlugServer.start();
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        String show = System.getProperty("show");
        List<String> lines = show != null && !show.isEmpty() ? Arrays.asList(show.split(";"))
                : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls/plug-popups.calls")));
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                run(line);
            } catch (Throwable t) {
                System.out.println("! " + (t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t));
            }
            settle();
            print();
        }
    }

    private void run(String line) throws Exception {
        if (line.equals("back")) {
            activity.onBackPressed();
        } else if (line.startsWith("link ")) {
            WebView web = find(shown.getView(), WebView.class);
            Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, line.substring(5).trim());
        } else if (line.equals("page")) {
            WebView web = find(shown.getView(), WebView.class);
            String url = Shadows.shadowOf(web).getLastLoadedUrl();
            Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
            settle();
            print();
            System.out.println("  page: " + text(url));
            Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        } else if (line.startsWith("get ")) {
            System.out.println("  " + text(standin.PlugServer.url() + line.substring(4).trim()));
        } else if (line.startsWith("tap ") || line.startsWith("scroll ") || line.startsWith("type ")) {
            String[] words = line.split("\\s+", line.startsWith("type ") ? 3 : 0);
            Class<?> ids = words[1].equals("list") ? android.R.id.class : com.naver.glink.android.sdk.R.id.class;
            int id = ids.getField(words[1]).getInt(null);
            View root = shown != null && shown.getView() != null ? shown.getView() : activity.getWindow().getDecorView();
            View view = find(root, id, words.length > 2 && !words[0].equals("type") ? Integer.parseInt(words[2]) : 1);
            if (words[0].equals("type")) {
                ((TextView) view).setText(words.length > 2 ? words[2] : "");
                ((TextView) view).onEditorAction(((TextView) view).getImeOptions() & EditorInfo.IME_MASK_ACTION);
            } else if (words[0].equals("scroll")) {
                ((android.widget.AbsListView) view).setSelection(((android.widget.AbsListView) view).getCount() - 1);
            } else {
                view.performClick();
            }
        } else {
            Object result = call(line);
            if (result instanceof DialogFragment) {
                shown = (Fragment) result;
                ((DialogFragment) result).show(activity.getFragmentManager().beginTransaction().addToBackStack(null), "plug");
            } else if (result instanceof Fragment) {
                shown = (Fragment) result;
                activity.getFragmentManager().beginTransaction().add(android.R.id.content, shown)
                        .addToBackStack(null).commit();
            } else if (result != null) {
                System.out.println("< " + result);
            }
        }
    }

    /** Runs Class.method(args) or Class.method(args).method(args). */
    private Object call(String line) throws Exception {
        int open = line.indexOf('(');
        int close = line.indexOf(')', open);
        String head = line.substring(0, open);
        Object target = null;
        Class<?> type = Class.forName(head.substring(0, head.lastIndexOf('.')));
        Object result = invoke(type, null, head.substring(head.lastIndexOf('.') + 1), line.substring(open + 1, close));
        String rest = line.substring(close + 1).trim();
        if (rest.startsWith(".")) {
            target = result;
            int open2 = rest.indexOf('(');
            result = invoke(target.getClass(), target, rest.substring(1, open2), rest.substring(open2 + 1, rest.lastIndexOf(')')));
        }
        return result;
    }

    private Object invoke(Class<?> type, Object target, String name, String arguments) throws Exception {
        List<Object> args = new ArrayList<>();
        for (String word : arguments.trim().isEmpty() ? new String[0] : arguments.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")) {
            word = word.trim();
            args.add(word.startsWith("\"") ? word.substring(1, word.length() - 1)
                    : word.equals("activity") ? activity
                    : word.equals("null") ? null
                    : word.equals("true") || word.equals("false") ? (Object) Boolean.valueOf(word)
                    : Integer.valueOf(word));
        }
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.size()) {
                return m.invoke(target, args.toArray());
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name + " with " + args.size() + " arguments");
    }

    /** The n-th view (from 1) with that id, in the order they are drawn. */
    private static View find(View view, int id, int n) {
        List<View> found = new ArrayList<>();
        collect(view, id, found);
        return found.get(n - 1);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the page at the address: its body, without the tags. */
    private static String text(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s)<head>.*</head>|<[^>]+>", " ")
                    .replaceAll("\\s+", " ").trim();
        }
    }

    /** Lets the main looper and the background requests run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The fragment added last that still shows. */
    private Fragment top() {
        List<Fragment> fragments = activity.getFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isAdded() && fragments.get(i).getView() != null) {
                return fragments.get(i);
            }
        }
        return null;
    }

    /** An Intent's action and its whole URL (Intent.toString() hides most of an http URL). */
    static String describe(Intent intent) {
        return intent.getAction() + (intent.getDataString() == null ? "" : " " + intent.getDataString());
    }

    private void print() {
        for (Intent intent; (intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("  started " + describe(intent));
        }
        Fragment top = top();
        if (shown != null && (!shown.isAdded() || shown.getView() == null)) {
            System.out.println("  " + shown.getClass().getSimpleName() + ": closed");
            shown = null;
        }
        if (top != null && top != shown) {
            shown = top; // the screen beneath a closed one, or a screen or dialog the library opened over it
        }
        if (shown == null) {
            return;
        }
        System.out.println("  " + shown.getClass().getSimpleName() + ":");
        print(shown.getView(), "    ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID) {
            StringBuilder line = new StringBuilder(indent).append(view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView) {
                line.append(" \"").append(((TextView) view).getText()).append('"')
                        .append(String.format(" #%06x", ((TextView) view).getCurrentTextColor() & 0xffffff));
            }
            if (view.getBackground() instanceof ColorDrawable) {
                line.append(String.format(" on #%06x", ((ColorDrawable) view.getBackground()).getColor() & 0xffffff));
            }
            if (view instanceof CompoundButton) {
                line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
            }
            if (view instanceof ImageView) {
                ImageView image = (ImageView) view;
                line.append(image.getDrawable() == null ? " (no image)" : " image " + image.getDrawable().getIntrinsicWidth()
                        + "x" + image.getDrawable().getIntrinsicHeight() + " from " + image.getTag());
            }
            if (view instanceof WebView) {
                line.append(" page ").append(Shadows.shadowOf((WebView) view).getLastLoadedUrl());
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
