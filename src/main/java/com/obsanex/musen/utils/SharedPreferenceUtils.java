/*
 * Stores string values under keys in one private preferences file; get returns defValue when the
 * key is missing.
 */
package com.obsanex.musen.utils;

import android.content.Context;

/**
 * 保存简单的键值(如首次启动标记"ispage")。
 */
public class SharedPreferenceUtils {
    /**
     * Both methods must use this same file name to see each other's values.
     */
    private static final String NAME = "musen_config";

    public static String get(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        // apply writes to disk in the background, but a get right after it already sees the new
        // value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
