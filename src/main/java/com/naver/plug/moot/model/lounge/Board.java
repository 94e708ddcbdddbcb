package com.naver.plug.moot.model.lounge;

/** A board of a lounge; number 0 stands for all of the lounge's posts. */
public class Board {
    private final String loungeId;
    private final long boardNo;
    private final String boardName;

    public Board(String loungeId, long boardNo, String boardName) {
        this.loungeId = loungeId;
        this.boardNo = boardNo;
        this.boardName = boardName;
    }

    public String getLoungeId() {
        return loungeId;
    }

    public long getBoardNo() {
        return boardNo;
    }

    public String getBoardName() {
        return boardName;
    }
}
