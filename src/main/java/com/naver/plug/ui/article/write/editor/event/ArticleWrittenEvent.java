package com.naver.plug.ui.article.write.editor.event;

/** Posted when an article (a post) has been written on a board. */
public class ArticleWrittenEvent {
    public final int boardNo;

    public ArticleWrittenEvent(int boardNo) {
        this.boardNo = boardNo;
    }
}
