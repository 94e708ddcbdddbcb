package com.naver.plug.ui.popup;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkState;
import com.naver.plug.cafe.api.Responses;
import com.naver.plug.cafe.api.requests.ArticleRequests;
import com.naver.plug.cafe.api.requests.CafeInfoRequests;
import com.naver.plug.cafe.ui.fullscreen.FullscreenView;
import com.naver.plug.cafe.ui.input.CommentInputPresenter;
import com.naver.plug.cafe.ui.tabs.TabsController;
import com.naver.plug.cafe.util.UrlLauncher;
import com.naver.plug.core.api.Response;
import com.naver.plug.core.api.request.Request;
import com.naver.plug.core.api.request.RequestHelper;
import com.naver.plug.ui.article.detail.cafe.ArticleDetailPresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Built only through create; it keeps the popup fragment to reach its view, activity and article
 * id.
 */
public class ArticleWebPresenter implements ArticleDetailPresenter {

    private WebView webView;
    /**
     * True from onViewCreated until page progress first passes 50; onPageStarted shows the loading
     * indicator only while it is true.
     */
    private boolean loading;
    private WebPopupFragment popup;

    private ArticleWebPresenter(WebPopupFragment popup) {
        this.popup = popup;
    }

    public static ArticleDetailPresenter create(WebPopupFragment popup) {
        return new ArticleWebPresenter(popup);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void onViewCreated() {
        loading = true;
        // popup.getView() must already exist, so this method has to run after the fragment's view
        // is created.
        webView = (WebView) popup.getView().findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeHandler());
        webView.setWebViewClient(new WebViewLinkClient());

        String userAgent = RequestHelper.getUserAgent();
        // The SDK agent is appended after a space to the WebView default, and only when it is
        // non-empty, so the default string is kept.
        if (!TextUtils.isEmpty(userAgent)) {
            String original = webView.getSettings().getUserAgentString();
            webView.getSettings().setUserAgentString(original + " " + userAgent);
        }
    }

    @Override
    public void onResume() {
        // The URL is loaded again on every resume, so coming back to the popup reloads the
        // article.
        webView.onResume();

        // The request is used here only for its URL and headers, which loadUrl sends with the page
        // request.
        Request<Response> request = ArticleRequests.getArticle(popup.getArticleId(), SdkState.getRequestParam());
        webView.loadUrl(request.getUrl(), request.getHeaders());
    }

    @Override
    public void onPause() {
        // Closes any fullscreen view opened through onShowCustomView before the WebView is paused.
        FullscreenView.hide();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        // the WebView is left undestroyed on API 19
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            // Also covers onDestroy running when onViewCreated never assigned the WebView.
            if (webView != null) {
                webView.destroy();
            }
        }
    }

    @Override
    public void onCommentInput(CommentInputPresenter.InputResult input) {
        // A comment id of -1 marks a new comment; any other id is an edit. When the response is
        // null nothing is sent to the page. The returnValue is placed unquoted inside the call, so
        // it must already be a valid JavaScript expression.
        if (input.comment.id == -1) {
            // add
            if (input.response != null) {
                webView.loadUrl(String.format("javascript:addComment(%s)", input.response.returnValue));
            }
        } else {
            // modify
            if (input.response != null) {
                webView.loadUrl(String.format("javascript:modifyComment(%s)", input.response.returnValue));
            }
        }
    }

    @Override
    public void onExtraEvent() {

    }

    @Override
    public void onSecondaryEvent() {

    }

    @Override
    public void onTertiaryEvent() {

    }

    private class WebChromeHandler extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Strictly above 50: a progress of 51 hides the indicator and clears the flag, while
            // 50 leaves both unchanged.
            if (newProgress > 50) {
                TabsController.hideLoading();
                loading = false;
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // New-window requests get a fresh WebView that is never added to a layout; returning
            // true tells the WebView the request was handled.
            WebView newWebView = new WebView(view.getContext());
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Fullscreen views, such as video, are handed to FullscreenView together with the
            // callback used to leave fullscreen.
            FullscreenView.show(view, callback);
        }

        @Override
        public void onHideCustomView() {
            FullscreenView.hide();
        }
    }

    private class WebViewLinkClient extends WebViewClient {

        /**
         * Error code of the current page, 0 meaning none; reset at each page start and set in
         * onReceivedError.
         */
        int errorCode = 0;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            errorCode = 0;
            // Later page loads, after the flag is cleared, start without showing the indicator.
            if (loading) {
                TabsController.showLoading(popup.getActivity());
            }
        }

        int extractArticleId(String url) {
            Responses.CafeInfo cafeInfo = CafeInfoRequests.getCafeInfo();
            if (cafeInfo == null) {
                return -1;
            }

            Pattern pattern = Pattern.compile("http://(m.)?cafe.naver.com/" + cafeInfo.cafeUrl + "/(\\d+)");
            Matcher m = pattern.matcher(url);
            if (m.find() && m.groupCount() >= 2) {
                return Integer.parseInt(m.group(2));
            }

            return -1;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView handle the load itself.
            if (url == null) {
                return false;
            }

            if (url.startsWith("glink://")) {
                return true;
            }

            // Only http URLs are checked against this cafe: a match opens the article in the SDK
            // tabs, anything else opens externally.
            if (url.startsWith("http://")) {
                int articleId = extractArticleId(url);
                if (articleId == -1) {
                    UrlLauncher.openExternal(view.getContext(), url);
                } else {
                    TabsController.showArticle(articleId);
                }
                return true;
            }
            // https links always go to the external launcher, even when they point into this cafe.
            if (url.startsWith("https://")) {
                UrlLauncher.openExternal(view.getContext(), url);
                return true;
            }
            if (url.startsWith("intent://")) {
                UrlLauncher.openExternal(view.getContext(), url);
                return true;
            }

            // Any other scheme is left for the WebView to load in place.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            this.errorCode = errorCode;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Hides the indicator on every page finish, whatever the loading flag holds.
            TabsController.hideLoading();
        }
    }
}
