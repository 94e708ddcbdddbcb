/*
 * Bridges Unity script calls to the LorreRel Android SDK: static methods on the nested SDK class
 * take strings, numbers and JSON text from Unity, turn them into SDK enums, builders and status
 * objects, and call LorreRel or LorreRelChannel. Results come back in one of two ways: getters
 * return a String, often JSON, straight to the caller, while asynchronous operations pass a
 * listener whose callbacks post to the Unity object named by ListenerNameForUnity through
 * UnityPlayer.UnitySendMessage, with one method name per outcome and a JSON or empty string
 * argument. Methods that open dialogs, web views or purchase flows first hop onto the activity's
 * UI thread with runOnUiThread, and the rest run on whatever thread Unity calls from. Every
 * activity-based call dereferences the static m_activity, so it has to be set before any of these
 * methods is used.
 */
package io.lorrerel.unity.plugin;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.unity3d.player.UnityPlayer;

import io.lorrerel.channel.LorreRelAppStatusChannelListener;
import io.lorrerel.channel.LorreRelAppStatusChannelLoginDialogListener;
import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelChannelLoginBuilder;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.channel.google.playgame.LorreRelAchievementInfo;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelAgreeBuilder;
import io.lorrerel.common.LorreRelAgreeInfo;
import io.lorrerel.common.LorreRelAppCloseListener;
import io.lorrerel.common.LorreRelAppStatus;
import io.lorrerel.common.LorreRelAppStatusResultListener;
import io.lorrerel.common.LorreRelCommonListener;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;
import io.lorrerel.common.LorreRelLocalPushBuilder;
import io.lorrerel.common.LorreRelLog;
import io.lorrerel.common.LorreRelNoticeDialog;
import io.lorrerel.common.LorreRelPurchaseDetailList;
import io.lorrerel.common.LorreRelSendLog;
import io.lorrerel.common.LorreRelSendLogCharacter;
import io.lorrerel.common.LorreRelVoidBuilder;
import io.lorrerel.common.LorreRelWebViewDialog;
import io.lorrerel.logger.LorreRelLogger;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outer holder whose only own member is the target object name; every bridge entry point lives in
 * the nested SDK class.
 */
public class LorreRelUnityPlugin implements Const {
    /**
     * Name of the Unity GameObject that receives every UnitySendMessage in this bridge; the Unity
     * scene needs an object with exactly this name and handler methods named like the message
     * names below, or the callbacks do not arrive.
     */
    final static String ListenerNameForUnity = "LorreRelAndroidManager";
    /**
     * Static entry points called from Unity; extends LorreRelSDK.SDK and reuses its two-argument
     * login for the string-based login below.
     */
    public static class SDK extends LorreRelSDK.SDK {
        private static final String TAG = "LorreRelUnityPlugin";
        private static String [] PERMISSIONS;

        private static int deniedPermissionCount;
        private static int grantedPermissionCount;

        @UiThread
        public static String getLastLoginType() {
            return LorreRelChannel.getInstance().getLastLoginType().name();
        }

