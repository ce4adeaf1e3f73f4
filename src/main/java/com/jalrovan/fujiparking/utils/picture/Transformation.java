/*
 * Holds one static helper that recycles a bitmap at most once, so repeated or null calls do
 * nothing.
 */
package com.jalrovan.fujiparking.utils.picture;

import android.graphics.Bitmap;

public class Transformation {

    /**
     * 回收图片，null 或已回收时不处理
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
