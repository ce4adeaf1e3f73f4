/*
 * Bridges a single page call into AboutActivity by handing the page's url to the activity's camera
 * permission check. The call arrives on a WebView background thread, so it is posted to the
 * activity's main thread.
 */
package com.jalrovan.fujiparking.ui.activity.systemwindow;

import android.webkit.JavascriptInterface;

import com.jalrovan.fujiparking.ui.activity.AboutActivity;

/**
 * 网页调用的本地方法，以"client"注入AboutActivity的WebView。
 */
public class AndroidtoJs {

    private final AboutActivity mActivity;

    public AndroidtoJs(AboutActivity activity) {
        mActivity = activity;
    }

    /**
     * 网页需要拍照时调用：取得相机和存储权限后加载url。JS线程调用，切回主线程。
     */
    @JavascriptInterface
    public void openCamera(final String url) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.verifyCameraPermissions(url);
            }
        });
    }
}
