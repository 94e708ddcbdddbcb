package com.naver.plug.cafe.ui.viewer;

import android.app.Activity;

import com.naver.plug.ui.dialog.MediaViewerDialog;

/** Shows the full-screen media viewer over the screen that opened it, on the back stack. */
public class DialogLauncher {
    public static void show(MediaViewerDialog dialog) {
        Activity activity = (Activity) dialog.getOpener();
        dialog.show(activity.getFragmentManager().beginTransaction().addToBackStack(null), "viewer");
    }
}
