/*
 * Stores and reads values in one private SharedPreferences file. The runtime class of the value,
 * or of the default, picks the typed put or get.
 */
package com.jalrovan.fujiparking.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，按值（或默认值）的类型存取
 */
public class SPUtils {

    private static final String FILE_NAME = "fujiparking";

    private static SharedPreferences getSp() {
        return Utils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * null 值删除该键
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString, so a Double 1.5 becomes the String "1.5"
            // and must be read back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * 返回值的类型与默认值相同
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        // If the stored type differs from the default's type, SharedPreferences throws
        // ClassCastException; a null default reads the key as a String.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    public static void clear() {
        getSp().edit().clear().apply();
    }
}
