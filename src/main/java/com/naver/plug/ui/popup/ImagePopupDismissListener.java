/*
 * Close-button listener that leaves the image popup by sending a back press to the host activity.
 */
package com.naver.plug.ui.popup;

import android.view.View;

final class ImagePopupDismissListener implements View.OnClickListener {

    private final ImagePopupFragment fragment;

    private ImagePopupDismissListener(ImagePopupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ImagePopupFragment view) {
        return new ImagePopupDismissListener(view);
    }

    @Override
    public void onClick(View v) {
        // Needs the fragment to be attached, since getActivity() is null otherwise.
        fragment.getActivity().onBackPressed();
    }
}
