/*
 * Turns files into Uris and turns camera, gallery or document Uris back into filesystem paths.
 * getAPI24UriToPath handles this app's own FileProvider Uris and passes everything else to
 * getAPI23UriToPath. That method tries, in order, plain file Uris, document Uris from external
 * storage or media, and a content query of the _data column.
 */
package com.jalrovan.fujiparking.utils.picture;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

/**
 * 拍照/相册的 Uri 与文件路径互转。7.0 起拍照文件经 FileProvider（authority 为 包名.fileprovider，
 * res/xml/file_paths 中 external-path name="external" path="."）
 */
public class GetPathFromUri {

    private static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, getAuthority(context), file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 本应用 FileProvider 的 Uri（content://包名.fileprovider/external/...）转回外部存储上的路径
     */
    public static String getAPI24UriToPath(Context context, Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (getAuthority(context).equals(uri.getAuthority()) && segments.size() > 1 && "external".equals(segments.get(0))) {
            return new File(Environment.getExternalStorageDirectory(),
                    TextUtils.join(File.separator, segments.subList(1, segments.size()))).getPath();
        }
        return getAPI23UriToPath(context, uri);
    }

    /**
     * file://、content:// 及相册返回的文档 Uri 转文件路径，无法得到时返回 null
     */
    public static String getAPI23UriToPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids have the form type:value, and the last piece is used.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // For example, the id primary:DCIM/a.jpg becomes the external storage root plus
                // DCIM/a.jpg.
                return new File(Environment.getExternalStorageDirectory(), split[split.length - 1]).getPath();
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media id such as image:42 is looked up in the images table by _ID 42.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[split.length - 1]});
            }
        }
        // Other document authorities and plain content Uris are queried directly for the _data
        // column.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources allows a null Cursor. A missing column or a query error is caught and
        // gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
