/*
 * Click listener for the portrait popup image; it forwards its item index and popup info to
 * ImagePopupFragment.handleAction, exactly as the landscape listener does for the other view.
 */
package com.naver.plug.ui.popup;

import android.view.View;

import com.naver.plug.cafe.api.Responses;

final class ImagePortraitClickListener implements View.OnClickListener {

    private final ImagePopupFragment fragment;
    /**
     * Position in popupInfo.data of the item whose action handleAction runs.
     */
    private final int index;
    private final Responses.PopupInfo popupInfo;

    private ImagePortraitClickListener(ImagePopupFragment fragment, int index, Responses.PopupInfo popupInfo) {
        this.fragment = fragment;
        this.index = index;
        this.popupInfo = popupInfo;
    }

    public static View.OnClickListener create(ImagePopupFragment fragment, int index, Responses.PopupInfo popupInfo) {
        return new ImagePortraitClickListener(fragment, index, popupInfo);
    }

    @Override
    public void onClick(View v) {
        fragment.handleAction(index, popupInfo);
    }
}
