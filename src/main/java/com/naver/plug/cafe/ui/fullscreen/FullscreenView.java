/*
 * Holds at most one full-screen view in static fields; show hides any previous one first, and hide
 * removes the view and reports it gone through the WebView's callback.
 */
package com.naver.plug.cafe.ui.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/** Shows a web page's video full screen over the activity, until hide(). */
public class FullscreenView {
    private static View current;
    private static WebChromeClient.CustomViewCallback callback;

    public static void show(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        hide();
        Context context = view.getContext();
        // Unwraps wrapper contexts until an Activity is found, since a view's context may wrap it.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            // With no activity to cover, the WebView is told at once that the view is hidden.
            customViewCallback.onCustomViewHidden();
            return;
        }
        ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = view;
        callback = customViewCallback;
    }

    public static void hide() {
        if (current == null) {
            return;
        }
        ((ViewGroup) current.getParent()).removeView(current);
        // Cleared before the callback so that a hide() reached again from inside the callback
        // returns early.
        current = null;
        callback.onCustomViewHidden();
        callback = null;
    }
}
