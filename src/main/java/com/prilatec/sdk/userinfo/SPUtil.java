/*
 * Wraps one SharedPreferences file for storing and reading small typed values. A constructor opens
 * the file in private mode (0) and creates a single Editor that every setData overload reuses,
 * committing synchronously after each put so the value is on disk when the call returns. Each
 * getData overload returns the caller's default when the key is absent.
 */
package com.prilatec.sdk.userinfo;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    Context mContext;
    SharedPreferences.Editor editor;
    SharedPreferences sp;

    /**
     * Uses the fixed file name "adopPref", which is the file Consent reads and writes.
     */
    public SPUtil(Context mContext) {
        this.mContext = mContext;
        sp = mContext.getSharedPreferences("adopPref", 0);
        editor = sp.edit();
    }

    public SPUtil(Context mContext, String prefrancesName) {
        this.mContext = mContext;
        sp = mContext.getSharedPreferences(prefrancesName, 0);
        editor = sp.edit();
    }

    public void setData(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void setData(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public void setData(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void setData(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void setData(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Reading a key that was stored under a different type throws ClassCastException rather than
     * returning the default.
     */
    public int getData(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public float getData(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public boolean getData(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public long getData(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public String getData(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }
}
