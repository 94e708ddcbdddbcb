/*
 * Stand-in for the game engines' native side (the Cocos2d-x and Unreal games' own libraries, not
 * rebuilt here): the JNI functions of the bridge classes' native callbacks. Each call prints one line,
 * NativeCallback(<class>.<method>, <argument>), through System.out, so that it comes in order with
 * what the Java side prints and a test can capture it. Built by .ci/jni.sh during the Maven build;
 * loaded by standin.NativeCallbacks.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void say(JNIEnv *env, const char *name, jstring arg, int hasArg) {
    const char *text = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : "null";
    size_t size = strlen(name) + strlen(text) + 24;
    char *line = malloc(size);
    if (hasArg) {
        snprintf(line, size, "NativeCallback(%s, %s)", name, text);
    } else {
        snprintf(line, size, "NativeCallback(%s)", name);
    }
    if (arg) {
        (*env)->ReleaseStringUTFChars(env, arg, text);
    }
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
    free(line);
}

#define CB(P, C, M) JNIEXPORT void JNICALL Java_##P##_##C##_##M(JNIEnv *env, jobject self, jstring arg) \
    { say(env, #C "." #M, arg, 1); }
#define CB0(P, C, M) JNIEXPORT void JNICALL Java_##P##_##C##_##M(JNIEnv *env, jobject self) \
    { say(env, #C "." #M, NULL, 0); }
#define BANNER(P, C) CB(P, C, onLoadAdCb) CB(P, C, onFailedAdCb) CB(P, C, onClickAdCb)
#define INTERSTITIAL(P, C) CB(P, C, onLoadAdCb) CB(P, C, onShowAdCb) CB(P, C, onFailedAdCb) CB(P, C, onCloseAdCb)
#define REWARD(P, C) INTERSTITIAL(P, C) CB(P, C, onCompleteAdCb) CB(P, C, onSkippedAdCb)

BANNER(com_prilatec_sdk_adview, Cocos2dxAdView)
INTERSTITIAL(com_prilatec_sdk_interstitial, Cocos2dxInterstitial)
INTERSTITIAL(com_prilatec_sdk_interstitial, UnrealInterstitial)
REWARD(com_prilatec_sdk_reward, Cocos2dxReward)
REWARD(com_prilatec_sdk_reward, UnrealReward)
CB(com_prilatec_sdk_reward, UnrealReward, onClickAdCb)

CB0(com_prilatec_sdk_userinfo_consent, GoogleGDPRConsent, onConsentInfoUpdateSuccessCb)
CB(com_prilatec_sdk_userinfo_consent, GoogleGDPRConsent, onConsentInfoUpdateFailureCb)
CB0(com_prilatec_sdk_userinfo_consent, GoogleGDPRConsent, onConsentFormLoadSuccessCb)
CB(com_prilatec_sdk_userinfo_consent, GoogleGDPRConsent, onConsentFormLoadFailureCb)
CB(com_prilatec_sdk_userinfo_consent, GoogleGDPRConsent, onConsentFormDismissedCb)

BANNER(ad_helper_openbidding_adview, Cocos2dxAdView)
INTERSTITIAL(ad_helper_openbidding_interstitial, Cocos2dxInterstitial)
INTERSTITIAL(ad_helper_openbidding_interstitial, UnrealInterstitial)
REWARD(ad_helper_openbidding_reward, Cocos2dxReward)
REWARD(ad_helper_openbidding_reward, UnrealReward)
CB(ad_helper_openbidding_reward, UnrealReward, onClickAdCb)
