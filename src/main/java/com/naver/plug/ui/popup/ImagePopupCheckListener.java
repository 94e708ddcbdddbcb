/*
 * Saves the "don't show again" checkbox of one image popup item in PreferenceStore under "popup"
 * plus the item id. Checking stores the current time in milliseconds and unchecking stores 0.
 */
package com.naver.plug.ui.popup;

import android.widget.CompoundButton;

import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.PreferenceStore;

final class ImagePopupCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final ImagePopupFragment fragment;
    private final Responses.PopupInfo.Item popupItem;

    private ImagePopupCheckListener(ImagePopupFragment fragment, Responses.PopupInfo.Item item) {
        this.fragment = fragment;
        this.popupItem = item;
    }

    public static CompoundButton.OnCheckedChangeListener create(ImagePopupFragment fragment, Responses.PopupInfo.Item item) {
        return new ImagePopupCheckListener(fragment, item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // For item id 7 the key is "popup7"; ImagePopupFragment counts any stored value above
            // 0 as checked when it rebuilds the checkbox.
            PreferenceStore.putLong(fragment.getActivity(),
                    "popup" + popupItem.id,
                    System.currentTimeMillis());
        } else {
            PreferenceStore.putLong(fragment.getActivity(),
                    "popup" + popupItem.id,
                    (long) 0);
        }
    }
}
