/*
 * Exposes static entry points for the Unity side of the bridge: language selection, ad-related
 * JSON data and channel login. Its nested SDK class holds static state that LorreRelSDKActivity
 * fills and reads. The activity stores itself in m_activity during onCreate, and the purchase
 * listener later reads adjustDatas, so setAdjustData must run before a purchase for its keys to
 * apply.
 */
package io.lorrerel.unity.plugin;

import android.app.Activity;

import androidx.annotation.UiThread;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.lorrerel.channel.LorreRelChannel;
import io.lorrerel.channel.LorreRelChannelListener;
import io.lorrerel.channel.LorreRelChannelType;
import io.lorrerel.channel.LorreRelUserInfo;
import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelPermission;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

public class LorreRelSDK implements Const {

    /**
     * The fields have protected access so that LorreRelSDKActivity, in the same package, can assign
     * m_activity and read adjustDatas.
     */
    public static class SDK {
        protected static Activity m_activity;
        protected static LorreRelPermission mPermission;
        protected static Map<String, Object> adjustDatas;
        /**
         * For example, type 1 selects English, while 0 or any other value such as 5 leaves the
         * Korean default.
         */
        public static void setLanguage(int type) {
            Locale locale = Locale.KOREAN;
            switch (type){
                case LOCALE_KOREAN:
                    locale = Locale.KOREAN;
                    break;
                case LOCALE_ENGLISH:
                    locale = Locale.ENGLISH;
                    break;
                default:
                    break;
            }
            LorreRel.getInstance().setLanguage(locale);
        }
        public static void setSandbox(boolean isSandbox){

        }
        /**
         * Parses a JSON object into a map from product ID to key, and only does so when both the
         * base ad class and the Adjust class load. Each successful call replaces the previous map.
         * If parsing throws, the assignment is skipped and the old map stays.
         */
        public static void setAdjustData(String data){
            if(Common.getInstance().isUseLibrary(Const.LIB_LORREREL_AD)) {
                if (Common.getInstance().isUseLibrary(Const.LIB_LORREREL_AD_ADJUST)) {
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<Map<String, Object>>() {
                        }.getType();
                        // Gson reads untyped numbers as Double, so {"gem":5} stores 5.0, which
                        // later becomes the string "5.0".
                        adjustDatas = gson.fromJson(data, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        public static void addAd(String name){

            if(Common.getInstance().isUseLibrary(Const.LIB_LORREREL_AD)){
                switch (name) {
                    case Const.AD_ADJUST:
                        break;
                    case Const.AD_FACEBOOK:
                        break;
                    default:
                        break;
                }
            }
        }
        @UiThread
        public static void login(LorreRelChannelType type, LorreRelChannelListener<LorreRelUserInfo> listener) {
            // m_activity must already have been set by LorreRelSDKActivity.onCreate, or this
            // dereference fails. The login itself runs on the UI thread even when Unity calls from
            // another thread.
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorreRelChannel.getInstance().login(m_activity, type, listener);
                }
            });
        }
    }
}
