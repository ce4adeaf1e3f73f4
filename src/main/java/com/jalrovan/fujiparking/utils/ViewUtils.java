/*
 * Reports whether more than 1500 ms passed since the previous call. Every call, either way, resets
 * the shared timestamp.
 */
package com.jalrovan.fujiparking.utils;

/**
 * 功能描述：防重复点击
 */
public class ViewUtils {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > 1500) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
