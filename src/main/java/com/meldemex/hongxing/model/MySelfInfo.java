/*
 * Keeps one user record for the whole process in a static instance, so every screen reads and
 * writes the same fields through getInstance. Setters fill it one field at a time, and reset
 * clears only the user part plus the stored login_bean string. isLogin is a separate flag: nothing
 * here ties it to whether id or nickname hold values.
 */
package com.meldemex.hongxing.model;

import android.content.Context;

import com.meldemex.hongxing.utils.LocalDataConfigImpl;

/**
 * The logged-in user as the last user-info answer gave it, and the ad switches of the sys config
 * (init_ad, chaping_shortplay), which outlive a logout.
 */
public class MySelfInfo {
    /**
     * Created once when the class loads; getInstance hands this one object to every caller.
     */
    private static final MySelfInfo INSTANCE = new MySelfInfo();

    public static MySelfInfo getInstance() {
        return INSTANCE;
    }

    private boolean isLogin;
    private int uid;
    private String id;
    private String avatar;
    private boolean is_vip;
    private String mobile;
    private String money;
    private String nickname;
    private String username;
    private String bind_ali_account;
    private String bind_ali_name;
    private int init_ad;
    private int chaping_shortplay;

    /** Back to a guest: the user's fields and the stored login answer are dropped. */
    public void reset(Context context) {
        // isLogin goes false first; uid returns to 0 and each string to null, so reading nickname
        // or avatar after reset gives null.
        isLogin = false;
        uid = 0;
        id = null;
        avatar = null;
        is_vip = false;
        mobile = null;
        money = null;
        nickname = null;
        username = null;
        bind_ali_account = null;
        bind_ali_name = null;
        // Only login_bean is blanked; the entry under "token" stays, so RetrofitManager keeps
        // sending it until resetToken runs.
        LocalDataConfigImpl.getLocalDataConfigImpl().setString("login_bean", "");
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Setting true fills nothing else; MainActivity.setInfo shows nickname whenever this is true.
     */
    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * DramaDetailActivity turns a null id into an empty string for its user UUID.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean is_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBind_ali_account() {
        return bind_ali_account;
    }

    public void setBind_ali_account(String bind_ali_account) {
        this.bind_ali_account = bind_ali_account;
    }

    public String getBind_ali_name() {
        return bind_ali_name;
    }

    public void setBind_ali_name(String bind_ali_name) {
        this.bind_ali_name = bind_ali_name;
    }

    public int getInit_ad() {
        return init_ad;
    }

    public void setInit_ad(int init_ad) {
        this.init_ad = init_ad;
    }

    /**
     * DramaDetailActivity.onCreate reads this as its first interstitial switch, before its own sys
     * config answer replaces it.
     */
    public int getChaping_shortplay() {
        return chaping_shortplay;
    }

    public void setChaping_shortplay(int chaping_shortplay) {
        this.chaping_shortplay = chaping_shortplay;
    }
}
