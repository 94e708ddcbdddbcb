/*
 * Implements an Apple sign-in channel: doLogin asks the backend for an authorization URL and shows
 * it in a full-screen WebView dialog, and AppleWebViewClient watches navigation for the
 * "auth/apple/done" callback, whose query parameters are saved as a JSON string in shared
 * preferences under KEY_USERINFO. doLocalUser, doValidLogin, doLogout and doUnregister read or
 * clear that stored record, which is the persisted state these calls share. doInit must run before
 * doLogin or a refresh in doValidLogin, because it creates the REST client both use. doValidLogin
 * treats a stored record with a nonzero refresh_at as logged in and, once that is over a day old,
 * refreshes the access token in the background.
 */
package io.lorrerel.channel.apple.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import io.lorrerel.channel.LorreRelChannelInterface;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;
import io.lorrerel.common.LorreRelLog;
import io.lorrerel.common.LorreRelSharedPref;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelAppleSignin implements LorreRelChannelInterface {

    /**
     * Preference key in the "name_gamepotcommon" store for the JSON user record (access_token,
     * refresh_token, id, name, email, logined_at, refresh_at) that handleUrl writes.
     */
    public static final String KEY_USERINFO = "key_applesignin_userinfo";

    /**
     * Sign-in dialog built on the UI thread in doLogin; AppleWebViewClient dismisses it once the
     * callback URL has been handled.
     */
    private Dialog dialog;
    /**
     * REST client created in doInit and null until then, so doInit must be called before any
     * request is made.
     */
    private LorreRelRestfulAppleSignin restfulAppleSignin;
    /**
     * Listener of the most recent doLogin; the dialog's cancel handler and handleUrl report to it,
     * so a second login replaces the first one's listener.
     */
    private LorreRelChannelListener mLoginListener;
    /**
     * Shown while a page loads and hidden when it finishes; both WebView callbacks skip it while
     * it is null.
     */
    private ProgressBar progressBar;

    public LorreRelAppleSignin() {
        // Needs LorreRel to already hold an application context, since the version string comes
        // from its resources.
        Log.i("version", "LorreRelAppleSignin : " + LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_channelapplesignin_version));
    }

    @Override
    public void doInit(final Activity activity) {
        LorreRelLog.d("doInit");
        // The domain saved in the "name_gamepotdevice" preferences and the SDK's sandbox flag
        // choose the server this client talks to.
        String domain = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotdevice", "key_domain", "");
        restfulAppleSignin = new LorreRelRestfulAppleSignin(domain, LorreRel.getInstance().isSandbox());
    }

    @Override
    public void doLogin(final Activity activity, final int loginType, final @NonNull LorreRelChannelListener listener) {
        LorreRelLog.d("doLogin - " + loginType);
        // Kept in a field because the REST callback, the dialog and the WebView client all report
        // later, after this method has returned.
        this.mLoginListener = listener;
        Map<String, String> params = new HashMap<>();
        params.put("projectid", LorreRel.getInstance().getProjectId());

        // A response whose status is not 1 is reported as error 4001 with the server's message; a
        // body that fails to parse as JSON gives 4003.
        restfulAppleSignin.get("/v1/auth/apple/login", params, new LorreRelListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    LorreRelLog.d(json.toString());
                    if (json.optInt("status") == 1) {
                        final String url = json.optString("url");
                        // Dialog and WebView must be built on the UI thread, so the work is posted
                        // there whichever thread delivers this callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LorreRelLog.d(url);
                                dialog = new Dialog(activity, R.style.DialogFullScreenTheme);
                                WebView webview = new WebView(activity);
                                webview.setVerticalScrollBarEnabled(false);
                                webview.setHorizontalScrollBarEnabled(false);
                                // Routes navigation through AppleWebViewClient, which intercepts
                                // the callback URL instead of letting it load.
                                webview.setWebViewClient(new AppleWebViewClient());
                                webview.getSettings().setJavaScriptEnabled(true);
                                webview.loadUrl(url);
                                dialog.setContentView(webview);

                                // Back press or an outside touch cancels the dialog and reports
                                // onCancel; the dismiss() calls in the WebView client do not fire
                                // this listener.
                                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        if (mLoginListener != null)
                                            mLoginListener.onCancel();
                                    }
                                });

                                dialog.show();
                            }
                        });
                    } else {
                        if (mLoginListener != null)
                            mLoginListener.onFailure(new LorreRelError(4001, json.optString("message")));
                    }
                } catch (Exception e) {
                    if (mLoginListener != null)
                        mLoginListener.onFailure(new LorreRelError(4003, e.getMessage()));
                }
            }

            @Override
            public void onFailure(LorreRelError error) {
                // Network or request errors are passed on unchanged.
                if (mLoginListener != null)
                    mLoginListener.onFailure(error);
            }
        });
    }

    @Override
    public void doLocalUser(Activity activity, final @NonNull LorreRelListener mLocalUserListener) {
        LorreRelLog.d("doLocalUser");
        try {
            // The user comes only from the stored record with no network call; a missing or
            // unparsable record yields error 2000.
            JSONObject userinfo = getUserInfo();
            if (userinfo != null) {
                LorreRelLog.i("userinfo - " + userinfo.optString("id"));
                // Fields absent from the record become empty strings through optString.
                mLocalUserListener.onSuccess(new LorreRelUserInfo(userinfo.optString("id"), userinfo.optString("name"), "", userinfo.optString("email"), userinfo.optString("access_token")));
            } else {
                mLocalUserListener.onFailure(new LorreRelError(2000, "not logined. Did you call login api?"));
            }
        } catch (Exception e) {
            LorreRelLog.e("doLocalUser exception.", e);
            mLocalUserListener.onFailure(new LorreRelError(2000, "not logined. Did you call login api?"));
        }
    }

    @Override
    public void doLogout(Activity activity, final @NonNull LorreRelListener mLogoutListener) {
        LorreRelLog.d("doLogout");
        // Logout only deletes the locally stored record; no request goes to the server.
        LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO);
        if (mLogoutListener != null) {
            mLogoutListener.onSuccess("");
        }
    }

    @Override
    public void doUnregister(Activity activity, final @NonNull LorreRelListener mUnregisterListener) {
        LorreRelLog.d("doUnregister");
        // Same local deletion as doLogout.
        LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO);
        if (mUnregisterListener != null) {
            mUnregisterListener.onSuccess("");
        }
    }

    @Override
    public boolean doValidLogin(Activity activity) {
        LorreRelLog.d("doValidLogin");
        // Returns true for any stored record with a nonzero refresh_at, without waiting for the
        // refresh below to finish.
        JSONObject userinfo = getUserInfo();
        if (userinfo != null) {
            long refreshAt = userinfo.optLong("refresh_at");
            if (refreshAt != 0) {
                // The threshold is 86,400,000 ms and the test is strict: a record with refresh_at
                // 1,000 becomes stale only once now exceeds 86,401,000.
                long now = System.currentTimeMillis();
                // Refresh the access token once a day in the background.
                if (now - refreshAt > 24 * 60 * 60 * 1000L) {
                    Map<String, String> params = new HashMap<>();
                    params.put("projectid", LorreRel.getInstance().getProjectId());
                    params.put("refreshToken", userinfo.optString("refresh_token"));
                    LorreRelLog.i("refreshAt was expired. so try to refresh the refresh token.");
                    try {
                        restfulAppleSignin.get("/v1/auth/apple/refresh", params, new LorreRelListener<String>() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    LorreRelLog.i("refresh result received.");
                                    JSONObject json = new JSONObject(response);
                                    // A response lacking access_token or token_type counts as a
                                    // rejected refresh token and deletes the record, so the next
                                    // doValidLogin returns false.
                                    if (TextUtils.isEmpty(json.optString("access_token")) || TextUtils.isEmpty(json.optString("token_type"))) {
                                        LorreRelLog.w("validation refresh token was failed. " + json.optString("message"));
                                        LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO);
                                    } else {
                                        // Re-reads the stored record, keeping refresh_token and
                                        // the other fields and replacing only access_token and
                                        // refresh_at, which restarts the one-day timer.
                                        JSONObject userinfo = getUserInfo();
                                        userinfo.put("access_token", json.optString("access_token"));
                                        userinfo.put("refresh_at", System.currentTimeMillis());
                                        LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO, userinfo.toString());
                                    }
                                } catch (Exception e) {
                                    LorreRelLog.e("refresh exception", e);
                                    // Any parse or storage error here also wipes the record.
                                    LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO);
                                }
                            }

                            @Override
                            public void onFailure(LorreRelError e) {
                                // A failed request only logs; the record and its old refresh_at
                                // stay, so the next doValidLogin tries again.
                                LorreRelLog.e("refresh request was failed. " + e.toJSONString());
                            }
                        });

                    } catch (Exception e) {
                        // Catches errors thrown while issuing the request, such as a null client
                        // when doInit has not run.
                        LorreRelLog.e("doValidLogin exception.", e);
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean doActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LorreRelLog.d("doActivityResult - " + requestCode + ", " + resultCode);
        // Always returns true; this flow uses no activity result.
        return true;
    }

    private JSONObject getUserInfo() {
        // Returns null when nothing is stored or the stored text is not valid JSON; the parse
        // error is logged, not thrown.
        String individualStr = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO, "");
        JSONObject individualJson = null;
        try {
            if (!TextUtils.isEmpty(individualStr))
                individualJson = new JSONObject(individualStr);
        } catch (JSONException e) {
            LorreRelLog.e("getUserInfo", e);
        }
        return individualJson;
    }

    /**
     * Inner class, so it uses the outer dialog, progressBar and mLoginListener of the current
     * login.
     */
    private class AppleWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(progressBar != null)
                progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // API 21+ overload; returning true stops the WebView from loading the callback URL and
            // closes the dialog without firing its cancel listener.
            if (request != null && request.getUrl() != null && handleUrl(request.getUrl().toString())) {
                dialog.dismiss();
                return true;
            }
            return false;
        }

        /**
         * String overload for older WebView versions, with the same handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (!TextUtils.isEmpty(url) && handleUrl(url)) {
                dialog.dismiss();
                return true;
            }

            return false;
        }

        // Returns true when the url is the sign-in callback and has been consumed.
        private boolean handleUrl(String url) {
            try {
                // Logs only the part before '?', keeping tokens in the query string out of the
                // log.
                LorreRelLog.i("handleUrl - " + url.split("\\?")[0]);
                // Matched as a substring anywhere in the URL; any other URL returns false and
                // loads normally.
                if (url.contains("auth/apple/done")) {
                    Uri uri = Uri.parse(url);
                    String status = uri.getQueryParameter("status");
                    String access_token = uri.getQueryParameter("access_token");
                    String refresh_token = uri.getQueryParameter("refresh_token");
                    String id = uri.getQueryParameter("id");

                    // For example, status=3 fails with code 2 and the server's message; status=1
                    // with access_token, refresh_token and id stores the user; status=1 without
                    // id, or no status at all, falls to "data insufficient!". All three return
                    // true, so the dialog closes each time.
                    if(!TextUtils.isEmpty(status) && !status.equals("1")) {
                        LorreRelLog.e("status was not 1. " + status);
                        String message = uri.getQueryParameter("message");
                        if(mLoginListener != null) {
                            mLoginListener.onFailure(new LorreRelError(2, TextUtils.isEmpty(message) ? "Login failed." : message));
                        }
                    } else if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(refresh_token) && !TextUtils.isEmpty(id)) {
                        String email = "";
                        try {
                            // A missing parameter comes back as null, which the isEmpty checks
                            // below turn into "".
                            email = uri.getQueryParameter("email");
                        } catch (Exception e) {
                            LorreRelLog.e("email empty.", e);
                        }
                        String name = "";
                        try {
                            name = uri.getQueryParameter("name");
                        } catch (Exception e) {
                            LorreRelLog.e("name empty.", e);
                        }
                        JSONObject json = new JSONObject();
                        try {
                            json.put("access_token", access_token);
                            json.put("refresh_token", refresh_token);
                            json.put("id", id);
                            json.put("name", TextUtils.isEmpty(name)?"":name);
                            json.put("email", TextUtils.isEmpty(email)?"":email);
                            // logined_at and refresh_at share the login time, so doValidLogin
                            // treats the record as fresh for the next day.
                            json.put("logined_at", System.currentTimeMillis());
                            json.put("refresh_at", System.currentTimeMillis());
                        } catch (Exception e) {
                            LorreRelLog.e("userinfo parse error.", e);
                        }

                        // Overwrites any earlier record, and is stored before onSuccess so the
                        // listener can call doLocalUser at once.
                        LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", KEY_USERINFO, json.toString());
                        if(mLoginListener != null) {
                            mLoginListener.onSuccess("");
                        }
                    } else {
                        LorreRelLog.e("data insufficient! " + status + ", " + !TextUtils.isEmpty(access_token) + ", " + !TextUtils.isEmpty(refresh_token) + ", " + id);
                        if (mLoginListener != null) {
                            mLoginListener.onFailure(new LorreRelError(2, "data insufficient!"));
                        }
                    }
                    return true;
                }
            } catch (Exception e) {
                // A parse error reports 4003 but returns false, so the WebView goes on to load the
                // URL and the dialog stays open.
                LorreRelLog.e("handleUrl error.", e);
                if (mLoginListener != null) {
                    mLoginListener.onFailure(new LorreRelError(4003, "callback parsing error occurs."));
                }
            }
            return false;
        }
    }
}
