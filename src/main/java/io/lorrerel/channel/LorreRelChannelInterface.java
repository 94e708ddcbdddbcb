/*
 * Every call takes the current activity. Login takes a caller-chosen request code so the matching
 * activity result can be forwarded to doActivityResult, which returns a boolean. doValidLogin
 * answers synchronously, while the other account calls report through listeners.
 */
package io.lorrerel.channel;

import android.app.Activity;
import android.content.Intent;

import io.lorrerel.common.LorreRelListener;

/**
 * One sign-in channel (provider) as LorreRelChannel drives it.
 */
public interface LorreRelChannelInterface {
    void doInit(Activity activity);

    void doLogin(Activity activity, int requestCode, LorreRelChannelListener listener);

    void doLocalUser(Activity activity, LorreRelListener listener);

    void doLogout(Activity activity, LorreRelListener listener);

    void doUnregister(Activity activity, LorreRelListener listener);

    boolean doValidLogin(Activity activity);

    boolean doActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
