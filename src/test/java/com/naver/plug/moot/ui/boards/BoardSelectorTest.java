/*
 * Opens the board picker on a lounge's boards and reads the dialog's rows through PlugScreens,
 * where "*" marks the board currently chosen. Picking a board hands it to the callback and records
 * its number as recent. The recent list is kept in PreferenceUtils and is shown as a section above
 * all boards.
 */
package com.naver.plug.moot.ui.boards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.naver.plug.PlugScreens;
import com.naver.plug.PlugTesting;
import com.naver.plug.cafe.util.PreferenceUtils;
import com.naver.plug.moot.model.lounge.Board;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardSelectorTest {

    @Test
    public void picksABoardOfTheCommunityAndRecordsItAsRecent() throws Exception {
        Activity activity = PlugTesting.start();
        List<Board> picked = new ArrayList<>();

        // The current board is number 2, so "Free talk" is the row marked with "*".
        BoardSelector.showBoardPicker(activity, 2, picked::add);
        assertEquals(Arrays.asList("All boards", "All posts", "Notices", "Free talk*", "Guides", "Bug reports"),
                PlugScreens.dialogRows(activity));
        // Rows count from 0 with the section header included, so row 4 is "Guides", board 3.
        PlugScreens.pick(activity, 4);

        assertEquals("Guides", picked.get(0).getBoardName());
        assertArrayEquals(new int[] {3}, PreferenceUtils.getRecentBoardNos(activity));
    }

    @Test
    public void showsAtMostThreeRecentBoardsAndForgetsDeletedOnes() throws Exception {
        Activity activity = PlugTesting.start();
        // Board 99 does not exist; boards 4, 3 and 2 are the last three added, shown newest first.
        for (int boardNo : new int[] {99, 1, 2, 3, 4}) {
            PreferenceUtils.addRecentBoardNo(activity, boardNo);
        }

        BoardSelector.showBoardPicker(activity, 0, board -> { });

        assertEquals(Arrays.asList("Recent boards", "Bug reports", "Guides", "Free talk", "All boards", "All posts*",
                "Notices", "Free talk", "Guides", "Bug reports"), PlugScreens.dialogRows(activity));
        // The stored list drops the deleted board 99 and keeps board 1, even though only three are
        // shown.
        assertArrayEquals(new int[] {4, 3, 2, 1}, PreferenceUtils.getRecentBoardNos(activity));
    }
}
