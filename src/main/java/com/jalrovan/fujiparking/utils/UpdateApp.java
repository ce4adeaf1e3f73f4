/*
 * Holds one lazily created instance bound to an activity and an update URL, and provides a
 * recursive file and directory deletion helper. The update and install steps have no body yet.
 */
package com.jalrovan.fujiparking.utils;

import com.jalrovan.fujiparking.ui.activity.BaseActivity;

import java.io.File;

public class UpdateApp {
    private static volatile UpdateApp instance = null;
    private BaseActivity mActivity;
    private String mUpdateUrl;

    private UpdateApp(BaseActivity activity, String updateUrl) {
        mActivity = activity;
        mUpdateUrl = updateUrl;
    }

    /**
     * Double-checked locking on the volatile field builds the instance only once. Later calls
     * return that first instance and ignore their arguments.
     */
    public static UpdateApp getInstance(BaseActivity activity, String updateUrl) {
        if (instance == null) {
            synchronized (UpdateApp.class) {
                if (instance == null) {
                    instance = new UpdateApp(activity, updateUrl);
                }
            }
        }
        return instance;
    }

    public void requestPermission() {

    }

    private void updateApp() {
        initAPKDir();
    }

    private void installApp() {

    }

    /**
     * Deletes depth first, because a directory must be empty before File.delete can remove it. A
     * null listFiles result is treated like an empty directory, and delete results are ignored.
     */
    public void RecursionDeleteFile(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (File f : childFile) {
                RecursionDeleteFile(f);
            }
            file.delete();
        }
    }

    private void initAPKDir() {

    }
}
