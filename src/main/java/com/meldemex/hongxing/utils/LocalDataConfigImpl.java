/*
 * Wraps one SharedPreferences file, "local_data_config", behind typed getters and setters on a
 * single shared instance. Each call looks up the file again through the app context.
 */
package com.meldemex.hongxing.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The older generation's persistent key-value store (token, vi, login_bean, firstTimeBox,
 * the ecpm values...), kept in the app's SharedPreferences.
 */
public class LocalDataConfigImpl {
    /**
     * Created eagerly and holding no state of its own; every call goes to the same preferences
     * file.
     */
    private static final LocalDataConfigImpl INSTANCE = new LocalDataConfigImpl();

    public static LocalDataConfigImpl getLocalDataConfigImpl() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Needs Utils to know the app before first use. Android hands back the same
        // SharedPreferences object for the same name, so repeated lookups share one cache.
        return Utils.getApp().getSharedPreferences("local_data_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, while a read right after already sees the new
        // value in memory.
        prefs().edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
