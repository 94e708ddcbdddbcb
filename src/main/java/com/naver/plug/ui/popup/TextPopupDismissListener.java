/*
 * Close-button listener that leaves the text popup by sending a back press to the host activity.
 */
package com.naver.plug.ui.popup;

import android.view.View;

final class TextPopupDismissListener implements View.OnClickListener {

    private final TextPopupFragment fragment;

    private TextPopupDismissListener(TextPopupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TextPopupFragment view) {
        return new TextPopupDismissListener(view);
    }

    @Override
    public void onClick(View v) {
        // Needs the fragment to be attached, since getActivity() is null otherwise.
        fragment.getActivity().onBackPressed();
    }
}
