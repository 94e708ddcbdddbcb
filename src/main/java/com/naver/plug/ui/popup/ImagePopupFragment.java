/*
 * Full-screen translucent dialog showing one popup image, chosen by the "index" argument from the
 * popup info held by PlugManager. onCreateView binds the image for the current orientation and
 * wires the close button and the "don't show again" checkbox. onStart dims the background and
 * sizes the window from the SDK display size. A configuration change rebinds the image, and image
 * taps reach handleAction through the landscape and portrait click listeners, where the item's
 * action type picks what opens.
 */
package com.naver.plug.ui.popup;

import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.MenuLauncher;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkState;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.DisplayUtils;
import com.naver.plug.cafe.util.PlugManager;
import com.naver.plug.cafe.util.PreferenceStore;
import com.naver.plug.cafe.util.UrlLauncher;
import com.naver.plug.cafe.util.WindowUtils;
import com.naver.plug.cafe.util.image.ImageLoader;

public class ImagePopupFragment extends DialogFragment {

    /**
     * Only one of the two image views is visible at a time; both are assigned in onCreateView
     * before bindPopupImage reads them.
     */
    ImageView landscapeImage;
    ImageView portraitImage;

    /**
     * The index is a position in the popup info data list; keeping it in the arguments lets it
     * survive re-creation of the fragment.
     */
    public static ImagePopupFragment newInstance(int index) {
        ImagePopupFragment fragment = new ImagePopupFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_game_popup, container, false);

        landscapeImage = root.findViewById(R.id.iv_game_popup_landscape);
        portraitImage = root.findViewById(R.id.iv_game_popup_portrait);
        // Must follow the two findViewById calls, because bindPopupImage uses both views.
        bindPopupImage();

        root.findViewById(R.id.iv_game_popup_close).setOnClickListener(ImagePopupDismissListener.create(this));

        CheckBox checkBox = root.findViewById(R.id.iv_game_popup_not_again);
        int index = getArguments().getInt("index");
        // An index outside the data list makes get throw IndexOutOfBoundsException.
        Responses.PopupInfo.Item item = PlugManager.getInstance().getPopupInfo().data.get(index);
        // Without stopOption the checkbox keeps the visibility the layout gives it.
        if (item.stopOption) {
            checkBox.setVisibility(View.VISIBLE);
        }
        // The saved state is applied before the listener is attached, so this initial setChecked
        // writes nothing back to PreferenceStore.
        checkBox.setChecked(PreferenceStore.getLong(getActivity(), "popup" + item.id) > 0);
        checkBox.setOnCheckedChangeListener(ImagePopupCheckListener.create(this, item));

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Status bar height, taken off the width in landscape only.
            int status = WindowUtils.getStatusBarHeight(getActivity());

            WindowManager.LayoutParams params = window.getAttributes();
            // Dims the content behind the dialog to 75 percent.
            params.dimAmount = 0.75f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);

            int popupWidth;
            int popupHeight;
            // Landscape: width is baseSize minus the status bar and height is half the width plus
            // 35dp; baseSize 1080 with a 60px bar gives 1020 by 510 plus 35dp. Portrait: width is
            // baseSize and height is width times 1.552941176470588, truncated, plus 35dp; 1080
            // gives 1677 plus 35dp.
            if (SdkState.isLandscape()) {
                popupWidth = SdkState.getDisplayInfo().baseSize - status;
                popupHeight = (popupWidth / 2) + DisplayUtils.dpToPx(35);
            } else {
                popupWidth = SdkState.getDisplayInfo().baseSize;
                popupHeight = ((int) (popupWidth * 1.552941176470588)) + DisplayUtils.dpToPx(35);
            }
            PlugManager.getInstance().log("Popup :" + popupWidth + ", " + popupHeight);
            window.setLayout(popupWidth, popupHeight);
            window.setWindowAnimations(R.style.GamePopupAnimation_Window);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        bindPopupImage();
    }

    private void bindPopupImage() {
        int orientation = getResources().getConfiguration().orientation;
        int index = getArguments().getInt("index");
        Responses.PopupInfo popupInfo = PlugManager.getInstance().getPopupInfo();
        // The size suffix appears only in this log line; both loads below use the plain image URL.
        PlugManager.getInstance().log(popupInfo.data.get(index).details.getImageUrl() + "?type=f1152_576");

        // Orientation comes from the resource configuration here, while onStart sizes the window
        // from SdkState.isLandscape().
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImageLoader.load(landscapeImage, popupInfo.data.get(index).details.getImageUrl());
            landscapeImage.setVisibility(View.VISIBLE);
            portraitImage.setVisibility(View.GONE);
            // Each bind sets the listener on the view just shown, so taps keep working after a
            // rotation.
            landscapeImage.setOnClickListener(ImageLandscapeClickListener.create(this, index, popupInfo));
        } else {
            ImageLoader.load(portraitImage, popupInfo.data.get(index).details.getImageUrl());
            portraitImage.setVisibility(View.VISIBLE);
            landscapeImage.setVisibility(View.GONE);
            portraitImage.setOnClickListener(ImagePortraitClickListener.create(this, index, popupInfo));
        }
    }

    /**
     * Dispatches on the item's action type: "post" parses the value as an article id, so "123"
     * opens article 123 and a non-numeric value throws NumberFormatException; "menu" opens the
     * named menu; "link" opens the value as a link. Any other type does nothing, and a null type
     * throws NullPointerException in the switch.
     */
    final void handleAction(int index, Responses.PopupInfo popupInfo) {
        String action = popupInfo.data.get(index).details.getActionType();
        String value = popupInfo.data.get(index).details.getActionValue();
        switch (action) {
            case "post": {
                int id = Integer.parseInt(value);
                Glink.startArticle(getActivity(), id);
            }
            break;
            case "menu": {
                MenuLauncher.openMenu(value);
            }
            break;
            case "link": {
                UrlLauncher.openLink(getActivity(), value);
            }
            break;
            default: {

            }
        }
    }
}
