/*
 * Reads and writes the app's private APP_DATA preferences through the App instance: a first-open
 * flag, the token, serialized user info and a device UUID. Every write uses commit(), which writes
 * synchronously and blocks the caller until the write finishes. A missing token or missing user
 * info reads back as an empty string. The first-open flag reads true until saveFirstOpenFalse is
 * called.
 */
package com.cy.zhile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cy.zhile.App;

import java.util.UUID;

/**
 * 用于本地SharePreferences的存取
 */
public class SpUtils {
    public static final String UUID_KEY = "uuidKey";
    private static final String TOKEN = "TOKEN";
    private static final String USER_INFO = "USER_INFO";
    private static final String FILE_NAME = "APP_DATA";
    private static final String FIRST_OPEN = "FIRST_OPEN";

    private static SharedPreferences getSp() {
        return App.getApp()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveFirstOpenFalse() {
        getSp().edit().putBoolean(FIRST_OPEN, false).commit();
    }

    public static boolean getFirstOpen() {
        return getSp().getBoolean(FIRST_OPEN, true);
    }

    public static void saveToken(String str) {
        getSp().edit().putString(TOKEN, str).commit();
    }

    public static String getUserInfo() {
        return getSp().getString(USER_INFO, "");
    }

    public static void saveUserInfo(String str) {
        getSp().edit().putString(USER_INFO, str).commit();
    }

    public static String getToken() {
        return getSp().getString(TOKEN, "");
    }

    /**
     *
     * @return 获取唯一标记，如无则自动创建后保存
     */
    public static String getUUID() {
        // Creates and stores a random UUID when none is saved or the saved value is empty, and
        // returns that same string on later calls.
        SharedPreferences sp = getSp();
        String uuid = sp.getString(SpUtils.UUID_KEY, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(SpUtils.UUID_KEY, uuid).commit();
        }
        return uuid;
    }
}
