/*
 * Stand-in for the page loading of android.webkit.WebView, which Robolectric's WebView does not do:
 * fetches the page the WebView of the dialog shown last loaded and, when the server answers with a
 * redirect, hands the new address to the WebView's client, as a WebView does (a sign-in page that
 * goes back to the app's callback, such as Apple sign-in's authorize page).
 */
package standin;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;

public final class WebViewPages {
    private WebViewPages() {
    }

    /** Follows the page's redirect; answers the address the client was handed, or null when there was none. */
    public static String follow() throws Exception {
        // Robolectric keeps the dialogs it showed (the test class path holds it)
        Dialog dialog = (Dialog) Class.forName("org.robolectric.shadows.ShadowDialog").getMethod("getLatestDialog").invoke(null);
        WebView web = find(dialog.getWindow().getDecorView());
        HttpURLConnection connection = (HttpURLConnection) new URL(web.getUrl()).openConnection();
        connection.setInstanceFollowRedirects(false);
        String location = connection.getResponseCode() / 100 == 3 ? connection.getHeaderField("Location") : null;
        connection.disconnect();
        if (location != null) {
            web.getWebViewClient().shouldOverrideUrlLoading(web, location);
        }
        return location;
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView web = find(((ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }
}
