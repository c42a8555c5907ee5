package com.calmeria.ouryue.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用唯一的SharedPreferences文件，无论传入哪个Context都读写同一个文件
 */
public class BaseSharePreferenceUtil {

    private static final String FILE_NAME = "share_preference";

    private static BaseSharePreferenceUtil instance;

    private final Context context;
    private final SharedPreferences preferences;

    private BaseSharePreferenceUtil(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null context returns the instance already made.
     */
    public static synchronized BaseSharePreferenceUtil getInstance(Context context) {
        if (context == null && instance != null) {
            return instance;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new BaseSharePreferenceUtil(app);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * 值为null时删除该key
     */
    public void setString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getIntValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
