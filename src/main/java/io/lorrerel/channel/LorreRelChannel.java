/*
 * Keeps one login channel implementation per LorreRelChannelType in a shared singleton and drives
 * every account flow through them together with the LorreRel server calls. Public flows (login,
 * logout, deleteMember, createLinking, deleteLinking, loginByThirdPartySDK) wrap their work in a
 * Runnable handed to LorreRel.executeRequest. Social logins go through socialLogin, which reuses a
 * live channel session or runs the channel login, then fetches the user with localuser.
 * LoginCompleteListener finishes each login with an optional GPG sign-in and an app status check
 * before calling back. addChannel must run for a type before any call that uses it. The last login
 * type stored under "name_gamepotcommon"/"key_lastlogintype" decides which channel logout and
 * deleteMember act on.
 */
package io.lorrerel.channel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelAppStatus;
import io.lorrerel.common.LorreRelAppStatusResultListener;
import io.lorrerel.common.LorreRelCommonListener;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;
import io.lorrerel.common.LorreRelLog;
import io.lorrerel.common.LorreRelSendLog;
import io.lorrerel.common.LorreRelSharedPref;
import io.lorrerel.common.LorreRelUtils;
import io.lorrerel.common.LinkingsQuery;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LorreRel LorreRelChannel 관리 클래스입니다.
 */
public class LorreRelChannel {

    /**
     * request code base value.
     */
    public static final int REQUESTCODE_BASE = 39720;


    /**
     * channel 정보 저장
     */
    private HashMap<LorreRelChannelType, LorreRelChannelInterface> mChannels;

    /**
     * PlayServie 연동 사용여부
     */
    private boolean enableGPG = false;

    private LorreRelChannel() {
        // ourInstance is built by the static initializer, so this line reads resources through
        // LorreRel's application context the first time LorreRelChannel is touched.
        Log.i("version", "LorreRelChannel : " + LorreRel.getInstance().getApplicationContext().getResources().getString(R.string.lorrerel_channelbase_version));

        // Filled only by addChannel and emptied only by onDestroy. Every channel call and the GPG
        // checks read this map.
        mChannels = new HashMap<LorreRelChannelType, LorreRelChannelInterface>();
    }
    /**
     * Eager singleton: every caller shares the same mChannels map and enableGPG flag.
     */
    private static final LorreRelChannel ourInstance = new LorreRelChannel();
    public static LorreRelChannel getInstance() {
        return ourInstance;
    }

    /**
     *  channel이 등록되었는지 체크를 합니다. 등록이 되지 않으면 channel 관련 API들을 사용하지 못하도록 에러 처리를 합니다.
     * @param type
     */
    private void checkChannel(LorreRelChannelType type) {
        // Runs before every per-type delegate below, so an unregistered type fails with an
        // IllegalStateException naming the type instead of a NullPointerException deeper in.
        // Callers inside executeRequest runnables get this exception on that runnable's thread,
        // not as a listener failure.
        if(mChannels.get(type)==null) {
            throw new IllegalStateException("Please check if you have set the '"+type.name()+"' channel before using it. Did you import or set '"+type.name()+"' information in gradle.build file?");
        }
    }

    /**
     * 해당 채널(Provider)를 등록합니다.
     * onCreate 에서 등록을 시켜줍니다.
     * 채널 등록이 이루어져야 각 채널에 사용할 API 들을 사용할 수 있습니다.
     *
     * @param activity LorreRelChannelInterface 의 initialize를 실행시킬 때 필요합니다.
     * @param type 설정할 채널정보.
     * @param gpci addChannel을 실행 시키면 initialize를 호출하여 각 채널의 설정이 이루어지게 됩니다.
     */
    public void addChannel(@NonNull Activity activity, @NonNull LorreRelChannelType type, @NonNull LorreRelChannelInterface gpci) {
        // A second registration of the same type is ignored entirely: the new gpci is neither
        // initialized nor stored. The first instance stays until onDestroy clears the map.
        if(!mChannels.containsKey(type)) {
            LorreRelLog.v("addChannel - " + type.name());
            // doInit runs before put, so if initialization throws, the type stays unregistered and
            // later calls for it fail in checkChannel.
            gpci.doInit(activity);
            mChannels.put(type, gpci);
        }
        LorreRelLog.d("channel count - " + mChannels.size());
    }

    /**
     * The private helpers from here to unregister share one pattern: checkChannel, then forward to
     * the registered implementation. The public flows reach a channel only through them.
     */
    private boolean isValidLogin(Activity activity, LorreRelChannelType type) {
        checkChannel(type);

        return mChannels.get(type).doValidLogin(activity);
    }

    /**
     * reqCode is passed through unchanged. Callers build it as REQUESTCODE_BASE plus the type
     * ordinal, and the result comes back through onActivityResult.
     */
    private void doLogin(Activity activity, LorreRelChannelType type, int reqCode, @NonNull LorreRelChannelListener listener) {
        checkChannel(type);

        mChannels.get(type).doLogin(activity, reqCode, listener);
    }

    private void localuser(Activity activity, LorreRelChannelType type, @NonNull LorreRelListener listener) {
        checkChannel(type);

        mChannels.get(type).doLocalUser(activity, listener);
    }

