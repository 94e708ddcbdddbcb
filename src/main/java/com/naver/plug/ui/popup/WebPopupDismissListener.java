/*
 * Dismisses the web popup on click by simulating a back press on the fragment's activity.
 */
package com.naver.plug.ui.popup;

import android.view.View;

final class WebPopupDismissListener implements View.OnClickListener {

    private final WebPopupFragment fragment;

    private WebPopupDismissListener(WebPopupFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(WebPopupFragment view) {
        return new WebPopupDismissListener(view);
    }

    @Override
    public void onClick(View v) {
        // The activity's own back handling decides how the popup closes.
        fragment.getActivity().onBackPressed();
    }
}
