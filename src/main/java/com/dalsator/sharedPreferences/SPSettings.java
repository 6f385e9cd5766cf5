/*
 * Static access to the "settings" preferences file, opened through BaseApplication's context on
 * each call. It writes longs and reads longs and strings.
 */
package com.dalsator.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsator.base.BaseApplication;

/**
 * 应用设置存储
 */
public class SPSettings {

    private static SharedPreferences getSP() {
        return BaseApplication.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void put(String key, long value) {
        // apply makes the value visible to getLong at once and writes it to disk in the
        // background.
        getSP().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        // Throws ClassCastException if the key holds a value that is not a long.
        return getSP().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getSP().getString(key, defValue);
    }
}
