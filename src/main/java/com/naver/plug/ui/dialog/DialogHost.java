package com.naver.plug.ui.dialog;

import android.content.Context;

import androidx.core.util.Pair;

import java.util.List;

/** Where a screen's option dialogs are shown: its activity, and the strings they read. */
public class DialogHost {
    private final Context context;

    public DialogHost(Context context) {
        this.context = context;
    }

    public String getString(int id) {
        return context.getString(id);
    }

    /** Shows the options under title; picking one runs it. */
    public void showOptionDialog(String title, List<Pair<String, Runnable>> options) {
        ItemsDialogFragmentView.Builder builder = ItemsDialogFragmentView.newBuilder().addSection(title, 0);
        for (Pair<String, Runnable> option : options) {
            builder.addItem(option);
        }
        builder.show(context, null);
    }
}
