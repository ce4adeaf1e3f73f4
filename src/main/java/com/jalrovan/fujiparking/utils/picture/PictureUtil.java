/*
 * Reads a photo's EXIF rotation so callers can rotate the decoded bitmap to match.
 */
package com.jalrovan.fujiparking.utils.picture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class PictureUtil {

    /**
     * 读取图片 EXIF 中的旋转角度
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored, transposed or unknown orientations count as 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file also gives 0, so callers simply skip rotation.
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 旋转图片，原图被回收
     */
    public static Bitmap rotatingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Passing true filters the rotated pixels for smoother edges.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the source itself when nothing changes, as at angle 0. Recycling
        // it then would destroy the returned bitmap. Otherwise the passed bitmap is recycled and
        // must not be used afterwards.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
