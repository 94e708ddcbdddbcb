/*
 * Keeps recent board numbers as one comma-joined string under recentBoardNos; each change reads
 * the whole list, edits it and writes it back.
 */
package com.naver.plug.cafe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** The boards picked last, most recent first, kept in the library's preferences. */
public class PreferenceUtils {
    static final String RECENT_BOARDS = "recentBoardNos";

    /**
     * Unboxes the stored list into an array, most recent first.
     */
    public static int[] getRecentBoardNos(Context context) {
        List<Integer> boardNos = read(context);
        int[] numbers = new int[boardNos.size()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = boardNos.get(i);
        }
        return numbers;
    }

    public static void addRecentBoardNo(Context context, int boardNo) {
        List<Integer> boardNos = read(context);
        // Integer.valueOf makes this remove the value, not the element at that index; with
        // "3,7,5", adding 7 gives "7,3,5".
        boardNos.remove(Integer.valueOf(boardNo));
        boardNos.add(0, boardNo);
        write(context, boardNos);
    }

    public static void removeRecentBoardNos(Context context, List<Integer> removed) {
        List<Integer> boardNos = read(context);
        // Removes every occurrence of each given number.
        boardNos.removeAll(removed);
        write(context, boardNos);
    }

    private static List<Integer> read(Context context) {
        List<Integer> boardNos = new ArrayList<>();
        // An empty or missing string splits into no items, so the list starts empty.
        for (String number : TextUtils.split(preferences(context).getString(RECENT_BOARDS, ""), ",")) {
            boardNos.add(Integer.valueOf(number));
        }
        return boardNos;
    }

    private static void write(Context context, List<Integer> boardNos) {
        // Joins as "7,3,5", for example; an empty list writes an empty string.
        preferences(context).edit().putString(RECENT_BOARDS, TextUtils.join(",", boardNos)).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PreferenceStore.NAME, Context.MODE_PRIVATE);
    }
}
