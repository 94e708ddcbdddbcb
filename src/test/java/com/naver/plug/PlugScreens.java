package com.naver.plug;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.plug.moot.ui.boards.ArticleListAdapter;
import com.naver.plug.ui.dialog.ItemsDialogFragmentView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;

/** What the board and search screens' tests share: a screen's list, the dialog it opened. */
public final class PlugScreens {
    private PlugScreens() {
    }

    /** The titles of the posts the screen's list holds, in order. */
    public static List<String> titles(Fragment screen) {
        ArticleListAdapter adapter = adapter(screen);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).post != null) {
                titles.add(adapter.getItem(i).post.getTitle());
            }
        }
        return titles;
    }

    public static ArticleListAdapter adapter(Fragment screen) {
        return (ArticleListAdapter) ((ListView) screen.getView().findViewById(android.R.id.list)).getAdapter();
    }

    /** Types the query in the search field and presses search. */
    public static void type(Fragment screen, String query) {
        TextView text = screen.getView().findViewById(R.id.search_text);
        text.setText(query);
        text.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    /** Waits for the dialog the library opened, and lists its rows: sections and items, the marked one with "*". */
    public static List<String> dialogRows(Activity activity) throws InterruptedException {
        PlugTesting.await(() -> dialog(activity) != null);
        ViewGroup list = dialog(activity).getView().findViewById(R.id.items_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row).getText() + (row.isSelected() ? "*" : ""));
        }
        return rows;
    }

    /** Taps the dialog's n-th row (from 0, sections counted). */
    public static void pick(Activity activity, int row) {
        ((ViewGroup) dialog(activity).getView().findViewById(R.id.items_list)).getChildAt(row).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static ItemsDialogFragmentView dialog(Activity activity) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof ItemsDialogFragmentView && fragment.isAdded() && fragment.getView() != null) {
                return (ItemsDialogFragmentView) fragment;
            }
        }
        return null;
    }
}
