/*
 * Click listener for the landscape popup image; it passes its item index and popup info to
 * ImagePopupFragment.handleAction, which runs that item's configured action.
 */
package com.naver.plug.ui.popup;

import android.view.View;

import com.naver.plug.cafe.api.Responses;

final class ImageLandscapeClickListener implements View.OnClickListener {

    private final ImagePopupFragment fragment;
    /**
     * Position of the item in popupInfo.data whose action type and value handleAction reads.
     */
    private final int index;
    private final Responses.PopupInfo popupInfo;

    private ImageLandscapeClickListener(ImagePopupFragment fragment, int index, Responses.PopupInfo info) {
        this.fragment = fragment;
        this.index = index;
        this.popupInfo = info;
    }

    public static View.OnClickListener create(ImagePopupFragment view, int index, Responses.PopupInfo info) {
        return new ImageLandscapeClickListener(view, index, info);
    }

    @Override
    public void onClick(View v) {
        fragment.handleAction(index, popupInfo);
    }
}