        /**
         * valueOf matches the constant name exactly, case included, and throws
         * IllegalArgumentException for an unknown name; nothing here catches it, so it reaches the
         * Unity caller before any login starts. Unlike showLoginWithUI, no upper-casing is applied
         * and the call is not moved to the UI thread.
         */
        public static void login(String loginType) {
            login(
                    LorreRelChannelType.valueOf(loginType)
                    , (LorreRelChannelListener<LorreRelUserInfo>) new LorreRelAppStatusChannelListener<LorreRelUserInfo>() {
                        @Override
                        public void onNeedUpdate(LorreRelAppStatus resultStatus) {
                            // A need-update status may carry the logged-in user as payload; it is
                            // replaced by its JSON text so that the serialized status hands Unity
                            // a string rather than a Java object. Payloads of any other type are
                            // sent unchanged.
                            if (resultStatus.getResultPayload() instanceof LorreRelUserInfo) {
                                resultStatus.setResultPayload(((LorreRelUserInfo)resultStatus.getResultPayload()).toJSONString());
                            }
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onNeedUpdate", resultStatus.toJSONString());
                        }

                        @Override
                        public void onMainternance(LorreRelAppStatus resultStatus) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onMainternance", resultStatus.toJSONString());
                        }

                        @Override
                        public void onCancel() {
                            // Cancel carries no data, so the message argument is an empty string.
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLoginCancel", "");
                        }

                        @Override
                        public void onSuccess(LorreRelUserInfo userInfo) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLoginSuccess", userInfo.toJSONString());
                        }

                        @Override
                        public void onFailure(LorreRelError lorreRelError) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLoginFailure", lorreRelError.toJSONString());
                        }
                    });
        }

        /**
         * Expects JSON with loginTypes as one comma-separated string of channel type names and an
         * optional showLogo boolean. Parsing happens inside the UI-thread runnable, so a parse
         * error is only logged on that thread and never reaches the Unity caller.
         */
        public static void showLoginWithUI(String json) {
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // In this dialog listener, need-update, maintenance, success and exit post
                    // messages; onExit maps to onLoginExit, a message the plain login path never
                    // sends.
                    LorreRelAppStatusChannelLoginDialogListener<LorreRelUserInfo> lorreRelAppStatusChannelLoginDialogListener = new LorreRelAppStatusChannelLoginDialogListener<LorreRelUserInfo>() {
                        @Override
                        public void onNeedUpdate(LorreRelAppStatus resultStatus) {
                            if (resultStatus.getResultPayload() instanceof LorreRelUserInfo) {
                                resultStatus.setResultPayload(((LorreRelUserInfo)resultStatus.getResultPayload()).toJSONString());
                            }
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onNeedUpdate", resultStatus.toJSONString());
                        }

                        @Override
                        public void onMainternance(LorreRelAppStatus resultStatus) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onMainternance", resultStatus.toJSONString());
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSuccess(LorreRelUserInfo userInfo) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLoginSuccess", userInfo.toJSONString());
                        }

                        @Override
                        public void onExit() {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLoginExit", "");
                        }

                        @Override
                        public void onFailure(LorreRelError lorreRelError) {
                        }
                    };
                    try {
                        JSONObject parser = new JSONObject(json);
                        // optString gives an empty string when loginTypes is absent; split then
                        // returns one empty entry, valueOf fails on it, and the builder receives
                        // an empty list.
                        String strTypes = parser.optString("loginTypes");
                        // Entries are not trimmed: 'a, b' splits into 'a' and ' b', and the
                        // leading space makes the second conversion fail, so that entry is
                        // skipped.
                        String[] arrTypes = strTypes.split(",");
                        ArrayList<LorreRelChannelType> arrList = new ArrayList<>();
                        LorreRelChannelType tempType;
                        for(String strType : arrTypes) {
                            Log.e("unity-bridge", "Convert Type : " + strType);
                            // Each entry is upper-cased first, so lower-case names from Unity
                            // still match; an unknown name is logged and skipped rather than
                            // aborting the whole dialog.
                            try {
                                tempType = LorreRelChannelType.valueOf(strType.toUpperCase());
                                arrList.add(tempType);
                            } catch (Exception e) {
                                LorreRelLog.e("Exception with Converting LorreRelChannelType String to Enum.", e);
                            }
                        }
                        // The builder gets only the types that converted, in the order they
                        // appeared in the string; repeated names are kept as given.
                        LorreRelChannelLoginBuilder builder = new LorreRelChannelLoginBuilder(arrList);
                        // optBoolean returns false when showLogo is missing.
                        builder.setShowLogo(parser.optBoolean("showLogo"));

                        Log.i("unity-bridge", "builder - " + builder.toString());

                        LorreRelChannel.getInstance().showLoginWithUI(m_activity, builder, lorreRelAppStatusChannelLoginDialogListener);
                    } catch (Exception e) {
                        Log.e("unity-bridge", "info format was wrong!");
                        e.printStackTrace();
                    }
                }
            });
        }

        public static void deleteMember() {
            // Runs on the calling thread, unlike the dialog methods; the outcome reaches Unity
            // only through the two messages below.
            LorreRelChannel.getInstance().deleteMember(m_activity, new LorreRelCommonListener() {
                @Override
                public void onSuccess() {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onDeleteMemberSuccess", "");
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onDeleteMemberFailure", lorreRelError.toJSONString());
                }
            });
        }

        public static void logout() {
            // Same shape as deleteMember: called directly on the caller's thread, with success
            // sending an empty string and failure the error's JSON.
            LorreRelChannel.getInstance().logout(m_activity, new LorreRelCommonListener() {
                @Override
                public void onSuccess() {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLogoutSuccess", "");
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLogoutFailure", lorreRelError.toJSONString());
                }
            });
        }

        public static void tracking(String key, String value) {
            if(!Common.getInstance().isUseLibrary("io.lorrerel.ad.LorreRelAd"))
                Log.e(TAG, "Not set ad library yet. ignored!");
        }

        public static String getConfigs() {
            return LorreRel.getInstance().getConfigs().toString();
        }

        public static String getConfig(String key) {
            return LorreRel.getInstance().getConfig(key);
        }

        public static void coupon(String type, String code) {
            // The success message is forwarded as the raw string the SDK returns, while a failure
            // is serialized with toJSONString.
            LorreRel.getInstance().coupon(type, code, new LorreRelListener<String>() {
                @Override
                public void onSuccess(String message) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onCouponSuccess", message);
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onCouponFailure", lorreRelError.toJSONString());
                }
            });
        }

        public static void purchase(String productId, String uniqueId, String serverId, String playerId, String etc) {
            // Starts the purchase on the UI thread; this method passes no listener and sends no
            // Unity message itself.
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRel.getInstance().purchase(productId, uniqueId, serverId, playerId, etc);
                }
            });
        }

        public static String getLanguage() {
            return LorreRel.getInstance().getLanguage();
        }

        public static String getPurchaseItems() {
            // Synchronous read: a null list becomes the empty JSON array text '[]' instead of
            // null, so Unity can parse the result either way.
            LorreRelPurchaseDetailList list = LorreRel.getInstance().getPurchaseDetailList();
            if (list == null)
                return new JSONArray().toString();
            return list.toJSONString();
        }

        public static void getPurchaseDetailListAsync() {
            LorreRel.getInstance().getPurchaseDetailListAsync(new LorreRelListener<LorreRelPurchaseDetailList>() {
                @Override
                public void onSuccess(LorreRelPurchaseDetailList result) {
                    // Same null rule as getPurchaseItems: a null result is sent as '[]'.
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onPurchaseDetailListSuccess", result != null ? result.toJSONString() : new JSONArray().toString());
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onPurchaseDetailListFailure", lorreRelError.toJSONString());
                }
            });
        }

        public static void showAchievement() {
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRelChannel.getInstance().showAchievement(m_activity);
                }
            });
        }

        public static void showLeaderboard() {
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRelChannel.getInstance().showLeaderboard(m_activity);
                }
            });
        }

        public static void unlockAchievement(String achievementId){
            // Called on the caller's thread and reports nothing back to Unity.
            LorreRelChannel.getInstance().unlockAchievement(m_activity, achievementId);
        }

        public static void incrementAchievement(String achievementId, String step){
            try {
                // Unity passes the step count as text; Integer.valueOf turns '5' into 5, while
                // '5.0', an empty string or a value beyond int range throws NumberFormatException,
                // which is printed and the increment is skipped without any message to Unity.
                LorreRelChannel.getInstance().incrementAchievement(m_activity, achievementId, Integer.valueOf(step));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        public static void submitScoreLeaderboard(String leaderboardId, String value)
        {
            try {
                // The score is parsed the same way, so a value above 2147483647 or with a decimal
                // point is not submitted.
                LorreRelChannel.getInstance().submitScoreLeaderboard(m_activity, leaderboardId, Integer.valueOf(value));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        public static void loadAchievement(){
            // Cancel, success and failure each have their own message name; success sends the
            // achievement info as JSON.
            LorreRelChannel.getInstance().loadAchievements(m_activity, new LorreRelChannelListener<LorreRelAchievementInfo>() {
                @Override
                public void onCancel() {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLoadAchievementCancel", "");
                }

                @Override
                public void onSuccess(LorreRelAchievementInfo achievementInfo) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLoadAchievementSuccess", achievementInfo.toJSONString());
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLoadAchievementFailure", lorreRelError.toJSONString());
                }
            });
        }

        public static boolean isLinked(String loginType) {
            // valueOf is case-sensitive here too, and an unknown name throws to the caller rather
            // than returning false.
            return LorreRelChannel.getInstance().isLinked(LorreRelChannelType.valueOf(loginType));
        }

        public static String getLinkedList() {
            return LorreRelChannel.getInstance().getLinkedList().toString();
        }

        public static void createLinking(String loginType) {
            // The type is resolved before posting to the UI thread, so a bad name throws on the
            // caller's thread and no runnable is queued; the final local is what the runnable
            // captures.
            final LorreRelChannelType type = LorreRelChannelType.valueOf(loginType);
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRelChannel.getInstance().createLinking(m_activity, type, new LorreRelChannelListener<LorreRelUserInfo>() {
                        @Override
                        public void onCancel() {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onCreateLinkingCancel", "");
                        }

                        @Override
                        public void onSuccess(LorreRelUserInfo userInfo) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onCreateLinkingSuccess", userInfo.toJSONString());
                        }

                        @Override
                        public void onFailure(LorreRelError lorreRelError) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onCreateLinkingFailure", lorreRelError.toJSONString());
                        }
                    });
                }
            });
        }

        public static void deleteLinking(String loginType) {
            // As in createLinking, conversion happens first on the caller's thread and a bad name
            // stops the call before any UI work.
            final LorreRelChannelType type = LorreRelChannelType.valueOf(loginType);
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRelChannel.getInstance().deleteLinking(m_activity, type, new LorreRelCommonListener() {
                        @Override
                        public void onSuccess() {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onDeleteLinkingSuccess", "");
                        }

                        @Override
                        public void onFailure(LorreRelError lorreRelError) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onDeleteLinkingFailure", lorreRelError.toJSONString());
                        }
                    });
                }
            });
        }

        public static int sendLocalPush(String json, String title, String message){
           // json is used as the builder's date string, not parsed here; the int the SDK returns
           // is passed straight back to Unity.
           return LorreRel.getInstance().sendLocalPush(
                   new LorreRelLocalPushBuilder(m_activity)
                   .setTitle(title)
                   .setMessage(message)
                   .setDateString(json)
                   .build());
        }

        public static boolean cancelLocalPush(int id){
            LorreRel.getInstance().cancelLocalPush(m_activity, id);
            // Always returns true, whatever the SDK did with the id.
            return true;
        }

        public static void setPush(boolean isEnable) {
            // Each push setter reports through its own pair of message names, so Unity can tell
            // which of the four setters finished.
            LorreRel.getInstance().setPushEnable(isEnable, new LorreRelCommonListener() {
                @Override
                public void onSuccess() {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onPushSuccess", "");
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onPushFailure", lorreRelError.toJSONString());
                }
            });
        }

        public static void setPushNightStatus(boolean isEnable)
        {
            LorreRel.getInstance().setNightPushEnable(isEnable, new LorreRelCommonListener() {
                @Override
                public void onSuccess() {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onPushNightSuccess", "");
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onPushNightFailure", lorreRelError.toJSONString());
                }
            });
        }

        public static void setPushAdStatus(boolean isEnable) {
            LorreRel.getInstance().setAdPushEnable(isEnable, new LorreRelCommonListener() {
                @Override
                public void onSuccess() {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onPushAdSuccess", "");
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onPushAdFailure", lorreRelError.toJSONString());
                }
            });
        }

        public static void setPushStatus(boolean isMsg, boolean isNightMsg, boolean isAdMsg) {
            // Sets all three flags in one call and reports with a single onPushStatus success or
            // failure pair.
            LorreRel.getInstance().setPushEnable(isMsg, isNightMsg, isAdMsg, new LorreRelCommonListener() {
                @Override
                public void onSuccess() {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onPushStatusSuccess", "");
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onPushStatusFailure", lorreRelError.toJSONString());
                }
            });
        }

        public static String getPushStatus() {
            // Returns the toString text of the SDK's push status for Unity to parse.
            return LorreRel.getInstance().getPushStatus().toString();
        }

        public static void showNoticeWebView() {
            Log.i("unity-bridge", "showNoticeWebView");
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRel.getInstance().showNoticeWebView(m_activity);
                }
            });
        }

        public static void showWebView(String url) {
            Log.i("unity-bridge", "showWebView " + url);
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRel.getInstance().showWebView(m_activity, url, true, new LorreRelWebViewDialog.onWebListener() {
                        @Override
                        public void onWebviewClose(@Nullable JSONObject result) {
                            // The close result may be null; it is then sent as an empty string,
                            // otherwise as the JSON object's text.
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onWebviewClose", (result != null) ? result.toString() : "");
                        }
                    });
                }
            });
        }

        public static void showCSWebView() {
            Log.i("unity-bridge", "showCSWebView");
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRel.getInstance().showCSWebView(m_activity);
                }
            });
        }

        /**
         * Rebuilds a LorreRelAppStatus from JSON and shows the SDK's status popup. The type field
         * picks the branch and must be exactly 'maintenance' or 'needupdate'; any other type
         * leaves the status null, so nothing is shown and nothing is sent to Unity.
         */
        public static void showAppStatusPopup(String json) {
            Log.i("unity-bridge", "showAppStatusPopup - " + json);
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(json);
                        LorreRelAppStatus lorreRelAppStatus = null;
                        if (jsonObject.optString("type").equals("maintenance")) {
                            try {
                                // getDouble throws when startedAt or endedAt is missing or not
                                // numeric; the values are cut to long and turned into text, so
                                // 12345.9 becomes '12345'. Any failure in this try, missing fields
                                // included, falls back to the two-argument constructor with only
                                // message and url.
                                lorreRelAppStatus = new LorreRelAppStatus(jsonObject.optString("message"), jsonObject.optString("url"), String.valueOf((long) jsonObject.getDouble("startedAt")), String.valueOf((long) jsonObject.getDouble("endedAt")));
                            } catch (Exception e) {
                                LorreRelLog.e("showAppStatusPopup exception. startedAt/endedAt constructor not exist! use old constructor...", e);
                                lorreRelAppStatus = new LorreRelAppStatus(jsonObject.optString("message"), jsonObject.optString("url"));
                            }
                        } else if (jsonObject.optString("type").equals("needupdate")) {
                            try {
                                // The opt getters fill missing fields with an empty string, 0 or
                                // false instead of throwing, so this branch builds a status even
                                // from sparse JSON.
                                lorreRelAppStatus = new LorreRelAppStatus(jsonObject.optString("message"), jsonObject.optString("currentAppVersion"), jsonObject.optString("updateAppVersion"), jsonObject.optInt("currentAppVersionCode"), jsonObject.optInt("updateAppVersionCode"), jsonObject.optBoolean("isForce"));
                                lorreRelAppStatus.setUrl(jsonObject.optString("url"));
                                try {
                                    // resultPayload is read as JSON text nested inside the outer
                                    // object, matching the text form the onNeedUpdate handlers put
                                    // into the payload; when it is absent, optString gives an
                                    // empty string, the inner parse throws, and the popup is shown
                                    // without a user payload.
                                    JSONObject j = new JSONObject(jsonObject.optString("resultPayload"));
                                    LorreRelUserInfo lorreRelUserInfo = new LorreRelUserInfo(j.optString("userid"), j.optString("name"), j.optString("profileUrl"), j.optString("email"), j.optString("token"));
                                    lorreRelUserInfo.setMemberid(j.optString("memberid"));
                                    lorreRelAppStatus.setResultPayload(lorreRelUserInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Error e) {
                                if (e instanceof NoSuchMethodError) {
                                }
                                LorreRelLog.e("showAppStatusPopup error", e);
                            } catch (Exception e) {
                                LorreRelLog.e("showAppStatusPopup exception", e);
                            }
                        }

                        if (lorreRelAppStatus != null) {
                            LorreRel.getInstance().showAppStatusPopup(m_activity, lorreRelAppStatus, new LorreRelAppCloseListener() {
                                @Override
                                public void onClose() {
                                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onAppClose", "");
                                }

                                @Override
                                public void onNext(Object result) {
                                    // onNext is reported to Unity as a login success: the result
                                    // is cast to LorreRelUserInfo and serialized, and a null result
                                    // sends an empty string.
                                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLoginSuccess", (result != null) ? ((LorreRelUserInfo)result).toJSONString() : "");
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public static void showAgreeDialog(String json){
            Log.i("unity-bridge", "showAgreeDialog - " + json);
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The same listener serves all three showAgreeDialog calls below, so Unity
                    // gets the same success and failure messages whichever path is taken.
                    LorreRelListener<LorreRelAgreeInfo> lorreRelAgreeInfoLorreRelListener = new LorreRelListener<LorreRelAgreeInfo>() {
                        @Override
                        public void onSuccess(LorreRelAgreeInfo agreeInfo) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onAgreeDialogSuccess", agreeInfo.toJSONString());
                        }

                        @Override
                        public void onFailure(LorreRelError lorreRelError) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onAgreeDialogFailure", lorreRelError.toJSONString());
                        }
                    };

                    // An empty or null json opens the dialog with default settings; otherwise the
                    // text goes to LorreRelAgreeBuilder, and if building throws, the default dialog
                    // is opened instead, so every path makes a dialog call.
                    if (TextUtils.isEmpty(json)){
                        LorreRel.getInstance().showAgreeDialog(m_activity, lorreRelAgreeInfoLorreRelListener);
                    } else {
                        try {
                            LorreRelAgreeBuilder builder = new LorreRelAgreeBuilder(json);
                            LorreRel.getInstance().showAgreeDialog(m_activity, builder, lorreRelAgreeInfoLorreRelListener);
                        } catch (Exception e) {
                            Log.e("unity-bridge", "info format was wrong! using default theme.");
                            e.printStackTrace();
                            LorreRel.getInstance().showAgreeDialog(m_activity, lorreRelAgreeInfoLorreRelListener);
                        }
                    }
                }
            });
        }

        public static void setVoidBuilder(String json) {
            // Runs on the calling thread and shows nothing. The builder is constructed before
            // setVoidBuilder is called, so JSON that fails to build leaves the earlier setting in
            // place and is only logged.
            try {
                LorreRelVoidBuilder builder = new LorreRelVoidBuilder(json);
                LorreRel.getInstance().setVoidBuilder(builder);

                Log.i("unity-bridge", "builder - " + builder.toString());
            } catch (Exception e) {
                Log.e("unity-bridge", "setVoidBuilder failed..");
                e.printStackTrace();
            }
        }

        public static void showVoidDialogDebug() {
            Log.i("unity-bridge", "showVoidDialogDebug");
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRel.getInstance().showVoidDialogDebug(m_activity, null, null);
                }
            });
        }

        public static void showTerms() {
            Log.i("unity-bridge", "showTerms");
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRel.getInstance().showTerms(m_activity);
                }
            });
        }

        public static void showPrivacy() {
            Log.i("unity-bridge", "showPrivacy");
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRel.getInstance().showPrivacy(m_activity);
                }
            });
        }

        public static void showEvent(String tab) {
            Log.i("unity-bridge", "showEvent");
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // tab is passed through unchanged; scheme strings the dialog reports are
                    // forwarded as onReceiveScheme, the same message both showNotice overloads
                    // use.
                    LorreRel.getInstance().showEvent(m_activity, tab, new LorreRelNoticeDialog.onSchemeListener() {
                        @Override
                        public void onReceive(String s) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onReceiveScheme", s);
                        }
                    });
                }
            });
        }

        public static void showNotice() {
            Log.i("unity-bridge", "showNotice");
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRel.getInstance().showNotice(m_activity, new LorreRelNoticeDialog.onSchemeListener() {
                        @Override
                        public void onReceive(String s) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onReceiveScheme", s);
                        }
                    });
                }
            });
        }

        public static void showNotice(boolean showTodayFlag) {
            Log.i("unity-bridge", "showNotice with todayFlag");
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same as showNotice() but forwards showTodayFlag to the SDK.
                    LorreRel.getInstance().showNotice(m_activity, showTodayFlag, new LorreRelNoticeDialog.onSchemeListener() {
                        @Override
                        public void onReceive(String s) {
                            UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onReceiveScheme", s);
                        }
                    });
                }
            });
        }

        public static void showFaq() {
            Log.i("unity-bridge", "showFaq");
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRel.getInstance().showFaq(m_activity);
                }
            });
        }

        public static void sendLog(String type, String tag, String msg){
            Log.i("unity-bridge", "log - " + type + ", " + tag + ", " + msg);
            // A missing logger library only produces a warning; execution continues on to the
            // LorreRelLogger calls below.
            if (!Common.getInstance().isUseLibrary("io.lorrerel.logger.LorreRelLogger"))
                Log.w("unity-bridge", "Logger was not set. Did you import a 'lorrerel-logger.aar' file?");

            // A null or empty type returns early, before any logging through LorreRelLogger.
            if (TextUtils.isEmpty(type)){
                Log.w("unity-bridge", "type is empty");
                return;
            }

            // type must be exactly one of the lower-case letters d, i, w or e; 'D' or 'debug'
            // falls through to the warning and the message is dropped.
            if (type.equals("d")) {
                LorreRelLogger.d(tag, msg);
            } else if (type.equals("i")) {
                LorreRelLogger.i(tag, msg);
            } else if (type.equals("w")) {
                LorreRelLogger.w(tag, msg);
            } else if (type.equals("e")) {
                LorreRelLogger.e(tag, msg);
            } else {
                Log.w("unity-bridge", "type is wrong. ignore");
            }
        }

        public static void setLoggerUserid(String userid) {
            Log.i("unity-bridge", "setLoggerUserid - " + userid);
            // Calls LorreRelLogger directly, without the library check that sendLog makes.
            LorreRelLogger.setUserId(userid);
        }

        public static void purchaseThirdPayments(final String productId, final String uniqueId, final String serverId, final String playerId, final String etc){
            Log.i("unity-bridge", "purchaseThirdPayments - " + productId + ", " + uniqueId + ", " + serverId + ", " + playerId + ", " + etc);
            // Parameters are final so the runnable can capture them; the purchase runs on the UI
            // thread with the activity and sends no Unity message from here.
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRel.getInstance().purchaseThirdPayments(m_activity, productId, uniqueId, serverId, playerId, etc);
                }
            });
        }

        public static String getPurchaseThirdPaymentsItems() {
            Log.i("unity-bridge", "getPurchaseThirdPaymentsItems");
            // Synchronous; returns the third-party purchase list serialized with toJSONString.
            return LorreRel.getInstance().getPurchaseThirdPaymentsDetailList().toJSONString();
        }

        /**
         * Copies every top-level JSON member into a LorreRelSendLogCharacter as text and returns
         * whatever LorreRelSendLog.characterInfo reports; malformed JSON returns false without
         * sending anything.
         */
        public static boolean characterInfo(String json) {
            Log.i("unity-bridge", "characterInfo - " + json);
            boolean result;
            JSONObject parser;
            try {
                parser = new JSONObject(json);
                Iterator<String> it = parser.keys();
                LorreRelSendLogCharacter p = new LorreRelSendLogCharacter();
                String key;
                if (it != null) {
                    while (it.hasNext()) {
                        // keys are stored lowercased, values are read with the original key
                        String rawKey = it.next();
                        key = rawKey.toLowerCase();
                        // optString turns numbers into text, so a member Level with value 3 is
                        // stored under level as '3'; two keys that differ only in case are both
                        // put under the same lower-case key.
                        p.put(key, parser.optString(rawKey));
                    }
                }
                result = LorreRelSendLog.characterInfo(p);
            } catch (JSONException e) {
                e.printStackTrace();
                result = false;
            }

            return result;
        }

        public static String getFCMToken() {
            Log.i("unity-bridge", "getFCMToken");
            return LorreRel.getInstance().getFCMToken();
        }

        public static void showRefund() {
            Log.i("unity-bridge", "showRefund");
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRel.getInstance().showRefund(m_activity);
                }
            });
        }

        public static void sendPurchaseByThirdPartySDK(String productId, String orderId, String purchaseToken, double price, String currencyCode, String userId, String extra) {
            Log.i("unity-bridge", "sendPurchaseByThirdPartySDK");
            // Reports through onPurchaseSuccess and onPurchaseFailure; success forwards the SDK's
            // string as is and failure the error's JSON.
            LorreRel.getInstance().sendPurchaseByThirdPartySDK(productId, orderId, purchaseToken, price, currencyCode, userId, extra, new LorreRelListener<String>() {
                @Override
                public void onSuccess(String s) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onPurchaseSuccess", s);
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onPurchaseFailure", lorreRelError.toJSONString());
                }
            });
        }

        public static void loginByThirdPartySDK(String token) {
            Log.i("unity-bridge", "loginByThirdPartySDK");
            // The login messages use the same names as login(String), so Unity can handle both
            // login paths with one set of handlers.
            LorreRelChannel.getInstance().loginByThirdPartySDK(m_activity, token, new LorreRelAppStatusChannelListener<LorreRelUserInfo>() {
                @Override
                public void onNeedUpdate(LorreRelAppStatus resultStatus) {
                    if (resultStatus.getResultPayload() instanceof LorreRelUserInfo) {
                        resultStatus.setResultPayload(((LorreRelUserInfo)resultStatus.getResultPayload()).toJSONString());
                    }
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onNeedUpdate", resultStatus.toJSONString());
                }

                @Override
                public void onMainternance(LorreRelAppStatus resultStatus) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onMainternance", resultStatus.toJSONString());
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onSuccess(LorreRelUserInfo userInfo) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLoginSuccess", userInfo.toJSONString());
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onLoginFailure", lorreRelError.toJSONString());
                }
            });
        }

        public static String getCountry() {
            Log.i("unity-bridge", "getCountry");
            return LorreRel.getInstance().getCountry();
        }

        public static String getRemoteIP() {
            Log.i("unity-bridge", "getRemoteIP");
            return LorreRel.getInstance().getRemoteIP();
        }

        public static String getGDPRCheckedList() {
            Log.i("unity-bridge", "getGDPRCheckedList");
            // Copies each entry into a JSONArray so Unity receives JSON array text; an empty
            // collection gives '[]'.
            Iterator<String> it = LorreRel.getInstance().getGDPRCheckedList().iterator();
            JSONArray obj = new JSONArray();

            while (it.hasNext())
                obj.put(it.next());

            return obj.toString();
        }

        public static void safetyToast(final String message) {
            Log.i("unity-bridge", "safetyToast : " + message);
            // Runs on the UI thread, where Android toasts are shown.
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRel.getInstance().safetyToast(message);
                }
            });
        }

        public static void checkAppStatus() {
            // Success carries no payload here; need-update and maintenance go to the same
            // onNeedUpdate and onMainternance handlers the login paths use, with the same
            // conversion of a user payload to JSON text.
            LorreRel.getInstance().checkAppStatus(new LorreRelAppStatusResultListener() {
                @Override
                public void onSuccess() {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onCheckAppStatusSuccess", "");
                }

                @Override
                public void onFailure(LorreRelError lorreRelError) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onCheckAppStatusFailure", lorreRelError.toJSONString());
                }

                @Override
                public void onNeedUpdate(LorreRelAppStatus resultStatus) {
                    if (resultStatus.getResultPayload() instanceof LorreRelUserInfo) {
                        resultStatus.setResultPayload(((LorreRelUserInfo)resultStatus.getResultPayload()).toJSONString());
                    }
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onNeedUpdate", resultStatus.toJSONString());
                }

                @Override
                public void onMainternance(LorreRelAppStatus resultStatus) {
                    UnityPlayer.UnitySendMessage(ListenerNameForUnity, "onMainternance", resultStatus.toJSONString());
                }
            });
        }
    }
}
