/*
 * Stand-in for the sign-in SDKs behind the channel modules (Google Sign-In, Play Games, Facebook,
 * Naver Login, LINE, Twitter). A user signs in with an id the stand-in makes once per provider and
 * keeps; the sign-in is cancelled instead when the system property lorrerel.signin.cancel names
 * the provider (a comma list, or "all").
 */
package io.lorrerel.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelListener;

import java.util.UUID;

public abstract class LorreRelStandInChannel implements LorreRelChannelInterface {
    private final String provider;
    private SharedPreferences prefs;
    private boolean signedIn;

    protected LorreRelStandInChannel(String provider) {
        this.provider = provider;
    }

    @Override
    public void doInit(Activity activity) {
        prefs = activity.getApplicationContext().getSharedPreferences("standin_signin", Context.MODE_PRIVATE);
    }

    private String userId() {
        String id = prefs.getString(provider, null);
        if (id == null) {
            id = provider + "-" + UUID.randomUUID().toString().substring(0, 8);
            prefs.edit().putString(provider, id).apply();
        }
        return id;
    }

    /**
     * The requestCode is ignored and the listener answers at once, with no sign-in screen. The
     * sign-in SDKs named above open their own screen and report its result back through the
     * activity result.
     */
    @Override
    public void doLogin(Activity activity, int requestCode, LorreRelChannelListener listener) {
        String cancel = "," + System.getProperty("lorrerel.signin.cancel", "") + ",";
        if (cancel.contains(",all,") || cancel.contains("," + provider + ",")) {
            listener.onCancel();
            return;
        }
        signedIn = true;
        listener.onSuccess("token-" + userId());
    }

    @Override
    public void doLocalUser(Activity activity, LorreRelListener listener) {
        if (!signedIn) {
            listener.onFailure(new LorreRelError(2000, "not logined. Did you call login api?"));
            return;
        }
        String id = userId();
        listener.onSuccess(new LorreRelUserInfo(id, "User " + id, "", id + "@" + provider + ".example", "token-" + id));
    }

    @Override
    public void doLogout(Activity activity, LorreRelListener listener) {
        signedIn = false;
        if (listener != null) {
            listener.onSuccess("");
        }
    }

    @Override
    public void doUnregister(Activity activity, LorreRelListener listener) {
        signedIn = false;
        prefs.edit().remove(provider).apply();
        if (listener != null) {
            listener.onSuccess("");
        }
    }

    @Override
    public boolean doValidLogin(Activity activity) {
        return signedIn;
    }

    @Override
    public boolean doActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // This is always false here because no sign-in screen is ever started. With the real SDKs,
        // their result arrives here.
        return false;
    }
}
