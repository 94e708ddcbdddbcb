/*
 * Loads the community's board list and then either reports the board matching a number or shows a
 * dialog for choosing one. Both request paths prepend an all-articles board with number 0 to the
 * server list. They do nothing when the request fails or the list fails validation. The picker
 * path first drops stored recent-board numbers that no longer match any board, then builds a
 * dialog with a recent section of up to three boards followed by all boards. Choosing an item runs
 * a BoardSelectAction, which also updates the recent list.
 */
package com.naver.plug.moot.ui.boards;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.plug.cafe.api.requests.CommunityRequests;
import com.naver.plug.cafe.util.PreferenceUtils;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.RequestListener;
import com.naver.plug.moot.api.response.MootResponses;
import com.naver.plug.moot.model.lounge.Board;
import com.naver.plug.ui.dialog.ItemsDialogFragmentView;

import java.util.ArrayList;
import java.util.List;

public class BoardSelector {

    public interface BoardSelectListener {
        void select(Board board);
    }

    /**
     * Used by findBoardAndNotify, while BoardSelectListener is used by the picker dialog.
     */
    public interface BoardPickListener {
        void select(Board board);
    }

    /**
     * Maximum number of boards shown in the recent section.
     */
    private static final int RECENT_BOARD_LIMIT = 3;

    public static void findBoardAndNotify(Context context, int boardNo, BoardPickListener listener) {
        // Without a listener there is nothing to report, so no request is made.
        if (listener == null) {
            return;
        }

        CommunityRequests.getCommunityInfo(SdkContext.getCommunityId(),
                new RequestListener<Response>() {
                    @Override
                    public void onSuccess(@NonNull Response response) {
                        MootResponses.MootCommunityInfo info = (MootResponses.MootCommunityInfo) response;
                        if (info.checkBoardsValidation()) {
                            // create all boards
                            Board allBoards = new Board(SdkContext.getLounge().getLoungeId(),
                                    0L,
                                    SdkContext.getString(R.string.articles_tab_all_article));
                            List<Board> boards = new ArrayList<>();
                            boards.add(allBoards);
                            boards.addAll(info.getBoards());

                            // The loop doesn't stop at the first match, so the listener is called
                            // for each board with that number; number 0 matches the all-articles
                            // board.
                            for(Board board: boards) {
                                if (boardNo == board.getBoardNo()) {
                                    listener.select(board);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull PlugError error) {

                    }
                });
    }

    public static void showBoardPicker(final Context context, final int boardNo, BoardSelectListener listener) {
        CommunityRequests.getCommunityInfo(SdkContext.getCommunityId(),
                new RequestListener<Response>() {
                    @Override
                    public void onSuccess(@NonNull Response response) {
                        MootResponses.MootCommunityInfo info = (MootResponses.MootCommunityInfo) response;
                        if (info.checkBoardsValidation()) {
                            // create all boards
                            Board allBoards = new Board(SdkContext.getLounge().getLoungeId(),
                                    0L,
                                    SdkContext.getString(R.string.articles_tab_all_article));
                            List<Board> boards = new ArrayList<>();
                            boards.add(allBoards);
                            boards.addAll(info.getBoards());

                            // Pruning runs against the list that includes board 0, so 0 is never
                            // treated as a deleted board.
                            pruneRecentBoards(context, boards);
                            showBoardDialog(context, boards, boardNo, listener);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull PlugError error) {

                    }
                });
    }

    public static void showBoardDialog(Context context, List<Board> boards, int boardNo, BoardSelectListener listener) {
        ItemsDialogFragmentView.Builder builder = ItemsDialogFragmentView.newBuilder();

        List<Board> recentBoards = recentBoards(context, boards);

        if (recentBoards.size() > 0) {
            builder.addSection(SdkContext.getString(R.string.recent_board), R.drawable.cf_icon_bdrecent_s);
            for (Board board : recentBoards) {
                builder.addItem(createBoardItem(context, board, listener));
            }
        }

        builder.addSection(SdkContext.getString(R.string.all_board), R.drawable.cf_icon_bdall_s);

        for (Board board : boards) {
            builder.addItem(createBoardItem(context, board, listener));
            // Marks the current board as selected, using the index of the item just added as the
            // builder counts items.
            if (board.getBoardNo() == boardNo) {
                int index = builder.getItemCount() - 1;
                builder.setSelectedIndex(index);
            }
        }

        builder.show(context, null);
    }

    private static Pair<String, Runnable> createBoardItem(Context context, Board board, BoardSelectListener listener) {
        return Pair.create(board.getBoardName(), BoardSelectAction.create(listener, board, context));
    }

    private static List<Board> recentBoards(Context context, List<Board> boards) {
        List<Board> recentBoards = new ArrayList<>();
        // Recent boards keep their stored order. Example: stored 5, 9, 2, 7 with board 9 missing
        // gives 5, 2, 7, and the loop stops after the third match; unmatched numbers don't count
        // toward the limit.
        for (int recentBoardNo : PreferenceUtils.getRecentBoardNos(context)) {
            boolean added = false;
            for (Board board : boards) {
                if (recentBoardNo == board.getBoardNo()) {
                    recentBoards.add(board);
                    added = true;
                    break;
                }
            }

            if (added && recentBoards.size() >= RECENT_BOARD_LIMIT ) {
                break;
            }
        }

        return recentBoards;
    }

    /**
     * Collects the stored numbers that have no matching board and removes them from preferences in
     * a single call.
     */
    private static void pruneRecentBoards(Context context, List<Board> boards) {
        List<Integer> recentBoardNumbers = new ArrayList<>();
        for (int recentBoardNo : PreferenceUtils.getRecentBoardNos(context)) {
            boolean isDeletedBoard = true;
            for (Board board : boards) {
                if (recentBoardNo == board.getBoardNo()) {
                    isDeletedBoard = false;
                    break;
                }
            }

            if (isDeletedBoard) {
                recentBoardNumbers.add(recentBoardNo);
            }
        }

        PreferenceUtils.removeRecentBoardNos(context, recentBoardNumbers);
    }
}