    /**
     * A three-argument overload that logs out only the channel. The two-argument public logout
     * also logs out on the server, and Java picks between them by argument count.
     */
    private void logout(Activity activity, LorreRelChannelType type, LorreRelListener listener) {
        checkChannel(type);

        mChannels.get(type).doLogout(activity, listener);
    }

    private void unregister(Activity activity, LorreRelChannelType type, LorreRelListener listener) {
        checkChannel(type);

        mChannels.get(type).doUnregister(activity, listener);
    }

    /**
     * GPG 사용 설정을 해제하고 등록된 채널 정보를 정리합니다.
     * Activity의 onDestroy() 에서 호출을 시겨줍니다.
     */
    public void onDestroy() {
        LorreRelLog.d("onDestroy");
        // After this, channel calls throw from checkChannel and GPG calls return early, until
        // addChannel runs again.
        enableGPG = false;

        mChannels.clear();
    }

    /**
     * 각 채널에서 사용하는 액티비티 결과값을 정리하도록 동작합니다.
     * Activity의 onActivityResult() 에서 호출을 시겨줍니다.
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        LorreRelLog.v("onActivityResult - " + requestCode + ", " + resultCode);
        // Every registered channel receives every activity result, whatever the request code. An
        // exception from one channel is logged and the loop goes on to the rest.
        for(LorreRelChannelType type : mChannels.keySet()) {
            try {
                mChannels.get(type).doActivityResult(activity, requestCode, resultCode, intent);
            }catch (Exception e) {
                LorreRelLog.e("mChannels.get("+type.name()+") was wrong.", e);
            }
        }
    }

    /**
     * 이전에 해당 채널로 로그인한적이 있는지 체크합니다.
     * @param type 체크할 채널의 타입을 설정할 수 있습니다.
     * @return 해당 채널로 로그인 했었다면 true 아니면 false 를 반환합니다.
     */
    public boolean isLinked(@NonNull LorreRelChannelType type) {
        LorreRelLog.v("isLinked - " + type.name());

        // The provider key is the lowercase enum name, for example GOOGLEPLAY becomes
        // "googleplay". The linked state itself comes from LorreRel, not from the registered
        // channels.
        return LorreRel.getInstance().doLinked(type.name().toLowerCase());
    }

