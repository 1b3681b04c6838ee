/*
 * Stand-in for MMKV (com.tencent.mmkv), which runs only with Android's native libraries: a
 * key-value store with the members the app calls, kept in the app's SharedPreferences (file
 * "mmkv_default"). initialize(context) must come first; defaultMMKV() throws before it. Every
 * handle reads and writes the store of the latest initialize(context).
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MMKV {
    private static final MMKV DEFAULT = new MMKV();
    private static volatile SharedPreferences prefs;

    private MMKV() {
    }

    /** Opens the default store in the app's SharedPreferences. */
    public static synchronized void initialize(Context context) {
        prefs = context.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE);
    }

    public static synchronized MMKV defaultMMKV() {
        if (prefs == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return DEFAULT;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public MMKV putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return this;
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Set<String> set = prefs.getStringSet(key, null);
        return set == null ? defaultValue : new HashSet<>(set);
    }

    public MMKV putStringSet(String key, Set<String> values) {
        prefs.edit().putStringSet(key, values == null ? null : new HashSet<>(values)).apply();
        return this;
    }

    /** Removes one key. */
    public void removeValueForKey(String key) {
        prefs.edit().remove(key).apply();
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
