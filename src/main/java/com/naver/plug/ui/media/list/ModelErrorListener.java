/*
 * Error callback for first-page fetches. It hides the tab progress indicator and forwards the
 * error to every listener of its model with a null response, which the presenter shows as an
 * error.
 */
package com.naver.plug.ui.media.list;

import com.naver.plug.cafe.ui.tabs.TabsController;
import com.naver.plug.core.api.PlugError;
import com.naver.plug.moot.api.request.MootErrorListener;

final class ModelErrorListener implements MootErrorListener {
    private final MediaListModel model;

    private ModelErrorListener(MediaListModel model) {
        this.model = model;
    }

    public static MootErrorListener create(MediaListModel model) {
        return new ModelErrorListener(model);
    }

    @Override
    public void onError(PlugError error) {
        TabsController.hideLoading();
        model.notifyListeners(null, error);
    }
}
