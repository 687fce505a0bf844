/*
 * Keeps the logged-in user id in a lazily built singleton. readLoginInfo copies the id from
 * preferences, and exitLogin clears the stored id and then rereads it, so the cache and the
 * preferences stay in step. Any direct write to the preference needs a readLoginInfo call
 * afterwards.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;

import com.zalrezo.gundam.utils.SharepreferenceUtils;

/***
 * 登录信息：logged in while a user id is stored in the preferences
 */
public class LoginManager {
    private static final String LOGIN_USER_ID = "LOGIN_USER_ID";
    private static LoginManager instance;
    /**
     * Starts empty, meaning logged out, until readLoginInfo runs at application start.
     */
    private UserInfo mInfo = new UserInfo("");

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void readLoginInfo() {
        mInfo = new UserInfo(SharepreferenceUtils.getSharedPreferencesToString(LOGIN_USER_ID, ""));
    }

    public boolean isLoginV70() {
        // An empty id, such as the one left after exitLogin, means logged out; an id like "42"
        // means logged in.
        return mInfo.getUserID().length() > 0;
    }

    public void exitLogin(Context context) {
        SharepreferenceUtils.setSharePreferencesToString(LOGIN_USER_ID, "");
        readLoginInfo();
    }

    public UserInfo getmInfo() {
        return mInfo;
    }

    public static class UserInfo {
        private final String userID;

        public UserInfo(String userID) {
            this.userID = userID;
        }

        public String getUserID() {
            return userID;
        }
    }
}
