/*
 * Keeps the token in the static Constants.TOKEN and the user in the static USER field, and saves
 * both through SpUtils so they survive restarts. isLogin checks only the token in memory.
 */
package com.cy.zhile.util;

import android.text.TextUtils;

import com.cy.App.Constants;
import com.cy.zhile.data.beans.UserBean;
import com.google.gson.Gson;

/**
 * 用于对登录的用户信息的获取与保存
 */
public class UserUtil {

    //缓存USER_INFO，用于做个快速的免读存
    public static UserBean USER;
    public static final int VIP = 2;

    public static boolean isLogin() {
        return !TextUtils.isEmpty(Constants.TOKEN);
    }

    public static String getToken() {
        return Constants.TOKEN;
    }

    public static void saveToken(String token) {
        Constants.TOKEN = token;
        SpUtils.saveToken(token);
    }

    /**
     * 优先使用缓存的用户信息，没有则读取本地
     *
     * @return UserBean
     */
    public static UserBean getUserCache() {
        // Memory is checked first; otherwise the saved JSON is parsed once and cached in USER.
        // Empty saved info returns null and caches nothing.
        if (USER != null) {
            return USER;
        }
        String s = SpUtils.getUserInfo();
        if (!TextUtils.isEmpty(s)) {
            return USER = new Gson().fromJson(s, UserBean.class);
        }
        return null;
    }

    /**
     * 保存用户信息至缓存
     *
     * @param user UserBean
     */
    public static void saveUserCache(UserBean user) {
        USER = user;
        SpUtils.saveUserInfo(new Gson().toJson(user));
    }

    /**
     * Clears both the preferences and memory, so afterwards isLogin returns false and getUserCache
     * returns null.
     */
    public static void loginOut() {
        SpUtils.saveUserInfo("");
        SpUtils.saveToken("");
        Constants.TOKEN = "";
        USER = null;
    }
}
