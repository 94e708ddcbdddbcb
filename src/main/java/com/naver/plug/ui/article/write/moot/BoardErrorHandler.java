/*
 * Routes board-loading errors to the static MootArticleWriteView.onBoardsError. It holds no owner,
 * so get returns the one shared INSTANCE to every caller.
 */
package com.naver.plug.ui.article.write.moot;

import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootErrorListener;

final class BoardErrorHandler implements MootErrorListener {

    private static final BoardErrorHandler INSTANCE =
            new BoardErrorHandler();

    private BoardErrorHandler() {
    }

    public static MootErrorListener get() {
        return INSTANCE;
    }

    @Override
    public void onError(PlugError error) {
        MootArticleWriteView.onBoardsError(
                 error);
    }
}
