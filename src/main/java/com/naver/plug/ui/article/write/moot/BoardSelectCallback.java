/*
 * Connects BoardSelector's selection event to MootArticleWriteView.setBoard, supplying the write
 * view bound at creation together with the chosen Board, so the owner handles the selection.
 */
package com.naver.plug.ui.article.write.moot;

import com.naver.plug.moot.model.lounge.Board;
import com.naver.plug.moot.ui.boards.BoardSelector;

final class BoardSelectCallback implements BoardSelector.BoardSelectListener {

    private final MootArticleWriteView owner;

    private BoardSelectCallback(
            MootArticleWriteView owner) {
        this.owner = owner;
    }

    public static BoardSelector.BoardSelectListener create(
            MootArticleWriteView owner) {
        return new BoardSelectCallback(owner);
    }

    @Override
    public void select(Board board) {
        MootArticleWriteView.setBoard(
                owner,  board);
    }
}
