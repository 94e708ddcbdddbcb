/*
 * Starts an activity outside the library for a link; openLink forwards to openExternal.
 */
package com.naver.plug.cafe.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

/** Opens links outside the library: a browser for http(s), the named app for intent:// links. */
public class UrlLauncher {
    public static void openLink(Context context, String url) {
        openExternal(context, url);
    }

    public static void openExternal(Context context, String url) {
        try {
            Intent intent = url.startsWith("intent://")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // Needed because the context need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (URISyntaxException | ActivityNotFoundException e) {
            PlugManager.getInstance().log("cannot open " + url + ": " + e);
        }
    }
}
