/*
 * Error callback for next-page fetches that only hides the tab progress indicator; the failure
 * never reaches model listeners. A single shared instance suffices because it holds no state.
 */
package com.naver.plug.ui.media.list;

import com.naver.plug.cafe.ui.tabs.TabsController;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootErrorListener;

final class NoOpErrorListener implements MootErrorListener {
    private static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    private NoOpErrorListener() {

    }

    public static MootErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onError(PlugError error) {
        TabsController.hideLoading();
    }
}
