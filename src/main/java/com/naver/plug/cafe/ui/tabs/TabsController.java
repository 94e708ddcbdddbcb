package com.naver.plug.cafe.ui.tabs;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.naver.glink.android.sdk.Glink;
import com.naver.glink.android.sdk.SdkEnvironment;
import com.naver.plug.ui.article.write.moot.MootArticleWriteView;

/**
 * The library's tabbed screens: their loading indicator, opening an article and the lounge's writing screen. The tabs
 * are the SDK's screens, not in this project, so the indicator is a plain spinner shown over the current screen.
 */
public class TabsController {
    private static DialogFragment loading;

    /** The indicator: a spinner over the screen. */
    public static class Loading extends DialogFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ProgressBar spinner = new ProgressBar(getActivity());
            spinner.setId(android.R.id.progress);
            return spinner;
        }
    }

    /** Shows the indicator over the activity's current screen until hideLoading. */
    public static void showLoading(Activity activity) {
        hideLoading();
        loading = new Loading();
        loading.show(activity.getFragmentManager(), "loading");
    }

    public static void hideLoading() {
        if (loading != null) {
            loading.dismissAllowingStateLoss();
            loading = null;
        }
    }

    public static void showArticle(int articleId) {
        Glink.startArticle(SdkEnvironment.getContext(), articleId);
    }

    /** Opens the lounge's writing screen for the board (0: picked there) over the activity, on its back stack. */
    public static void showWrite(Context context, int boardNo) {
        ((Activity) context).getFragmentManager().beginTransaction()
                .add(android.R.id.content, MootArticleWriteView.newInstance(boardNo, 0)).addToBackStack(null).commit();
    }
}
