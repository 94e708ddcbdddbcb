/*
 * Full-screen translucent dialog showing the title and content text of the popup item chosen by
 * the "index" argument from PlugManager's popup info. onCreateView fills the text, applies the
 * dark theme when the item asks for it, and wires the close button and the "don't show again"
 * checkbox, whose state lives in PreferenceStore. onStart dims the background and sizes the window
 * with the same formulas as the image and web popups.
 */
package com.naver.plug.ui.popup;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkState;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.DisplayUtils;
import com.naver.plug.cafe.util.PlugManager;
import com.naver.plug.cafe.util.PreferenceStore;
import com.naver.plug.cafe.util.WindowUtils;

public class TextPopupFragment extends DialogFragment {

    /**
     * The index is a position in the popup info data list, kept in the arguments so it survives
     * re-creation.
     */
    public static TextPopupFragment newInstance(int index) {
        TextPopupFragment fragment = new TextPopupFragment();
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
        View root = inflater.inflate(R.layout.fragment_game_text_popup, container, false);

        root.findViewById(R.id.iv_game_popup_close).setOnClickListener(TextPopupDismissListener.create(this));

        CheckBox checkBox = root.findViewById(R.id.iv_game_popup_not_again);
        TextView title = root.findViewById(R.id.tv_title);
        TextView content = root.findViewById(R.id.tv_content);

        int index = getArguments().getInt("index");
        Responses.PopupInfo info = PlugManager.getInstance().getPopupInfo();
        // An index outside the data list makes get throw IndexOutOfBoundsException.
        Responses.PopupInfo.Item item = info.data.get(index);
        title.setText(item.details.getTitle());
        content.setText(item.details.getContent());
        // Without stopOption the checkbox keeps the visibility the layout gives it.
        if (item.stopOption) {
            checkBox.setVisibility(View.VISIBLE);
        }
        // Colors are overridden only for the dark theme; any other theme keeps the layout colors.
        applyTheme(root, info, title, content, index);

        // The saved state is applied before the listener is attached, so this initial setChecked
        // writes nothing back to PreferenceStore.
        checkBox.setChecked(PreferenceStore.getLong(getActivity(), "popup" + item.id) > 0);
        checkBox.setOnCheckedChangeListener(TextPopupCheckListener.create(this, item));

        return root;
    }

    /**
     * Theme names are compared case-sensitively; the colors are #rrggbb strings passed to
     * Color.parseColor.
     */
    public static final String THEME_DARK = "dark";
    public static final String COLOR_WHITE = "#ffffff";
    public static final String COLOR_HEADER_DARK = "#2b2f3c";
    public static final String COLOR_BODY_DARK = "#1c212c";

    private void applyTheme(View root, Responses.PopupInfo info, TextView title, TextView content, int index) {
        String theme = info.data.get(index).details.getTheme();
        // A null theme throws NullPointerException here, and any value other than "dark" leaves
        // every color unchanged.
        if (theme.equals(THEME_DARK)) {
            title.setTextColor(Color.parseColor(COLOR_WHITE));
            title.setBackgroundColor(Color.parseColor(COLOR_HEADER_DARK));
            content.setTextColor(Color.parseColor(COLOR_WHITE));
            content.setBackgroundColor(Color.parseColor(COLOR_BODY_DARK));

            // The scroll view gets the body color as well, so the area around short content
            // matches the text background.
            ScrollView scroll = root.findViewById(R.id.sv_content);
            scroll.setBackgroundColor(Color.parseColor(COLOR_BODY_DARK));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            int status = WindowUtils.getStatusBarHeight(getActivity());

            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.75f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);

            int popupWidth;
            int popupHeight;
            // Landscape with baseSize 720 and a 48px status bar gives 672 by 336 plus 35dp;
            // portrait with baseSize 720 gives 720 by 1118 plus 35dp, since 720 times the factor
            // is 1118.1, truncated.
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
}
