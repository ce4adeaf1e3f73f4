/*
 * Checks and requests runtime permissions. One static pending listener is kept between the request
 * and the result callback.
 */
package com.jalrovan.fujiparking.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限。请求结果由 BaseActivity.onRequestPermissionsResult 转给 onRequestPermissionsResult
 */
public class PermissionsUtil {

    private static final int REQUEST_CODE = 0x0F11;
    /**
     * Holds at most one pending listener; a later request made before the result arrives replaces
     * it.
     */
    private static PermissionListener mListener;

    /**
     * True when every listed permission is granted, and also true when none are listed.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 已全部授予时立即回调 permissionGranted，否则向 Activity 申请
     *
     * @param tip 权限的名称（如 "相机"）
     */
    public static void requestPermission(Context context, PermissionListener listener, String tip, String... permissions) {
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        mListener = listener;
        // The context must be an Activity; the result arrives later through
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or arriving with no pending listener, are ignored.
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        PermissionListener listener = mListener;
        // Cleared before the callback so the listener can start a new request from inside it.
        mListener = null;
        // An empty result array, as when the request is interrupted, counts as denied; a single
        // denied permission denies the whole group.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.permissionGranted(permissions);
        } else {
            listener.permissionDenied(permissions);
        }
    }
}
