/*
 * Runnable attached to one board entry in the board picker. When run, it hands the board to the
 * listener if one is set, then records the board number as recently used, even when there is no
 * listener.
 */
package com.naver.plug.moot.ui.boards;

import android.content.Context;

import com.naver.plug.cafe.util.PreferenceUtils;
import com.naver.plug.moot.model.lounge.Board;

final class BoardSelectAction implements Runnable {

    private final BoardSelector.BoardSelectListener listener;
    private final Board board;
    private final Context context;

    private BoardSelectAction(BoardSelector.BoardSelectListener listener, Board board, Context context) {
        this.listener = listener;
        this.board = board;
        this.context = context;
    }

    public static Runnable create(BoardSelector.BoardSelectListener listener, Board board, Context context) {
        return new BoardSelectAction(listener, board, context);
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.select(board);
        }
        // The long board number is narrowed to int for the recent-board list.
        PreferenceUtils.addRecentBoardNo(context, (int) board.getBoardNo());
    }

}
