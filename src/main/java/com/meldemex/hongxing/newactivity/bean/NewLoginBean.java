/*
 * Holds the user object of a login or user-info answer; the outer class only wraps it, and
 * userinfo is null when the answer carries none. The fields are filled from the answer and exposed
 * through getters alone, with no setters.
 */
package com.meldemex.hongxing.newactivity.bean;

/**
 * Answer of the login and user-info calls: the user behind the token.
 */
public class NewLoginBean {
    private UserinfoBean userinfo;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public static class UserinfoBean {
        private String id;
        /**
         * A number, unlike the string id above; login copies this into MySelfInfo's uid and id
         * into its id.
         */
        private int user_id;
        private String token;
        private String username;
        private String nickname;
        private String avatar;
        private String mobile;
        private String money;
        /**
         * A primitive, so a missing gold reads 0 rather than null.
         */
        private int gold;
        private boolean is_vip;
        private String bind_ali_account;
        private String bind_ali_name;
        /** The user's key for the ecpm report, Base64 (see AesUtil.decodeString). */
        private String vi;
        /** "0" while the user has not had the newcomer reward. */
        private String is_new;

        public String getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public int getGold() {
            return gold;
        }

        /**
         * Named after the field rather than isVip; login reads the VIP state through this.
         */
        public boolean is_vip() {
            return is_vip;
        }

        public String getBind_ali_account() {
            return bind_ali_account;
        }

        public String getBind_ali_name() {
            return bind_ali_name;
        }

        public String getVi() {
            return vi;
        }

        public String getIs_new() {
            return is_new;
        }
    }
}
