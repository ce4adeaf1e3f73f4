/*
 * Wraps android.util.Log with one method per priority. Each method drops null content, and drops
 * everything while isDebug is false. It splits text longer than MAX characters into consecutive
 * entries, so Logcat's per-entry size limit does not cut it off.
 */
package com.jalrovan.fujiparking.utils;

import android.util.Log;

public class LogUtil {
    private static final boolean isDebug = true;//是否打印日志
    /**
     * 3 * 1024 = 3072 characters per log entry.
     */
    private static final int MAX = 3 * 1024;

    public static String getTagByClassName(Class<?> clazz) {
        // MainActivity.class gives "MainActivity---".
        return new StringBuilder().append(clazz.getSimpleName()).append("---").toString();
    }

    public static void v(String TAG, String content) {
        if (!isDebug || content == null) {
            return;
        }
        if (content.length() <= MAX) {
            Log.v(TAG, content);
        } else {
            String top;
            // A 7000-character message logs 3072 and then 3072 characters inside the loop, and the
            // remaining 856 afterwards.
            while (content.length() > MAX) {
                top = content.substring(0, MAX);
                content = content.substring(MAX);
                Log.v(TAG, top);
            }
            // The final piece, at most MAX characters, is always logged.
            Log.v(TAG, content);
        }
    }

    /**
     * Same splitting as v at debug priority; i, w and e below differ only in the Log method they
     * call.
     */
    public static void d(String TAG, String content) {
        if (!isDebug || content == null) {
            return;
        }
        if (content.length() <= MAX) {
            Log.d(TAG, content);
        } else {
            String top;
            while (content.length() > MAX) {
                top = content.substring(0, MAX);
                content = content.substring(MAX);
                Log.d(TAG, top);
            }
            Log.d(TAG, content);
        }
    }

    public static void i(String TAG, String content) {
        if (!isDebug || content == null) {
            return;
        }
        if (content.length() <= MAX) {
            Log.i(TAG, content);
        } else {
            String top;
            while (content.length() > MAX) {
                top = content.substring(0, MAX);
                content = content.substring(MAX);
                Log.i(TAG, top);
            }
            Log.i(TAG, content);
        }
    }

    public static void w(String TAG, String content) {
        if (!isDebug || content == null) {
            return;
        }
        if (content.length() <= MAX) {
            Log.w(TAG, content);
        } else {
            String top;
            while (content.length() > MAX) {
                top = content.substring(0, MAX);
                content = content.substring(MAX);
                Log.w(TAG, top);
            }
            Log.w(TAG, content);
        }
    }

    public static void e(String TAG, String content) {
        if (!isDebug || content == null) {
            return;
        }
        if (content.length() <= MAX) {
            Log.e(TAG, content);
        } else {
            String top;
            while (content.length() > MAX) {
                top = content.substring(0, MAX);
                content = content.substring(MAX);
                Log.e(TAG, top);
            }
            Log.e(TAG, content);
        }
    }
}
