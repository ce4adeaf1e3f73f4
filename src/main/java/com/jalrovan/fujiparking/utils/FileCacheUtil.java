/*
 * Empties the app's internal cache directory by deleting its contents depth-first while keeping
 * the directory itself.
 */
package com.jalrovan.fujiparking.utils;

import android.content.Context;

import java.io.File;

public class FileCacheUtil {

    /**
     * 清除 /data/data/包名/cache 下的内容
     */
    public static void cleanInternalCache(Context context) {
        deleteFiles(context.getCacheDir());
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable directory, which ends that branch.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first because File.delete fails on a non-empty directory; a failed
                // delete is ignored.
                deleteFiles(file);
            }
            file.delete();
        }
    }
}
