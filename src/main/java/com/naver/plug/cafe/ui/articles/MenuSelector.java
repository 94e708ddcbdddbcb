/*
 * Both pickers build an items dialog in which each row runs the listener with its Menu, and
 * addMenu marks the row whose id equals the given menuId. showMenuPicker first fetches the
 * community, then lists an "all" row with id 0 followed by one row per board; show lists menus
 * already at hand.
 */
package com.naver.plug.cafe.ui.articles;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.plug.cafe.api.requests.CommunityRequests;
import com.naver.plug.cafe.model.Menu;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.lounge.Board;
import com.naver.plug.ui.dialog.ItemsDialogFragmentView;

import java.util.List;

/** Picks a menu: "all" and each board of the community, the current one marked. */
public class MenuSelector {

    public interface OnMenuSelectedListener {
        void onMenuSelected(Menu menu);
    }

    /** The same listener under its other name: select is what it hears. */
    public interface MenuSelectListener extends OnMenuSelectedListener {
        /**
         * Lets callers implement select alone, as a lambda; the default onMenuSelected forwards to
         * it.
         */
        void select(Menu menu);

        @Override
        default void onMenuSelected(Menu menu) {
            select(menu);
        }
    }

    public static void showMenuPicker(final Context context, final int menuId, final OnMenuSelectedListener listener) {
        CommunityRequests.getCommunityInfo(SdkContext.getCommunityId(), new RequestListener<Response>() {
            @Override
            public void onSuccess(@NonNull Response response) {
                MootResponses.MootCommunityInfo info = (MootResponses.MootCommunityInfo) response;
                ItemsDialogFragmentView.Builder builder = ItemsDialogFragmentView.newBuilder();
                // The dialog is built only in onSuccess, so a failed request opens no picker.
                builder.addSection(SdkContext.getString(R.string.all_board), R.drawable.cf_icon_bdall_s);
                // Id 0 stands for all posts, so passing menuId 0 marks this row.
                addMenu(builder, new Menu(0, SdkContext.getString(R.string.articles_tab_all_article), null), menuId, listener);
                for (Board board : info.getBoards()) {
                    addMenu(builder, new Menu((int) board.getBoardNo(), board.getBoardName(), null), menuId, listener);
                }
                builder.show(context, null);
            }
        });
    }

    /** Picks one of the menus given. */
    public static void show(Context context, List<Menu> menus, OnMenuSelectedListener listener) {
        ItemsDialogFragmentView.Builder builder = ItemsDialogFragmentView.newBuilder();
        for (Menu menu : menus) {
            // -1 marks no row unless a given menu's id is -1.
            addMenu(builder, menu, -1, listener);
        }
        builder.show(context, null);
    }

    private static void addMenu(ItemsDialogFragmentView.Builder builder, Menu menu, int menuId, OnMenuSelectedListener listener) {
        builder.addItem(Pair.create(menu.getMenuName(), () -> listener.onMenuSelected(menu)));
        if (menu.getMenuId() == menuId) {
            // The row just added is the last one, so its index is the count less one; a match on
            // the third addItem selects index 2.
            builder.setSelectedIndex(builder.getItemCount() - 1);
        }
    }
}
