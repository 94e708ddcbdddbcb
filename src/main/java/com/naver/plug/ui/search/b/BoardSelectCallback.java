/*
 * Bridges BoardSelector's callback to the board search screen by handing the chosen board to
 * onBoardSelected.
 */
package com.naver.plug.ui.search.b;

import com.naver.plug.moot.model.lounge.Board;
import com.naver.plug.moot.ui.boards.BoardSelector;

// Forwards the selected board to the search screen
final class BoardSelectCallback implements BoardSelector.BoardSelectListener {
    private final BoardSearch host;

    private BoardSelectCallback(BoardSearch host) {
        this.host = host;
    }

    public static BoardSelector.BoardSelectListener create(BoardSearch host) {
        return new BoardSelectCallback(host);
    }

    @Override
    public void select(Board board) {
        // The board is forwarded as received, so the host handles any repeated selection of the
        // same board.
        this.host.onBoardSelected(board);
    }
}
