/*
 * Full-screen translucent dialog that shows the article behind a popup item in a web view.
 * onCreateView resolves the item from the "index" argument and wires the close button and the
 * "don't show again" checkbox. The presenter is created in onViewCreated, after the view exists,
 * and every later lifecycle call is forwarded to it. The presenter reads the article to load
 * through getArticleId, so the index must be set before it resumes.
 */
package com.naver.plug.ui.popup;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkState;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.util.DisplayUtils;
import com.naver.plug.cafe.util.PlugManager;
import com.naver.plug.cafe.util.PreferenceStore;
import com.naver.plug.cafe.util.WindowUtils;
import com.naver.plug.ui.ArticlePresenterFactory;
import com.naver.plug.ui.article.detail.cafe.ArticleDetailPresenter;

public class WebPopupFragment extends DialogFragment {

    /**
     * Null until onViewCreated; onResume, onPause and onDestroy call it without a check, so they
     * rely on the view having been created.
     */
    private ArticleDetailPresenter presenter;

    /**
     * Stays 0 until onCreateView reads the argument; getArticleId uses this field, not the
     * arguments.
     */
    int index = 0;

    public static WebPopupFragment newInstance(int index) {
        WebPopupFragment fragment = new WebPopupFragment();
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
        // With a null parent the root's own layout_ attributes are ignored; the dialog window is
        // sized in onStart.
        View root = inflater.inflate(R.layout.fragment_web_view_article_popup, null, false);

        root.findViewById(R.id.iv_game_popup_close).setOnClickListener(WebPopupDismissListener.create(this));

        CheckBox checkBox = root.findViewById(R.id.iv_game_popup_not_again);
        index = getArguments().getInt("index");
        // An index outside the data list makes get throw IndexOutOfBoundsException.
        Responses.PopupInfo.Item item = PlugManager.getInstance().getPopupInfo().data.get(index);
        if (item.stopOption) {
            checkBox.setVisibility(View.VISIBLE);
        }
        // The saved state is applied before the listener is attached, so this initial setChecked
        // writes nothing back to PreferenceStore.
        checkBox.setChecked(PreferenceStore.getLong(getActivity(), "popup" + item.id) > 0);
        checkBox.setOnCheckedChangeListener(WebPopupCheckListener.create(this, item));

        return root;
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
            // Same sizing as the other popups: landscape is baseSize minus the status bar, with
            // height half of that plus 35dp; portrait is baseSize, with height that times
            // 1.552941176470588, truncated, plus 35dp.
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PlugManager.getInstance().log(getClass().getSimpleName() + ": onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // Created here because a presenter such as ArticleWebPresenter looks up its WebView
        // through getView() in onViewCreated.
        presenter = ArticlePresenterFactory.create(this);
        presenter.onViewCreated();
    }

    @Override
    public void onResume() {
        // The presenter resumes before super.onResume; ArticleWebPresenter reloads the article URL
        // on each resume.
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        // The presenter releases its web view before the fragment finishes its own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Looks the id up in PlugManager's popup info on every call using the stored index.
     */
    public int getArticleId() {
        return PlugManager.getInstance().getPopupInfo().data.get(index).details.getArticleId();
    }
}
