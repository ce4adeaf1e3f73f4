/*
 * Wraps android.util.Log debug, info and error calls so that each one is emitted only while
 * BltConfig.showLog is true.
 */
package com.jalrovan.fujiparking.service;

import android.util.Log;

/**
 * Log util
 */
public class BltLogger {
    public static void d(String TAG, String msg) {
        if (BltConfig.showLog){
            Log.d(TAG, msg);
        }
    }
    public static void i(String TAG, String msg) {
        if (BltConfig.showLog){
            Log.i(TAG, msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (BltConfig.showLog){
            Log.e(TAG, msg);
        }
    }
}
