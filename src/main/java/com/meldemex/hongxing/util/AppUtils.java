package com.meldemex.hongxing.util;

import android.text.TextUtils;

import com.meldemex.hongxing.utils.LocalDataConfigImpl;

public class AppUtils {
    /** Logged in while a token is stored (it survives a restart, MySelfInfo does not). */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(LocalDataConfigImpl.getLocalDataConfigImpl().getString("token", ""));
    }
}
