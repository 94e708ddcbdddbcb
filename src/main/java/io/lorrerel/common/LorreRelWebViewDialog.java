/*
 * Shows a full-screen dialog that hosts a WebView, loads a given URL with identifying request
 * headers, and reports its closing to a listener as a JSONObject. The constructor stores its
 * arguments and calls datasetting, which finds the views built by customView, sets up the WebView
 * and its clients, and starts the load. Page JavaScript reaches the dialog through AndroidBridge,
 * and every close path ends in Close, which notifies the listener and then dismisses the dialog
 * and destroys the WebView on the UI thread. File-chooser requests from the page start an activity
 * for result, so the host activity must pass its results to this class's onActivityResult to
 * answer the page. The WebView and the current instance are static, so they are shared with every
 * dialog of this class.
 */
package io.lorrerel.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelWebViewDialog extends LorreRelCommonBaseDialog {

    /**
     * Request code for the file chooser activity; onActivityResult consumes only results carrying
     * this code and returns false for all others.
     */
    public final static int REQUESTCODE_IMAGECHOOSER = 0x545A;

    /**
     * View ids assigned in customView and looked up again in datasetting, onClick and the page
     * callbacks, so they must stay distinct within the layout.
     */
    private static final int WEBVIEW_ID = 100;
    private static final int CHECKBTN_ID = 101;
    private static final int CLOSEBTN_ID = 102;
    private static final int CHECKBTN_TEXT_ID = 103;
    private static final int BACKBTN_ID = 104;
    private static final int SPINNER_ID = 105;

    /**
     * Chooses the bottom-bar controls in datasetting: INTRO shows the checkbox and its label,
     * NORMALWITHBACK shows the back button, and NORMAL shows neither.
     */
    public enum TYPE {
        INTRO, NORMAL, NORMALWITHBACK,
    }

    private static final String TYPE_IMAGE = "*/*";

    /**
     * The most recently constructed dialog; releaseWebView compares against it so that only the
     * latest dialog destroys the shared static WebView.
     */
    private static LorreRelWebViewDialog mInstance;

    /**
     * Pending file-chooser callbacks, set by the openFileChooser overloads and by
     * onShowFileChooser, and answered once and cleared in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mFilePathCallback;

    private boolean mIsVisible = false;
    /**
     * Size of the close button container, passed through getConvertDensity like the other layout
     * sizes.
     */
    private final int EXIT_WIDTH = 38;
    /**
     * Static and shared with all instances: each customView call replaces it, and releaseWebView
     * destroys it and sets it to null.
     */
    private static WebView m_webview;
    private TYPE mWebViewType;
    private String mURL;
    private String projectid = "";
    private String store = "";
    /**
     * Headers sent with the first load and with same-origin navigations; datasetting rebuilds the
     * map on every call.
     */
    private static Map<String, String> m_mapHeader;
    private onWebListener mOnWebListener = null;

    public interface onWebListener {
        /**
         * Close always passes a non-null object: either the parsed message or a status -997
         * wrapper.
         */
        void onWebviewClose(@Nullable JSONObject message);
    }

    /**
     * Becomes true once datasetting has started the load, and false when a close runnable runs.
     */
    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * Exposed to page scripts as LorreRelInterface; WebView calls these methods on its JavaScript
     * thread, not on the UI thread.
     */
    private class AndroidBridge {

        @JavascriptInterface
        public void CloseWindow(String message) {
            LorreRelLog.i("CloseWindow - " + message);
            // The message is expected to be JSON text; Close wraps any other text in a status -997
            // object.
            Close(message);
        }

        @JavascriptInterface
        public void OpenBrowser(String message) {

            LorreRelLog.i("OpenBrowser - " + message);

            // 브라우저 오픈 (외부 브라우저 호출)
            Uri uri = Uri.parse(message);
            // Only http and https URIs are handed to an external viewer; a string with no scheme,
            // such as a relative path, or any other scheme is ignored without feedback.
            String scheme = uri.getScheme();
            if (scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            m_activity.startActivity(intent);
        }


        @JavascriptInterface
        public void OpenAppStore() {
            LorreRelLog.i("OpenAppStore");
            LorreRel.getInstance().openAppStore(m_activity);
        }
    }

    // Builds the dialog's layout: webview, spinner, close button and bottom bar.
    @Override
    public View customView(Activity p_activity) {
        // The dialog window is sized to the whole display, and the WebView is centered with
        // getConvertDensity(50) taken off each dimension. For example, if that call returns 150 on
        // a 1080 by 1920 display, the WebView is 930 by 1770.
        Activity activity = p_activity;
        RelativeLayout.LayoutParams lParams;

        int width;
        int height;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        width = outSize.x;
        height = outSize.y;
        // (width, height) --> Dialog setting:
        getWindow().setLayout(width, height);

        // In a RelativeLayout, children added later are drawn on top, so the spinner and the
        // buttons sit over the WebView.
        lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout rl = new RelativeLayout(m_activity);
        rl.setLayoutParams(lParams);

        // 1. 브라우저 영역 (Webview)
        int widthWebview = width - getConvertDensity(50);
        int heightWebview = height - getConvertDensity(50);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(widthWebview, heightWebview);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        m_webview = new WebView(m_activity);
        m_webview.setLayoutParams(lp);
        m_webview.setId(WEBVIEW_ID);
        rl.addView(m_webview);

        // 2. Spinner
        int widthSpinner = getConvertDensity(40);
        int heightSpinner = getConvertDensity(40);
        lp = new RelativeLayout.LayoutParams(widthSpinner, heightSpinner);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar spinner = new ProgressBar(m_activity);
        spinner.setLayoutParams(lp);
        spinner.setId(SPINNER_ID);
        // Stays hidden until WebViewClientClass.onPageStarted shows it, and is hidden again in
        // onPageFinished.
        spinner.setVisibility(View.INVISIBLE);
        rl.addView(spinner);

        // 3. 닫기 버튼
        int widthExit = getConvertDensity(EXIT_WIDTH);
        int heightExit = getConvertDensity(EXIT_WIDTH);
        lp = new RelativeLayout.LayoutParams(widthExit, heightExit);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.setMargins(0, getConvertDensity(6), getConvertDensity(6), 0);
        RelativeLayout innerExit = new RelativeLayout(m_activity);
        innerExit.setLayoutParams(lp);
        innerExit.setId(CLOSEBTN_ID);
        innerExit.setOnClickListener(this);
        {
            widthExit = getConvertDensity(28);
            heightExit = getConvertDensity(28);
            lp = new RelativeLayout.LayoutParams(widthExit, heightExit);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView exit = new ImageView(m_activity);
            exit.setLayoutParams(lp);
            // The drawable id is resolved by name at run time through LorreRelUtils.getResourceId
            // rather than through the R class.
            exit.setImageResource(LorreRelUtils.getResourceId(m_activity, "@drawable/nwebview_exit", "drawable", m_activity.getPackageName()));

            innerExit.addView(exit);
        }

        rl.addView(innerExit);


        // 4. 체크박스 (CHeckbox)
        {
            // The bottom bar is 25 units tall, and the controls on it are centered vertically on
            // the bar.
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(25));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            RelativeLayout innerLayout = new RelativeLayout(m_activity);
            innerLayout.setLayoutParams(lp);
            {
                int widthBack = getConvertDensity(30);
                int heightBack = getConvertDensity(30);
                lp = new RelativeLayout.LayoutParams(widthBack, heightBack);
                lp.leftMargin = getConvertDensity(22);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                CheckBox innerCheck = new CheckBox(m_activity);
                innerCheck.setId(CHECKBTN_ID);
                innerCheck.setLayoutParams(lp);
                innerCheck.setClickable(true);
                innerCheck.setOnClickListener(this);
                {
                    // Both checkbox images are scaled to 28 by 28 units and registered by state;
                    // the negated state_checked entry matches whenever the box is unchecked.
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    try {

                        Bitmap bmOff = BitmapFactory.decodeResource(m_activity.getResources(), R.drawable.nwebview_checkbox);
                        BitmapDrawable bmpOff = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(bmOff, getConvertDensity(28), getConvertDensity(28), true));

                        Bitmap bmOn = BitmapFactory.decodeResource(m_activity.getResources(), R.drawable.nwebview_checkbox_on);
                        BitmapDrawable bmpOn = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(bmOn, getConvertDensity(28), getConvertDensity(28), true));

                        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, bmpOff);
                        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, bmpOn);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    innerCheck.setButtonDrawable(stateListDrawable);
                }

                innerLayout.addView(innerCheck);
            }
            {
                int widthBack = RelativeLayout.LayoutParams.WRAP_CONTENT;
                int heightBack = getConvertDensity(30);
                lp = new RelativeLayout.LayoutParams(widthBack, heightBack);
                lp.leftMargin = getConvertDensity(50);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                TextView noti = new TextView(m_activity);
                // Tapping the label goes to onClick, where CHECKBTN_TEXT_ID toggles the checkbox
                // in INTRO mode.
                noti.setId(CHECKBTN_TEXT_ID);
                noti.setLayoutParams(lp);
                noti.setTextColor(Color.WHITE);
                noti.setTextSize(15);
                noti.setText(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.noticeui_donotwatchtoday));
                noti.setGravity(Gravity.CENTER_VERTICAL);
                noti.setClickable(true);
                noti.setOnClickListener(this);
                innerLayout.addView(noti);
            }
            {
                int widthBack = getConvertDensity(20);
                int heightBack = getConvertDensity(20);
                lp = new RelativeLayout.LayoutParams(widthBack, heightBack);
                // The back button sits in the same left slot as the checkbox; datasetting never
                // makes both visible for any TYPE value, so they do not overlap on screen.
                lp.leftMargin = getConvertDensity(23);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                ImageView iv = new ImageView(m_activity);
                iv.setId(BACKBTN_ID);
                iv.setImageResource(LorreRelUtils.getResourceId(m_activity, "@drawable/nwebview_back", "drawable", m_activity.getPackageName()));
                // Multiplying every color channel by zero and then adding full white turns each
                // pixel white while keeping its alpha, so the icon shows as a white silhouette.
                iv.setColorFilter(new LightingColorFilter(Color.BLACK, Color.WHITE));
                iv.setLayoutParams(lp);
                iv.setClickable(true);
                iv.setOnClickListener(this);
                innerLayout.addView(iv);
            }
            rl.addView(innerLayout);
        }

        return rl;
    }

    /**
     * datasetting needs the views from customView, including the static m_webview, to exist when
     * it runs; otherwise findViewById returns null and the calls on those views fail.
     */
    public LorreRelWebViewDialog(Activity activity, String projectid, String store, TYPE webviewType, String url, onWebListener listener) {

        super(activity);

        LorreRelLog.v("LorreRelWebViewDialog - " + projectid + ", " + webviewType + ", " + url + ", " + listener);
        // From here on, an older dialog that closes later no longer destroys the WebView in its
        // releaseWebView.
        mInstance = this;
        mWebViewType = webviewType;
        mURL = url;
        mOnWebListener = listener;
        this.projectid = projectid;
        this.store = store;

        datasetting();
    }

    private void datasetting() {

        // The casts and setVisibility calls below throw if any of these ids is missing from the
        // layout.
        CheckBox checkBtn = (CheckBox) findViewById(CHECKBTN_ID);
        TextView textBtn = (TextView) findViewById(CHECKBTN_TEXT_ID);
        ImageView backBtn = (ImageView) findViewById(BACKBTN_ID);
        // A null type matches no branch, so all three controls keep the visibility they were
        // created with.
        if (mWebViewType == TYPE.INTRO) {
            checkBtn.setVisibility(View.VISIBLE);
            textBtn.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.INVISIBLE);
        } else if (mWebViewType == TYPE.NORMAL) {
            checkBtn.setVisibility(View.INVISIBLE);
            textBtn.setVisibility(View.INVISIBLE);
            backBtn.setVisibility(View.INVISIBLE);
        } else if (mWebViewType == TYPE.NORMALWITHBACK) {
            checkBtn.setVisibility(View.INVISIBLE);
            textBtn.setVisibility(View.INVISIBLE);
            backBtn.setVisibility(View.VISIBLE);
        }

        m_webview.getSettings().setDomStorageEnabled(true);
        // JavaScript is needed for the bridge and for the javascript:onClose() call in onClick.
        m_webview.getSettings().setJavaScriptEnabled(true);
        // Always load from the network, bypassing the cache
        m_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        m_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        m_webview.getSettings().setBuiltInZoomControls(true);
        m_webview.getSettings().setSupportZoom(false);

        // With multiple windows supported, window.open calls reach
        // WebChromeClientClass.onCreateWindow instead of loading in place.
        m_webview.getSettings().setSupportMultipleWindows(true);
        // Long click disable.
        m_webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        m_webview.setLongClickable(false);
        // Page scripts call the bridge under this name, for example LorreRelInterface.CloseWindow
        // with a JSON string.
        m_webview.addJavascriptInterface(new AndroidBridge(), "LorreRelInterface");
        // Mixed-content mode and third-party cookies are set only from API 21, where these calls
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            m_webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            cm.setAcceptThirdPartyCookies(m_webview, true);
        }

        m_mapHeader = new HashMap<>();
        m_mapHeader.put("projectid", this.projectid);
        m_mapHeader.put("memberid", LorreRel.getInstance().getMemberId());
        m_mapHeader.put("language", LorreRelLocale.getServerLanguage(LorreRel.getInstance().getApplicationContext()));
        m_mapHeader.put("device", "android");
        m_mapHeader.put("store", this.store);
        // If the version string resource is missing, that one header is left out and the load
        // still goes ahead.
        try {
            m_mapHeader.put("sdkversion", LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_common_version));
        } catch (Resources.NotFoundException e) {
            LorreRelLog.e("lorrerel_common_version is empty", e);
        }

        LorreRelLog.i(m_mapHeader.toString());
        m_webview.setWebViewClient(new WebViewClientClass());
        m_webview.setWebChromeClient(new WebChromeClientClass());
        // The custom headers go with this load and later only with the same-origin navigations in
        // shouldOverrideUrlLoading.
        m_webview.loadUrl(mURL, m_mapHeader);

        mIsVisible = true;
    }

    private class WebViewClientClass extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // findViewById is checked for null because the result is used right away on the next
            // line.
            if (findViewById(SPINNER_ID) != null) {
                findViewById(SPINNER_ID).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (findViewById(SPINNER_ID) != null) {
                findViewById(SPINNER_ID).setVisibility(View.INVISIBLE);
            }
        }

        // 중요 : shouldOverrideUrlLoading 꼭 return true 해야함
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isSameOrigin(url)) {
                view.loadUrl(url, m_mapHeader);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // The load is cancelled, and Close reports status -998 to the listener and dismisses
            // the dialog.
            handler.cancel();

            // The keys are unquoted, and org.json's parser accepts unquoted keys, so the listener
            // receives status -998 rather than the -997 wrapper.
            Close("{status:-998, message:\"onReceivedSslError\"}");

        }
    }

    private class WebChromeClientClass extends WebChromeClient {

        // 알럿창
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The page's alert is shown as a non-cancelable native dialog, and result.confirm on
            // OK lets the page's blocked alert() call return. If building or showing the dialog
            // throws, the message is shown through safetyToast and confirmed at once. Returning
            // true tells WebView the alert has been handled.
            try {
                new AlertDialog.Builder(m_activity).setTitle(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_notice)).setMessage(message)
                        .setPositiveButton(LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (result != null) {
                                    result.confirm();
                                }
                            }
                        }).setCancelable(false).create().show();
            } catch (Exception e) {
                LorreRel.getInstance().safetyToast(message);
                if (result != null) {
                    result.confirm();
                }
            }
            return true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        /* window.open 을 사용할 경우 해당 로직이 없으면 페이지가 안열리나 있을경우 아래와 같은 처리가 필요함. */
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            LorreRelLog.i("onCreateWindow - " + isDialog + ", " + isUserGesture + ", " + resultMsg.toString());
            // The popup WebView gets JavaScript and DOM storage and shares this chrome client. The
            // transport hands it back to the WebView that asked for it, and sendToTarget completes
            // the request.
            WebView newWebView = new WebView(m_activity);

            WebSettings settings = newWebView.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);

            newWebView.setWebChromeClient(this);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        // Legacy file chooser entry points
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            LorreRelLog.i("OS Version : " + Build.VERSION.SDK_INT);
            mUploadMessage = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(TYPE_IMAGE);
            m_activity.startActivityForResult(i, REQUESTCODE_IMAGECHOOSER);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            LorreRelLog.i("OS Version : " + Build.VERSION.SDK_INT + ", " + acceptType);
            openFileChooser(valueCallback, acceptType, "");
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            LorreRelLog.i("OS Version : " + Build.VERSION.SDK_INT + ", " + acceptType + ", " + capture);
            // Answering the earlier callback with null ends that request before it is replaced.
            if (mUploadMessage != null) {
                // Notice to cancel old upload message
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = valueCallback;
            imageChooser();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LorreRelLog.i("OS Version : " + Build.VERSION.SDK_INT);
            // Any callback still pending from an earlier request is answered with null before the
            // new one is stored.
            if (mFilePathCallback != null) {
                // Notice to cancel old upload message
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            imageChooser();
            // Returning true tells WebView the request is being handled, so filePathCallback is
            // answered later in onActivityResult.
            return true;
        }

        private void imageChooser() {
            try {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(TYPE_IMAGE);
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.webview_select_image));
                m_activity.startActivityForResult(chooserIntent, REQUESTCODE_IMAGECHOOSER);
            } catch (Exception e) {
                Toast.makeText(m_activity, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.webview_device_not_support), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the ids from customView; CHECKBTN_ID has no case, so tapping the checkbox
        // itself is left to the CheckBox's own toggling.
        switch (Integer.valueOf(v.getId())) {
            case CLOSEBTN_ID: //CLOSE
                if (mWebViewType == TYPE.INTRO) {
                    if (((CheckBox) findViewById(CHECKBTN_ID)).isChecked()) {
                        // Stores the whole number of days since the epoch, counted in UTC. For
                        // example, 1,700,000,000,000 ms gives 1,700,000,000 s, and dividing by
                        // 86,400 gives 19675.
                        long day = ((System.currentTimeMillis() / 1000) / 60 / 60 / 24);
                        LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotdevice", "key_intro_check_oneday", day);
                        Close("{status:-999, message:\"User cancelled\"}");
                    } else {
                        // When the box is unchecked, the dialog stays open and the page's own
                        // onClose() function is run, so the page decides whether to close through
                        // the bridge.
                        m_webview.loadUrl("javascript:onClose()");
                    }
                } else {
                    Close("{status:-999, message:\"User cancelled\"}");
                }
                break;
            case CHECKBTN_TEXT_ID: //CHECKBTN_TEXT_ID
                if (mWebViewType == TYPE.INTRO) {
                    try {
                        CheckBox noticeCheck = (CheckBox) findViewById(CHECKBTN_ID);
                        // Toggling through the label keeps the label and the checkbox in step in
                        // INTRO mode; other types ignore label taps.
                        noticeCheck.setChecked(noticeCheck.isChecked() ? false : true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case BACKBTN_ID: //BACKBTN_ID
                // Goes back through the WebView's history; on the first page it only shows a toast
                // and does not close.
                if (m_webview.canGoBack()) {
                    m_webview.goBack();
                } else {
                    Toast.makeText(m_activity, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.webview_first_page), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key always closes with status -999, even when WebView history exists;
        // only the on-screen back button moves through history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Close("{status:-999, message:\"User cancelled\"}");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getMargin() {
        return 0;
    }

    /**
     * Does the same dismissal and release as Close, but never calls the listener.
     */
    private void slientClose() {
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIsVisible = false;
                LorreRelWebViewDialog.this.dismiss();
                releaseWebView();
            }
        });
    }

    private void releaseWebView() {
        // Only the latest instance destroys the static WebView, so a dialog closing after a newer
        // one was created leaves the newer WebView untouched.
        if (mInstance == this) {
            mInstance = null;
            if (m_webview != null) {
                m_webview.destroy();
                m_webview = null;
            }
        }
    }

    public void Close(String message) {
        // The listener is called on the caller's thread before the dismissal is posted. Text that
        // is not JSON becomes an object with status -997 and the raw text as its message.
        if (mOnWebListener != null) {
            JSONObject oJSON;
            try {
                oJSON = new JSONObject(message);
            } catch (Exception e) {
                LorreRelLog.e("CloseWindow error 1", e);
                oJSON = new JSONObject();
                try {
                    oJSON.put("status", -997);
                    oJSON.put("message", message);
                } catch (JSONException e2) {
                    LorreRelLog.e("CloseWindow error 2", e2);
                }
            }
            mOnWebListener.onWebviewClose(oJSON);
        }

        // Dismissal and WebView destruction are posted to the UI thread because Close can be
        // reached from the JavaScript bridge thread.
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIsVisible = false;
                LorreRelWebViewDialog.this.dismiss();
                releaseWebView();
            }
        });
    }

    /**
     * Two URLs count as the same origin when host and scheme match ignoring case and the ports are
     * equal. getPort returns -1 when no port is written, so an explicit :443 does not match an
     * omitted port.
     */
    private boolean isSameOrigin(String url) {
        if (mURL == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(mURL);
        Uri target = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    /**
     * From API 21 the returned data string is used as-is; below that, LorreRelPathUtil resolves a
     * path, which is prefixed with "file:". A null intent, an empty data string or any exception
     * yields null.
     */
    private Uri getResultUri(Intent data) {
        Uri result = null;
        try {
            if (data != null && !TextUtils.isEmpty(data.getDataString())) {
                String filePath = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    filePath = data.getDataString();
                } else {
                    filePath = "file:" + LorreRelPathUtil.getRealPath(m_activity, data.getData());
                }
                result = Uri.parse(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        LorreRelLog.v("requestCode : " + requestCode + ", resultCode : " + resultCode);
        // Every result with this request code is consumed by returning true, whatever its result
        // code. On RESULT_OK only the callback for the running API level is answered; on any other
        // result both pending callbacks get null and are cleared.
        if (requestCode == REQUESTCODE_IMAGECHOOSER) {
            if (resultCode == Activity.RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri[] results = null;
                    // With no pending callback there is nothing to deliver, and the result is
                    // still reported as consumed.
                    if (mFilePathCallback == null) {
                        return true;
                    }
                    Uri result = getResultUri(data);
                    // An empty selection is answered with null and the callback is cleared, so a
                    // later request starts fresh.
                    if (result == null) {
                        mFilePathCallback.onReceiveValue(null);
                        mFilePathCallback = null;
                        return true;
                    }
                    // At most one file is returned, wrapped in a single-element array.
                    results = new Uri[]{result};
                    LorreRelLog.i("openFileChooser : " + result);
                    mFilePathCallback.onReceiveValue(results);
                    mFilePathCallback = null;
                } else {
                    if (mUploadMessage == null) {
                        return true;
                    }
                    Uri result = getResultUri(data);
                    if (result == null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                        return true;
                    }
                    LorreRelLog.i("openFileChooser : " + result);
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            } else {
                if (mFilePathCallback != null)
                    mFilePathCallback.onReceiveValue(null);
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mFilePathCallback = null;
                mUploadMessage = null;
            }
            return true;
        }
        return false;
    }
}
