/*
 * Serves as the Unity host activity and connects its lifecycle to the LorreRel SDK. onCreate
 * publishes the activity to LorreRelSDK.SDK and sets up the core SDK. It then registers each
 * sign-in channel whose class is present and installs a purchase listener that reports results to
 * Unity through UnitySendMessage. The later lifecycle callbacks forward activity results, start
 * and stop chat, and pass resume and destroy events to the channel and core singletons.
 */
package io.lorrerel.unity.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.apple.signin.LorreRelAppleSignin;
import io.lorrerel.channel.facebook.LorreRelFacebook;
import io.lorrerel.channel.google.playgame.LorreRelGooglePlaygame;
import io.lorrerel.channel.google.signin.LorreRelGoogleSignin;
import io.lorrerel.channel.line.LorreRelLine;
import io.lorrerel.channel.naver.LorreRelNaver;
import io.lorrerel.channel.twitter.LorreRelTwitter;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelChat;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelPurchaseInfo;
import io.lorrerel.common.LorreRelPurchaseListener;
import io.lorrerel.logger.LorreRelLogger;

public class LorreRelSDKActivity extends UnityPlayerActivity implements Const {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before anything that calls LorreRelSDK.SDK.login, which posts work through
        // this reference.
        LorreRelSDK.SDK.m_activity = this;

        Log.i("version", "LorreRelUnityBridge : " + getResources().getString(R.string.lorrerel_unity_bridge_version));
        // The core SDK is set up with the application context before any channel is added or any
        // listener is set.
        LorreRel.getInstance().setup(this.getApplicationContext());
        if(Common.getInstance().isUseLibrary(Const.LIB_LORREREL_LOGGER))
            LorreRelLogger.init(getApplication());
        // Each guard keeps a module class from being instantiated when its library is not bundled,
        // so an absent module is simply skipped. GPG is enabled only after the Google Play channel
        // has been added.
        if(Common.getInstance().isUseLibrary(Const.LIB_LORREREL_SIGN_GOOGLE_PLAY)) {
            LorreRelChannel.getInstance().addChannel(this, LorreRelChannelType.GOOGLEPLAY, new LorreRelGooglePlaygame());
            LorreRelChannel.getInstance().enableGPG(true);
        }
        if(Common.getInstance().isUseLibrary(Const.LIB_LORREREL_SIGN_APPLE)) {
            LorreRelChannel.getInstance().addChannel(this, LorreRelChannelType.APPLE, new LorreRelAppleSignin());
        }
        if(Common.getInstance().isUseLibrary(Const.LIB_LORREREL_SIGN_GOOGLE)) {
            LorreRelChannel.getInstance().addChannel(this, LorreRelChannelType.GOOGLE, new LorreRelGoogleSignin());
        }

        if(Common.getInstance().isUseLibrary(Const.LIB_LORREREL_SIGN_FACEBOOK)) {
            LorreRelChannel.getInstance().addChannel(this, LorreRelChannelType.FACEBOOK, new LorreRelFacebook());
        }

        if(Common.getInstance().isUseLibrary(Const.LIB_LORREREL_SIGN_NAVER)) {
            LorreRelChannel.getInstance().addChannel(this, LorreRelChannelType.NAVER, new LorreRelNaver());
        }
        if(Common.getInstance().isUseLibrary(Const.LIB_LORREREL_SIGN_LINE)) {
            LorreRelChannel.getInstance().addChannel(this, LorreRelChannelType.LINE, new LorreRelLine());
        }

        if(Common.getInstance().isUseLibrary(Const.LIB_LORREREL_SIGN_TWITTER)) {
            LorreRelChannel.getInstance().addChannel(this, LorreRelChannelType.TWITTER, new LorreRelTwitter());
        }

        // Every outcome is sent to the Unity object "LorreRelAndroidManager", with a method name
        // per outcome and a JSON string or an empty string as the payload.
        LorreRel.getInstance().setPurchaseListener(new LorreRelPurchaseListener<LorreRelPurchaseInfo>() {
            @Override
            public void onCancel() {
                UnityPlayer.UnitySendMessage("LorreRelAndroidManager", "onPurchaseCancel", "");
            }

            @Override
            public void onSuccess(LorreRelPurchaseInfo purchaseInfo) {
                // The key mapping is applied only when both the base ad class and the IGAW class
                // load. Otherwise the purchase is reported unchanged.
                if(Common.getInstance().isUseLibrary(Const.LIB_LORREREL_AD)) {
                    if(Common.getInstance().isUseLibrary(Const.LIB_LORREREL_AD_IGAW)) {
                        if (LorreRelSDK.SDK.adjustDatas != null && LorreRelSDK.SDK.adjustDatas.size() > 0) {
                            // Every key is compared with the product ID. For example, product
                            // "gem_100" with the map {"gem_100":"abc"} gets the key "abc", and
                            // when no key matches nothing is set.
                            for (String key : LorreRelSDK.SDK.adjustDatas.keySet()) {
                                if (purchaseInfo.getProductId().equals(key)) {
                                    purchaseInfo.setAdjustKey(LorreRelSDK.SDK.adjustDatas.get(key).toString());
                                }
                            }
                        }
                    }
                }
                // This runs whether or not a key was set, so Unity always receives the success.
                UnityPlayer.UnitySendMessage("LorreRelAndroidManager", "onPurchaseSuccess", purchaseInfo.toJSONString());
            }

            @Override
            public void onFailure(LorreRelError error) {
                UnityPlayer.UnitySendMessage("LorreRelAndroidManager", "onPurchaseFailure", error.toJSONString());
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes first to the sign-in channels, which use it for login flows, and then to
        // the core SDK. Both receive every request code.
        LorreRelChannel.getInstance().onActivityResult(this, requestCode, resultCode, data);
        LorreRel.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Chat is started here and stopped in onStop, so it runs only while the activity is
        // visible.
        LorreRelChat.getInstance().start();
        LorreRel.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LorreRel.getInstance().onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LorreRelChat.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The channel and core singletons are released after the Unity activity's own teardown.
        LorreRelChannel.getInstance().onDestroy();
        LorreRel.getInstance().onDestroy();
    }
}
