/*
 * A dialog listing entries in order, where an entry with no action is a section title and the rest
 * are tappable items. The Builder collects entries and counts the items, and show hands its list
 * and selected index to a new dialog committed on the back stack. onCreateView turns each entry
 * into a row, marking the item whose position among items only equals selectedIndex. A tap
 * dismisses the dialog and then runs that item's action.
 */
package com.naver.plug.ui.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.naver.glink.android.sdk.R;

import java.util.ArrayList;
import java.util.List;

/** A dialog listing items under section titles; a tap on an item closes it and runs the item's action. */
public class ItemsDialogFragmentView extends DialogFragment {
    /** A section title (with its icon) or an item. */
    private static class Entry {
        /**
         * Shown as the row's text for both kinds of entry.
         */
        final String title;
        /**
         * Left drawable of a section title; 0 means none, and items always have 0.
         */
        final int icon;
        /**
         * Null marks a section title; anything else makes the entry a tappable item.
         */
        final Runnable action;

        Entry(String title, int icon, Runnable action) {
            this.title = title;
            this.icon = icon;
            this.action = action;
        }
    }

    /**
     * Set by Builder.show to the builder's own list.
     */
    private List<Entry> entries = new ArrayList<>();
    /**
     * Position among items only; -1 marks nothing.
     */
    private int selectedIndex = -1;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();
        /**
         * Counts items only, matching how selectedIndex is counted.
         */
        private int itemCount;
        private int selectedIndex = -1;

        public Builder addSection(String title, int icon) {
            entries.add(new Entry(title, icon, null));
            return this;
        }

        public Builder addItem(Pair<String, Runnable> item) {
            // An item whose Runnable is null is drawn as a section title.
            entries.add(new Entry(item.first, 0, item.second));
            itemCount++;
            return this;
        }

        public int getItemCount() {
            return itemCount;
        }

        /** Marks the item at index (counting items only) as the current one. */
        public Builder setSelectedIndex(int index) {
            // Not range-checked; an index outside the items marks nothing.
            selectedIndex = index;
            return this;
        }

        /** Shows the dialog over the activity context, on the back stack, under tag. */
        public ItemsDialogFragmentView show(Context context, String tag) {
            ItemsDialogFragmentView dialog = new ItemsDialogFragmentView();
            dialog.entries = entries;
            dialog.selectedIndex = selectedIndex;
            // The context must be an Activity; the dialog's transaction is added to the back
            // stack.
            dialog.show(((Activity) context).getFragmentManager().beginTransaction().addToBackStack(null), tag);
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_items, container, false);
        LinearLayout list = view.findViewById(R.id.items_list);
        // Counts items only, so sections do not shift the selection: with a section, then A and B,
        // selectedIndex 1 marks B.
        int index = 0;
        for (Entry entry : entries) {
            if (entry.action == null) {
                TextView section = (TextView) inflater.inflate(R.layout.item_dialog_section, list, false);
                section.setText(entry.title);
                section.setCompoundDrawablesWithIntrinsicBounds(entry.icon, 0, 0, 0);
                list.addView(section);
                continue;
            }
            TextView item = (TextView) inflater.inflate(R.layout.item_dialog_item, list, false);
            item.setText(entry.title);
            // Post-increment compares this item's position, then moves on to the next.
            if (index++ == selectedIndex) {
                item.setSelected(true);
                item.setBackgroundResource(R.color.plug_item_selected);
            }
            item.setOnClickListener(v -> {
                // Dismissed before the action runs, so an action that opens another dialog does
                // not show it under this one.
                dismiss();
                entry.action.run();
            });
            list.addView(item);
        }
        return view;
    }
}
