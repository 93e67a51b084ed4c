/*
 * Each of() or shared() call builds a new wrapper around a private SharedPreferences file of the
 * AppInit application, so AppInit must already be created; get() reads booleans only.
 */
package com.alletix.frame.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alletix.frame.mylibrary.common.AppInit;

/**
 * SharedPreferences 读写：shared() 是应用的默认文件，of(name) 是指定文件
 */
public class PrefsUtils {
    public final SharedPreferences preferences;

    public PrefsUtils(String name) {
        preferences = AppInit.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsUtils shared() {
        return of("app_prefs");
    }

    public static PrefsUtils of(String name) {
        return new PrefsUtils(name);
    }

    public boolean get(String key, boolean defValue) {
        // A key written as a string makes getBoolean throw ClassCastException.
        return preferences.getBoolean(key, defValue);
    }

    /**
     * boolean 按 boolean 存，其余按字符串存
     */
    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            preferences.edit().putBoolean(key, (Boolean) value).apply();
        } else {
            // Example: put("n", 5) stores "5"; a null value goes through putString(key, null),
            // which removes the key.
            preferences.edit().putString(key, value == null ? null : String.valueOf(value)).apply();
        }
    }
}
