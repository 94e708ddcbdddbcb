package com.naver.plug.cafe.ui.articles;

import android.app.AlertDialog;
import android.content.Context;

import com.naver.glink.android.sdk.R;
import com.naver.plug.cafe.model.Menu;

import java.util.List;

/** Picks one of the cafe's menus in a list dialog. */
public class MenuSelector {
    public interface OnMenuSelectedListener {
        void onMenuSelected(Menu menu);
    }

    public static void show(Context context, List<Menu> menus, OnMenuSelectedListener listener) {
        String[] names = new String[menus.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = menus.get(i).getMenuName();
        }
        new AlertDialog.Builder(context).setTitle(R.string.plug_write_choose_menu)
                .setItems(names, (dialog, which) -> listener.onMenuSelected(menus.get(which))).show();
    }
}
