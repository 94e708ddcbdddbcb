/*
 * Reports the result of a LoginHelper check to MootArticleWriteView.onLoginState. It pairs the
 * boolean outcome with the write view captured at creation, so the owner can react to either login
 * state.
 */
package com.naver.plug.ui.article.write.moot;

import com.naver.plug.cafe.util.LoginHelper;

final class LoginStateCallback implements LoginHelper.Callback {

    private final MootArticleWriteView owner;

    private LoginStateCallback(
            MootArticleWriteView owner) {
        this.owner = owner;
    }

    public static LoginHelper.Callback create(
            MootArticleWriteView owner) {
        return new LoginStateCallback(
                owner);
    }

    @Override
    public void onResult(boolean login) {
        MootArticleWriteView.onLoginState(
                owner,  login);
    }
}