    public JSONArray getLinkedList() {
        LorreRelLog.v("getLinkedList");

        JSONArray linkedList = new JSONArray();
        // Every enum value except NONE is checked, whether or not it was registered. The result
        // looks like [{"provider":"googleplay"}], and an entry whose JSON put fails is skipped
        // after printing the stack trace.
        for(LorreRelChannelType type : LorreRelChannelType.values()) {
            if(type == LorreRelChannelType.NONE) continue;

            if(isLinked(type)) {
                JSONObject linkedObj = new JSONObject();
                try {
                    linkedObj.put("provider", type.name().toLowerCase());

                    linkedList.put(linkedObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return linkedList;
    }

    /**
     * 마지막으로 로그인한 채널 타입을 반환합니다.
     * @return 마지막으로 로그인한 채널 타입을 반환합니다. 로그인한 정보가 없으면 NONE을 반환합니다.
     */
    public LorreRelChannelType getLastLoginType() {
        // Stored values are lowercase names (createLinking writes type.name().toLowerCase()), and
        // the default is "NONE" when nothing is stored.
        String lastLoginType = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_lastlogintype", LorreRelChannelType.NONE.name());

        LorreRelLog.v("getLastLoginType - " + lastLoginType);

        // toUpperCase maps the stored value back to a constant, for example "guest" becomes GUEST.
        // valueOf throws IllegalArgumentException if the stored text matches no constant.
        return LorreRelChannelType.valueOf(lastLoginType.toUpperCase());
    }

    /**
     * Ends with the user fetched by localuser on both paths. If the channel already reports a
     * valid session, doLogin is skipped. Otherwise the channel login runs first and localuser
     * follows on its success.
     */
    @UiThread
    private void socialLogin(final Activity activity, final LorreRelChannelType type, @NonNull final LorreRelChannelListener listener) {
        LorreRelUtils.checkNotNull(listener);

        LorreRelUtils.runningOnUiThread();

        // Reuses an existing channel session, so no login UI is shown in this branch.
        if(isValidLogin(activity, type)) {
            LorreRelLog.d("valid login");
            localuser(activity, type, new LorreRelListener<LorreRelUserInfo>() {
                @Override
                public void onSuccess(LorreRelUserInfo userInfo) {
                    listener.onSuccess(userInfo);
                }

                @Override
                public void onFailure(LorreRelError error) {
                    // On error code 2007 the two-argument public logout is called with an empty
                    // listener, so the channel and server logout runs and its outcome is
                    // discarded. The original error is still forwarded to the caller afterwards.
                    if(error.getCode() == 2007) {
                        logout(activity, new LorreRelCommonListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailure(LorreRelError error) {

                            }
                        });
                    }
                    listener.onFailure(error);
                }
            });
        }else {
            LorreRelLog.d("do login");

            // The request code is unique per type because ordinals are distinct, for example a
            // type with ordinal 2 gets 39720 + 2 = 39722.
            doLogin(activity, type, REQUESTCODE_BASE+type.ordinal(), new LorreRelChannelListener<String>() {
                @Override
                public void onSuccess(String provideracessToken) {
                    localuser(activity, type, new LorreRelListener<LorreRelUserInfo>() {
                        @Override
                        public void onSuccess(LorreRelUserInfo userInfo) {
                            listener.onSuccess(userInfo);
                        }

                        @Override
                        public void onFailure(LorreRelError error) {
                            // Same handling as the valid-session path: error code 2007 triggers a
                            // full logout whose result is ignored, then the error is reported.
                            if(error.getCode() == 2007) {
                                logout(activity, new LorreRelCommonListener() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailure(LorreRelError error) {

                                    }
                                });
                            }
                            listener.onFailure(error);
                        }
                    });
                }

                @Override
                public void onCancel() {
                    // Cancel and failure of the channel login go straight to the caller, and
                    // localuser is not attempted.
                    listener.onCancel();
                }

                @Override
                public void onFailure(LorreRelError error) {
                    listener.onFailure(error);
                }
            });
        }
    }

    /**
     * 해당 채널(Provider) 로그인을 진행합니다.
     *
     * @param activity 로그인 처리 시 액티비티로의 이동, 종료가 이루어지기 때문에 현재 액티비티가 필요합니다.
     * @param type 로그인 처리할 채널 타입입니다.
     * @param listener 로그인의 처리 결과에 따른 콜백 함수입니다. 해당 콜백 함수를 통해서 결과를 얻을 수 있습니다.
     */
    public void login(@NonNull final Activity activity, @NonNull final LorreRelChannelType type, @NonNull final LorreRelChannelListener listener) {
        // Checks run in a fixed order inside the runnable: network (error 3001), SDK readiness
        // (error 1), then a branch on the type. THIRDPARTYSDK only shows a toast and returns
        // without calling the listener. GUEST goes to doGuest, and every other type to socialLogin
        // followed by doLinkingByUser.
        Runnable run = new Runnable() {
            @Override
            public void run() {
                LorreRelLog.v("login - " + type.name());

                if(!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
                    listener.onFailure(new LorreRelError(3001, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_check_network)));

                }else {
                    if(!LorreRel.getInstance().isReady()) {
                        listener.onFailure(new LorreRelError(1, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
                    }else {
                        if(type == LorreRelChannelType.THIRDPARTYSDK) {
                            LorreRel.getInstance().safetyToast("If you want to use 'THIRDPARTYSDK' type, you must use loginByThirdPartySDK api.");
                            return;
                        }

                        if(type != LorreRelChannelType.GUEST) {

                            socialLogin(activity, type, new LorreRelChannelListener<LorreRelUserInfo>() {
                                @Override
                                public void onSuccess(LorreRelUserInfo userInfo) {
                                    // A null user from the channel is reported as error 5 before
                                    // any server call is made.
                                    if(userInfo==null ){
                                        listener.onFailure(new LorreRelError(5,"userinfo was null"));
                                        return;
                                    }
                                    LorreRelLog.v(userInfo.toString());

                                    // The user id falls back to LorreRel.getSocialId when the
                                    // channel returned none.
                                    String userName = userInfo.getUserId();
                                    if(TextUtils.isEmpty(userName)) {
                                        LorreRelSendLog.custom("socialLogin", "userInfo.getUserId() is empty! try to use getSocialId() api - " + LorreRel.getInstance().getSocialId() + " - " + LorreRel.getInstance().getSocialProvider());
                                        userName = LorreRel.getInstance().getSocialId();
                                        String email = "";

                                        String providerType = LorreRel.getInstance().getSocialProvider();
                                        // The email is only logged when the stored social provider
                                        // differs from this type's lowercase name. An exception
                                        // from getEmail is logged rather than failing the login.
                                        if(!TextUtils.isEmpty(providerType) && !type.name().toLowerCase().equals(providerType)) {
                                            try {
                                                email = userInfo.getEmail();
                                            }catch (Exception e) {
                                                LorreRelSendLog.custom("socialLogin", "getEmail exception 1 - " + e.getMessage());
                                            }

                                            LorreRelSendLog.custom("socialLogin", "provider is different with getSocialProvider api! - " + email);
                                        }
                                    }

                                    // If the name is still empty after the fallback, it is only
                                    // logged, and the login goes on with the empty name.
                                    if(TextUtils.isEmpty(userName)) {
                                        String email = "";
                                        try {
                                            email = userInfo.getEmail();
                                        }catch (Exception e) {
                                            LorreRelSendLog.custom("socialLogin", "getEmail exception 2 - " + e.getMessage());
                                        }

                                        LorreRelSendLog.custom("socialLogin", "username empty finally! - " + email);
                                    }

                                    // The server login links this provider name and token.
                                    // LoginCompleteListener keeps userInfo so the final callback
                                    // returns it with memberid and token filled in.
                                    LorreRel.getInstance().doLinkingByUser(activity, userName, userInfo.getToken(), type.name().toLowerCase(), new LoginCompleteListener(activity, type, userInfo, listener));
                                }

                                @Override
                                public void onCancel() {
                                    listener.onCancel();
                                }

                                @Override
                                public void onFailure(LorreRelError error) {
                                    listener.onFailure(error);
                                }
                            });

                        }else {
                            // Guest login has no channel user, so null is passed and
                            // LoginCompleteListener substitutes an empty LorreRelUserInfo.
                            LorreRel.getInstance().doGuest(activity, type.name().toLowerCase(), new LoginCompleteListener(activity, type, null, listener));
                        }
                    }
                }
            }
        };

        // All login work, including the network check, runs inside executeRequest, not on the
        // calling thread.
        LorreRel.getInstance().executeRequest(run);
    }

    /**
     * 해당 채널(Provider)의 로그아웃을 진행합니다.
     *
     * @param activity 채널 로그아웃에 사용될 액티비티 입니다.
     * @param listener 로그아웃 처리가 종료되면 listener callback 함수를 통해서 결과를 알 수 있습니다.
     */
    public void logout(@NonNull final Activity activity, @NonNull final LorreRelCommonListener listener) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                LorreRelLog.v("logout");

                if(!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
                    listener.onFailure(new LorreRelError(3001, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_check_network)));
                }else {
                    if(!LorreRel.getInstance().isReady()) {
                        listener.onFailure(new LorreRelError(1, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
                    }else {
                        // The default here is the empty string, unlike getLastLoginType's "NONE".
                        // With nothing stored, the server logout runs with "".
                        final String lastLoginType = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_lastlogintype", "");

                        // Only social types get a channel logout first. Empty, "guest" and
                        // "thirdpartysdk" go straight to the server. For "googleplay", valueOf
                        // gives GOOGLEPLAY, and an unregistered type throws from checkChannel
                        // inside the runnable.
                        if(!"".equals(lastLoginType) && !LorreRelChannelType.GUEST.name().toLowerCase().equals(lastLoginType) && !LorreRelChannelType.THIRDPARTYSDK.name().toLowerCase().equals(lastLoginType)) {
                            logout(activity, LorreRelChannelType.valueOf(lastLoginType.toUpperCase()), new LorreRelListener<String>() {
                                @Override
                                public void onSuccess(String s) {

                                    // The server logout runs only after the channel logout
                                    // succeeds. A channel failure is reported, and the server
                                    // logout is skipped.
                                    LorreRel.getInstance().doLogout(lastLoginType, listener);
                                }

                                @Override
                                public void onFailure(LorreRelError error) {
                                    listener.onFailure(error);
                                }
                            });

                        }else {
                            LorreRel.getInstance().doLogout(lastLoginType, listener);
                        }
                    }
                }
            }
        };

        LorreRel.getInstance().executeRequest(run);
    }

    /**
     * 자체 계정시스템을 가지고 있는 게임에서 사용하는 로그인입니다.
     *
     * @param activity 로그인에 사용될 액티비티 입니다.
     * @param userid 유저 아이디를 입력해주세요.
     * @param listener loginByThirdPartySDK 의 처리 결과에 따른 콜백 함수입니다. 해당 콜백 함수를 통해서 결과를 얻을 수 있습니다.
     */
    public void loginByThirdPartySDK(@NonNull final Activity activity, @NonNull final String userid, @NonNull final LorreRelChannelListener listener) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                LorreRelLog.v("loginByThirdPartySDK");

                // Unlike login, no network or readiness check is made here. LoginCompleteListener
                // gets null userinfo and builds an empty one.
                LorreRel.getInstance().doLoginByThirdPartySDK(activity, userid, LorreRelChannelType.THIRDPARTYSDK.name().toLowerCase(), new LoginCompleteListener(activity, LorreRelChannelType.THIRDPARTYSDK, null, listener));
            }
        };

        LorreRel.getInstance().executeRequest(run);
    }


    /**
     * 유저의 자체 탈퇴가 가능한 시스템을 가지고 있을때 사용하는 방식입니다.
     * 현재 계정이 카카오톡 계정이면 카카오톡 탈퇴를, 다른 Provider 를 사용한다면 로그아웃처리를 하게 됩니다.
     *
     * @param activity 카카오톡 탈퇴와 로그아웃에 사용될 액티비티 입니다.
     * @param listener deleteMember 처리 결과에 따른 콜백 함수입니다. 해당 콜백 함수를 통해서 결과를 얻을 수 있습니다.
     */
    public void deleteMember(@NonNull final Activity activity, @NonNull final LorreRelCommonListener listener) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                LorreRelLog.v("deletemember");

                if(!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
                    listener.onFailure(new LorreRelError(3001, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_check_network)));
                }else {
                    if(!LorreRel.getInstance().isReady()) {
                        listener.onFailure(new LorreRelError(1, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
                    }else {
                        // Uses the same selection as logout. For "kakao" the channel is
                        // unregistered, other social types are logged out, and the server delete
                        // runs only after that step succeeds.
                        final String lastLoginType = LorreRelSharedPref.get(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_lastlogintype", "");

                        if(!"".equals(lastLoginType) && !LorreRelChannelType.GUEST.name().toLowerCase().equals(lastLoginType) && !LorreRelChannelType.THIRDPARTYSDK.name().toLowerCase().equals(lastLoginType)) {
                            if(LorreRelChannelType.KAKAO.name().toLowerCase().equals(lastLoginType)) {
                                unregister(activity, LorreRelChannelType.valueOf(lastLoginType.toUpperCase()), new LorreRelListener<String>() {
                                    @Override
                                    public void onSuccess(String s) {

                                        LorreRel.getInstance().doDeleteMember(lastLoginType, listener);
                                    }

                                    @Override
                                    public void onFailure(LorreRelError error) {
                                        listener.onFailure(error);
                                    }
                                });

                            }else {
                                logout(activity, LorreRelChannelType.valueOf(lastLoginType.toUpperCase()), new LorreRelListener<String>() {

                                    @Override
                                    public void onSuccess(String s) {

                                        LorreRel.getInstance().doDeleteMember(lastLoginType, listener);
                                    }

                                    @Override
                                    public void onFailure(LorreRelError error) {
                                        listener.onFailure(error);
                                    }
                                });
                            }

                        }else {
                            // Guest, third party or nothing stored: the member is deleted on the
                            // server only, with no channel step.
                            LorreRel.getInstance().doDeleteMember(lastLoginType, listener);
                        }
                    }
                }
            }
        };

        LorreRel.getInstance().executeRequest(run);
    }

    /**
     * 해당 채널(Provider) 계정 로그인을 진행하며 해당 서버 계정정보에 연동작업을 합니다.
     *
     * @param activity 로그인 처리 시 액티비티로의 이동, 종료가 이루어지기 때문에 현재 액티비티가 필요합니다.
     * @param type 연동 계정 로그인을 진행할 채널타입입니다.
     * @param listener 연동 처리의 결과에 따른 콜백 함수입니다. 해당 콜백 함수를 통해서 결과를 얻을 수 있습니다.
     */
    public void createLinking(@NonNull final Activity activity, @NonNull final LorreRelChannelType type, @NonNull final LorreRelChannelListener listener) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                LorreRelLog.v("createLinking - " + type.name());

                LorreRelUtils.checkNotNull(listener);

                // Only readiness is checked, not connectivity. socialLogin opens a session on the
                // new channel before the server links it to the current member.
                if(!LorreRel.getInstance().isReady()) {
                    listener.onFailure(new LorreRelError(1, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
                }else {

                    socialLogin(activity, type, new LorreRelChannelListener<LorreRelUserInfo>() {
                        @Override
                        public void onSuccess(final LorreRelUserInfo userInfo) {

                            LorreRelLog.v(userInfo.toString());
                            // The channel user id is sent with its token, as login sends them,
                            // and the provider is the lowercase type name.
                            LorreRel.getInstance().doCreateLinking(userInfo.getUserId(), userInfo.getToken(), type.name().toLowerCase(), new LorreRelListener<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // After linking, the new type becomes the last login type and
                                    // the stored guest id and password are removed. Later logout
                                    // and deleteMember therefore act on this channel.
                                    LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_lastlogintype", type.name().toLowerCase());
                                    LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_guestmemberid");
                                    LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_guestpassword");

                                    // Member id and token come from LorreRel's current session, not
                                    // from the channel, so the caller gets the server identity.
                                    userInfo.setMemberid(LorreRel.getInstance().getMemberId());
                                    userInfo.setToken(LorreRel.getInstance().getToken());

                                    listener.onSuccess(userInfo);
                                }

                                @Override
                                public void onFailure(LorreRelError error) {
                                    // The channel session that socialLogin opened is logged out
                                    // before the error reaches the caller.
                                    logout(activity, type, null);
                                    listener.onFailure(error);
                                }
                            });

                        }

                        @Override
                        public void onCancel() {
                            listener.onCancel();
                        }

                        @Override
                        public void onFailure(LorreRelError error) {
                            listener.onFailure(error);
                        }
                    });

                }
            }
        };

        LorreRel.getInstance().executeRequest(run);
    }

    /**
     * 해당 채널(Provider) 계정의 연동을 서버 계정정보에서 해제하고 해당 채널의 로그아웃을 진행합니다.
     *
     * @param activity 해당 API 가 실행이 될 때 해당 채널의 로그아웃 처리를 하기 때문에 필요합니다.
     * @param type 연동 해제를 진행할 채널타입입니다.
     * @param listener 연동 처리의 결과에 따른 콜백 함수입니다. 해당 콜백 함수를 통해서 결과를 얻을 수 있습니다.
     */
    public void deleteLinking(@NonNull final Activity activity, @NonNull final LorreRelChannelType type, @NonNull final LorreRelCommonListener listener) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                LorreRelLog.v("deleteLinking - " + type.name());
                LorreRelUtils.checkNotNull(listener);

                if(!LorreRel.getInstance().isReady()) {
                    listener.onFailure(new LorreRelError(1, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.common_fail_setup)));
                }else {

                    // Fails with error 2005 if either the current login or the target type is
                    // GUEST.
                    if(getLastLoginType() == LorreRelChannelType.GUEST || type == LorreRelChannelType.GUEST) {
                        listener.onFailure(new LorreRelError(2005, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.deletelinking_guest)));
                    }else {
                        // An empty linked id for the type means it is not linked and yields error
                        // 2006. A non-empty id is converted with getGraphQLId before the server
                        // delete.
                        String id = LorreRel.getInstance().doGetLinkedId(type.name().toLowerCase());
                        if (TextUtils.isEmpty(id)) {
                            listener.onFailure(new LorreRelError(2006, LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.deletelinking_not_linked)));
                        }else {
                            id = LorreRelUtils.getGraphQLId(id);
                            LorreRel.getInstance().doDeleteLinking(id, new LorreRelListener<List<LinkingsQuery.Edge>>() {
                                @Override
                                public void onSuccess(List<LinkingsQuery.Edge> edges) {
                                    // A null list yields error 4001. An empty list is logged, clears
                                    // the stored last login type and reports success.
                                    if(edges == null) {
                                        listener.onFailure(new LorreRelError(4001, "something wrong. look at the logcat"));
                                    }else {
                                        if(edges.isEmpty()) {
                                            LorreRelLog.e("something wrong!");
                                            LorreRelSharedPref.remove(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_lastlogintype");
                                            listener.onSuccess();
                                        }else {
                                            // Only the first edge is read: its provider becomes
                                            // the stored last login type, so later logout targets
                                            // a remaining linked provider.
                                            for(LinkingsQuery.Edge edge : edges) {
                                                LorreRelLog.i("change last login type - " + edge.node().provider());

                                                LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotcommon", "key_lastlogintype", edge.node().provider());

                                                // 첫 번째 연동 정보만 사용한다.
                                                break;
                                            }

                                            listener.onSuccess();
                                        }
                                    }

                                    // Runs after every server success, including the null and
                                    // empty cases, so the removed channel's session is always
                                    // closed once the server call succeeds.
                                    logout(activity, type, null);
                                }

                                @Override
                                public void onFailure(LorreRelError error) {

                                    listener.onFailure(error);
                                }
                            });
                        }
                    }
                }
            }
        };

        LorreRel.getInstance().executeRequest(run);

    }


    /**
     * LorreRel 의 Channel 을 제공하는 View 를 직접 호출한다.
     *
     * @param activity
     * @param builder
     * @param listener
     */
    public void showLoginWithUI(@NonNull Activity activity, @NonNull LorreRelChannelLoginBuilder builder, @NonNull LorreRelAppStatusChannelLoginDialogListener listener) {
        // This runs before the null check, so a null builder or listener only gets a toast and no
        // dialog is created.
        LorreRelUtils.runningOnUiThread();

        if(builder == null || listener == null) {
            LorreRel.getInstance().safetyToast("builder and listener are required.");
        }else {

            // The dialog gets the caller's activity, builder and listener directly. Login results
            // arrive through the listener.
            LorreRelChannelLoginDialog channelLoginDialog = new LorreRelChannelLoginDialog(activity, builder, listener);
            channelLoginDialog.show();

        }
    }

    /**
     * Gate for all achievement and leaderboard calls. It is true only when GOOGLEPLAY is
     * registered and either enableGPG was set or the last login was GOOGLEPLAY. With GOOGLEPLAY
     * registered, enableGPG false and last login "guest", it returns false and logs a debug line.
     */
    private boolean checkGPGFeatures() {
        boolean result = false;

        if(mChannels==null) {
            LorreRelLog.v("mChannels is null.");
            return result;
        }

        if(mChannels.containsKey(LorreRelChannelType.GOOGLEPLAY)) {
            if(enableGPG || getLastLoginType()==LorreRelChannelType.GOOGLEPLAY) {
                result = true;
            }else {
                LorreRelLog.d("current login type is not GOOGLEPLAY!");
            }
        }

        return result;
    }

    /**
     * 업적 정보를 가져온다
     *
     * @param activity
     * @param listener
     */
    public void loadAchievements(@NonNull Activity activity, @NonNull LorreRelChannelListener listener) {
        LorreRelLog.v("loadAchievements");

        // When the gate fails, the method returns without calling the listener.
        if(!checkGPGFeatures()) {
            return;
        }

        try {
            ((LorreRelChannelGPGInterface)mChannels.get(LorreRelChannelType.GOOGLEPLAY)).doLoadAchievements(activity, listener);
        }catch (Exception e) {
            // A failed cast to LorreRelChannelGPGInterface, or any error in the channel, is caught
            // and logged here.
            LorreRelLog.e("loadAchievements exception", e);
        }
    }

    /**
     * 업적 UI를 보여준다.
     *
     * @param activity
     */
    @UiThread
    public void showAchievement(@NonNull Activity activity) {
        LorreRelLog.v("showAchievement");

        LorreRelUtils.runningOnUiThread();

        if(!checkGPGFeatures()) {
            return;
        }

        try {
            // With a valid GOOGLEPLAY session the UI is shown directly. Otherwise the channel
            // login runs first with request code base plus the GOOGLEPLAY ordinal, and the UI is
            // shown only on its success.
            if(isValidLogin(activity, LorreRelChannelType.GOOGLEPLAY)) {
                ((LorreRelChannelGPGInterface)mChannels.get(LorreRelChannelType.GOOGLEPLAY)).doAchievement(activity);
            }else {
                doLogin(activity, LorreRelChannelType.GOOGLEPLAY, REQUESTCODE_BASE+LorreRelChannelType.GOOGLEPLAY.ordinal(), new LorreRelChannelListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((LorreRelChannelGPGInterface)mChannels.get(LorreRelChannelType.GOOGLEPLAY)).doAchievement(activity);
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and failure are only logged, because this method has no listener
                        // to report to.
                        LorreRelLog.w("showAchievement - onCancel");
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        LorreRelLog.w("showAchievement - onFailure - " + error.getMessage());
                    }
                });
            }
        }catch (Exception e) {
            LorreRelLog.e("showAchievement exception", e);
        }
    }

    /**
     * 해당 업적 ID 의 달성을 진행한다.
     *
     * @param activity
     * @param achievementid
     */
    public void unlockAchievement(@NonNull Activity activity, @NonNull String achievementid) {
        LorreRelLog.v("unlockAchievement - " + achievementid);

        // Same gate as loadAchievements. A false result returns silently.
        if(!checkGPGFeatures()) {
            return;
        }

        try {
            ((LorreRelChannelGPGInterface)mChannels.get(LorreRelChannelType.GOOGLEPLAY)).doAchievementUnlock(activity, achievementid);
        }catch (Exception e) {
            LorreRelLog.e("unlockAchievement exception", e);
        }

    }

    /**
     * 단계별 업적에 대해서 지정된 단계만큼 업적을 진행한다.
     * @param activity
     * @param achievementid
     * @param numsteps 0 이상
     */
    public void incrementAchievement(@NonNull Activity activity, final @NonNull String achievementid, final int numsteps) {
        LorreRelLog.v("incrementAchievement - " + achievementid + ", " + numsteps);

        if(!checkGPGFeatures()) {
            return;
        }

        // Negative steps are dropped without notice, while zero is passed through to the channel.
        if(numsteps < 0) {
            return;
        }


        try {
            ((LorreRelChannelGPGInterface) mChannels.get(LorreRelChannelType.GOOGLEPLAY)).doAchievementIncrement(activity, achievementid, numsteps);
        } catch (Exception e) {
            LorreRelLog.e("incrementAchievement exception", e);
        }
    }

    /**
     * 리더보드 UI를 띄운다.
     *
     * @param activity
     */
    @UiThread
    public void showLeaderboard(@NonNull Activity activity) {
        LorreRelLog.v("showLeaderboard");

        LorreRelUtils.runningOnUiThread();

        if(!checkGPGFeatures()) {
            return;
        }

        try {
            // Follows the same session-or-login sequence as showAchievement, ending in the
            // leaderboard UI.
            if(isValidLogin(activity, LorreRelChannelType.GOOGLEPLAY)) {
                ((LorreRelChannelGPGInterface)mChannels.get(LorreRelChannelType.GOOGLEPLAY)).doLeaderboard(activity);
            }else {
                doLogin(activity, LorreRelChannelType.GOOGLEPLAY, REQUESTCODE_BASE+LorreRelChannelType.GOOGLEPLAY.ordinal(), new LorreRelChannelListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((LorreRelChannelGPGInterface)mChannels.get(LorreRelChannelType.GOOGLEPLAY)).doLeaderboard(activity);
                    }

                    @Override
                    public void onCancel() {
                        LorreRelLog.w("showLeaderboard - onCancel");
                    }

                    @Override
                    public void onFailure(LorreRelError error) {
                        LorreRelLog.w("showLeaderboard - onFailure - " + error.getMessage());
                    }
                });
            }
        }catch (Exception e) {
            LorreRelLog.e("showLeaderboard exception", e);
        }
    }

    /**
     * 해당 리더보드 ID 에 해당하는 결과를 적는다
     *
     * @param activity
     * @param leaderboardid
     * @param numscore 0 이상의 값
     */
    public void submitScoreLeaderboard(@NonNull Activity activity, @NonNull String leaderboardid, int numscore) {
        LorreRelLog.v("submitScoreLeaderboard - " + leaderboardid + ", " + numscore);

        if(!checkGPGFeatures()) {
            return;
        }

        // Negative scores are dropped without notice, while zero is submitted.
        if(numscore < 0) {
            return;
        }

        try {
            ((LorreRelChannelGPGInterface)mChannels.get(LorreRelChannelType.GOOGLEPLAY)).doLeaderboardSubmitScore(activity, leaderboardid, numscore);
        }catch (Exception e) {
            LorreRelLog.e("submitScoreLeaderboard exception", e);
        }
    }

    /**
     * 로그인 완료 후 GOOGLEPLAY 채널이 등록되어 있다면 GPG 로그인도 함께 시도하도록 설정한다.
     * GPG 로그인 결과와 상관없이 로그인 결과는 그대로 전달된다.
     *
     * @param enable true : 해당 채널에서 GPG 기능 사용, false : 해당 채널에서 GPG 기능 미사용.
     */
    public void enableGPG(boolean enable) {
        // Read by checkGPGFeatures and by LoginCompleteListener after each login. onDestroy resets
        // it to false.
        LorreRelChannel.this.enableGPG = enable;
    }


    /**
     * Bridges a server login result (the member id string) to the caller's listener, adding an
     * optional GPG sign-in and an app status check before success is reported.
     */
    private class LoginCompleteListener implements LorreRelListener<String> {
        LorreRelUserInfo userinfo;
        LorreRelChannelType type;
        LorreRelListener listener;
        Activity activity;

        public LoginCompleteListener(Activity activity, LorreRelChannelType type, LorreRelUserInfo userinfo, LorreRelListener listener) {
            this.activity = activity;
            this.type = type;
            this.userinfo = userinfo;
            this.listener = listener;

            // Guest and third party logins pass null, so an empty user object is created that
            // handleSuccess can fill in.
            if(this.userinfo==null) {
                this.userinfo = new LorreRelUserInfo();
            }else {
                this.userinfo = userinfo;
            }
        }

        @Override
        public void onSuccess(final String memberid) {
            LorreRelLog.v("enableGPG - " + enableGPG);
            // When enableGPG is set and GOOGLEPLAY is registered, a GPG sign-in runs after the
            // login. Its cancel, success or failure all continue to handleSuccess, so the main
            // login result never depends on it.
            if(enableGPG) {
                if(mChannels.get(LorreRelChannelType.GOOGLEPLAY) != null) {
                    socialLogin(activity, LorreRelChannelType.GOOGLEPLAY, new LorreRelChannelListener<LorreRelUserInfo>() {
                        @Override
                        public void onCancel() {
                            LorreRelLog.d("enableGPG - onCancel");

                            handleSuccess(memberid, LorreRel.getInstance().getToken());
                        }

                        @Override
                        public void onSuccess(LorreRelUserInfo userInfo) {

                            LorreRelLog.d("enableGPG - onSuccess : " + userInfo.toString());

                            handleSuccess(memberid, LorreRel.getInstance().getToken());
                        }

                        @Override
                        public void onFailure(LorreRelError error) {
                            LorreRelLog.d("enableGPG - onFailure : " + error.getMessage());

                            handleSuccess(memberid, LorreRel.getInstance().getToken());
                        }
                    });
                }else {
                    // Without a registered GOOGLEPLAY channel, the GPG sign-in is skipped with
                    // warnings and the login still succeeds.
                    LorreRelLog.w("You was called enableGPG api but don't call addChannel api. You must call addChannel api before call login api.");
                    LorreRelLog.w("GPG login was ignored.");

                    handleSuccess(memberid, LorreRel.getInstance().getToken());
                }

            }else {
                handleSuccess(memberid, LorreRel.getInstance().getToken());
            }
        }

        @Override
        public void onFailure(LorreRelError error) {
            // Error 411 is treated as maintenance only for a LorreRelAppStatusChannelListener. Its
            // message is parsed as JSON, and a missing key becomes an empty string through
            // optString.
            if (error!=null && error.getCode() == 411 && listener instanceof LorreRelAppStatusChannelListener) {
                try {
                    JSONObject maintenanceObj = new JSONObject(error.getMessage());
                    LorreRelAppStatus data = new LorreRelAppStatus(
                            maintenanceObj.optString("localeMessage")
                            , maintenanceObj.optString("url")
                            , maintenanceObj.optString("startedAt")
                            , maintenanceObj.optString("endedAt"));

                    ((LorreRelAppStatusChannelListener) listener).onMainternance(data);
                    return;
                } catch (Exception e) {
                    // If the message is not valid JSON, the error is logged and falls through to a
                    // plain onFailure.
                    LorreRelLog.e("maintenanceObj = " + error.toString(), e);
                }
            }

            listener.onFailure(error);
        }

        /**
         * The token is read from LorreRel at this point and stored with the member id on the user
         * object returned to the caller.
         */
        private void handleSuccess(String memberid, String token) {
            userinfo.setMemberid(memberid);
            userinfo.setToken(LorreRel.getInstance().getToken());

            if (listener == null){
                LorreRelLog.e("listener is null");

                return;
            }
            // A status check failure still reports success, so it never blocks a completed login.
            // Update and maintenance results get their own callbacks only for a
            // LorreRelAppStatusChannelListener. Other listeners receive onSuccess.
            LorreRel.getInstance().checkAppStatus(new LorreRelAppStatusResultListener() {
                @Override
                public void onSuccess() {
                    listener.onSuccess(userinfo);
                }

                @Override
                public void onFailure(LorreRelError error) {
                    listener.onSuccess(userinfo);
                }

                @Override
                public void onNeedUpdate(LorreRelAppStatus needUpdateData) {
                    // The user object is attached as the payload, so a listener that receives only
                    // the update notice still gets the logged-in user.
                    if(listener instanceof LorreRelAppStatusChannelListener) {
                        // 업데이트 정보와 함께 유저 정보를 전달한다.
                        needUpdateData.setResultPayload(userinfo);
                        ((LorreRelAppStatusChannelListener) listener).onNeedUpdate(needUpdateData);
                    }else {
                        listener.onSuccess(userinfo);
                    }
                }

                @Override
                public void onMainternance(LorreRelAppStatus maintenanceData) {
                    // Maintenance data is passed on without the user object. Listeners without
                    // status callbacks get onSuccess with the user instead.
                    if(listener instanceof LorreRelAppStatusChannelListener) {
                        ((LorreRelAppStatusChannelListener) listener).onMainternance(maintenanceData);
                    }else {
                        listener.onSuccess(userinfo);
                    }
                }
            });
        }
    }
}
