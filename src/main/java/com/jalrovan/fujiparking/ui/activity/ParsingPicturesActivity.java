/*
 * Lets subclasses get one picture from the gallery or the camera and hold it as mBitmap, turned
 * upright by the angle read from the image's EXIF data. verifyStoragePermissions and
 * verifyCameraPermissions check permissions, then showPicture or takePhoto starts the picker or
 * camera with OPEN_ALBUM or OPEN_CAMERA. onActivityResult turns the returned Uri into a file path,
 * decodes it through compressBitmap or rotatePicture7, and stores the path in mFirstPicturePath.
 * The camera branch never reads the result Intent; it reads the file that takePhoto created at
 * mPictureUri, so takePhoto must run before that result arrives. clearData resets the paths and
 * recycles the bitmap.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.utils.permission.PermissionListener;
import com.jalrovan.fujiparking.utils.permission.PermissionsUtil;
import com.jalrovan.fujiparking.utils.picture.GetPathFromUri;
import com.jalrovan.fujiparking.utils.picture.PictureUtil;
import com.jalrovan.fujiparking.utils.picture.Transformation;

import java.io.File;
import java.io.IOException;

public abstract class ParsingPicturesActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * gallery and camera results apart.
     */
    protected static final int OPEN_ALBUM = 4;
    protected static final int OPEN_CAMERA = 5;

    protected static final String IMAGE_UNSPECIFIED = "image/*";

    //文件的拍照路径
    protected File mPictureFile;
    /**
     * Set by takePhoto just before the camera starts; while it is null the camera result is
     * reported as a failure.
     */
    protected Uri mPictureUri;

    /**
     * Path resolved from the most recent gallery result, read by getBitmap and by the duplicate
     * check.
     */
    protected String mPicturePath;
    //选择的图片的路径
    protected String mFirstPicturePath;
    protected String mSecondPicturePath;
    protected String mThirdPicturePath;

    /**
     * When this is 3, a gallery pick is compared against the first and second stored paths before
     * loading; any other value loads at once.
     */
    protected int selector;
    /**
     * Latest decoded and possibly rotated picture; clearData recycles it.
     */
    protected Bitmap mBitmap;


    @Override
    protected void clearData() {

        mFirstPicturePath = null;
        mSecondPicturePath = null;
        mThirdPicturePath = null;

        // The bitmap is recycled before the field is cleared so its pixel memory is released and
        // the dead reference is not kept.
        Transformation.recycleBitmap(mBitmap);
        mBitmap = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "requestCode:" + requestCode + " resultCode:" + resultCode + " data:" + data);
        switch (requestCode) {
            case OPEN_CAMERA: // 打开相机
                // No capture target means there is no file to read back, so the user only gets the
                // failure toast.
                if (mPictureUri == null) {
                    ToastUtil.showToast(this, "拍照失败！");
                } else {
                    String path = null;
                    // From API 24 the Uri comes from GetPathFromUri.getUriForFile, so the path
                    // uses the API 24 helper and decoding goes through rotatePicture7, which reads
                    // a content stream rather than the file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        path = GetPathFromUri.getAPI24UriToPath(this, mPictureUri);
                        if (TextUtils.isEmpty(path)) {
                            ToastUtil.showToast(this, "拍照失败！");
                        } else {
                            //计算旋转角度，加载bitmap
                            rotatePicture7(path);
                        }
                    } else {
                        // Below API 24 the file is decoded straight from its path; true makes
                        // compressBitmap record it as the captured picture.
                        path = GetPathFromUri.getAPI23UriToPath(this, mPictureUri);
                        if (TextUtils.isEmpty(path)) {
                            ToastUtil.showToast(this, "拍照失败！");
                        } else {
                            compressBitmap(path, true);
                        }
                    }
                }
                break;
            case OPEN_ALBUM: // 打开相册
                // A missing Intent, a result other than RESULT_OK and a null Uri all end here with
                // the same toast and change no state.
                if (data == null) {
                    ToastUtil.showToast(this, "图片解析失败！");
                    return;
                }
                Uri uri = null;
                if (resultCode == RESULT_OK) {
                    uri = data.getData();
                }

                if (uri == null) {
                    ToastUtil.showToast(this, "图片解析失败！");
                    return;
                }

                // Gallery results use the API 23 resolver on every SDK level, unlike the camera
                // branch.
                mPicturePath = GetPathFromUri.getAPI23UriToPath(this, uri);
                if (TextUtils.isEmpty(mPicturePath)) {
                    ToastUtil.showToast(this, "图片路径出错！");
                    return;
                }

                if (selector != 3) {

                    getBitmap();

                } else {
                    // 拒绝重复选择同一张图片
                    if (mFirstPicturePath != null && (mSecondPicturePath != null || mFirstPicturePath.equals(mPicturePath))
                            && (mSecondPicturePath == null || mPicturePath.equals(mSecondPicturePath) || mPicturePath.equals(mFirstPicturePath))) {
                        ToastUtil.showToast(this, "该图片已被选择！");
                    } else {

                        getBitmap();

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the gallery path and overwrites mFirstPicturePath with it; subclasses can override
     * this to put the picture somewhere else.
     */
    protected void getBitmap() {
        compressBitmap(mPicturePath, false);
        //第一张图片路径
        mFirstPicturePath = mPicturePath;
    }

    /**
     * 解析出图片exif中的旋转角度并加载bitmap
     */
    private void compressBitmap(String path, boolean isTakePhoto) {
        // inSampleSize 1 decodes at full size. If decodeFile returns null, the angle stays 0, no
        // rotation happens, and cameraPicturePath records nothing.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;    //false为加载图片，true为只读取图片信息
        mBitmap = BitmapFactory.decodeFile(path, options);
        int digree = 0;
        if (mBitmap != null) {
            digree = PictureUtil.readPictureDegree(path);
        }

        if (digree != 0 && mBitmap != null) { //旋转图片
            // The rotated copy returned by PictureUtil replaces mBitmap.
            mBitmap = PictureUtil.rotatingImageView(digree, mBitmap);
        }
        if (isTakePhoto) {
            cameraPicturePath(path);
        }
    }

    /**
     * Decodes through the ContentResolver from mPictureUri but reads the EXIF angle from the
     * resolved file path. If opening the stream throws, the error is only logged, and mBitmap and
     * mFirstPicturePath keep their earlier values.
     */
    private void rotatePicture7(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;    //false为加载图片，true为只读取图片信息
        Bitmap bitmapTemp = null;
        try {
            bitmapTemp = BitmapFactory.decodeStream(getContentResolver().openInputStream(
                    mPictureUri), null, options);
            int digree = PictureUtil.readPictureDegree(path);
            if (digree != 0) { //旋转图片
                mBitmap = PictureUtil.rotatingImageView(digree, bitmapTemp);
            } else {
                mBitmap = bitmapTemp;
            }
            cameraPicturePath(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the camera path only when a capture target exists and decoding produced a bitmap, so
     * a failed decode leaves the previous path in place.
     */
    private void cameraPicturePath(String path) {
        if (mPictureUri != null && mBitmap != null) { //拍照
            mFirstPicturePath = path;
        }
    }

    /**
     * Both read and write storage permissions must be held. If they already are, the picker opens
     * at once; otherwise it opens from the grant callback. A denial only shows a toast.
     */
    public void verifyStoragePermissions() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionsUtil.hasPermission(ParsingPicturesActivity.this, permissions)) {
            showPicture();
        } else {
            PermissionsUtil.requestPermission(ParsingPicturesActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    showPicture();
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    ToastUtil.showToast(ParsingPicturesActivity.this, "用户拒绝使用此权限！");
                }
            }, "相册", permissions);
        }
    }


    /**
     * The camera flow also asks for storage permissions because takePhoto creates the output file
     * in external storage.
     */
    public void verifyCameraPermissions() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (PermissionsUtil.hasPermission(ParsingPicturesActivity.this, permissions)) {
            takePhoto();
        } else {
            PermissionsUtil.requestPermission(ParsingPicturesActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    takePhoto();
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    ToastUtil.showToast(ParsingPicturesActivity.this, "用户拒绝使用此权限！");
                }
            }, "相机", permissions);
        }

    }


    private void showPicture() {
        Intent intent;
        // ACTION_GET_CONTENT is used from KitKat on, ACTION_PICK before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        } else {
            intent = new Intent(Intent.ACTION_PICK, null);
        }

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");
        // setDataAndType replaces the type given by setType, so the request goes out with
        // IMAGE_UNSPECIFIED as its type.
        intent.setDataAndType(Uri.parse(MediaStore.Images.Media.DATA), IMAGE_UNSPECIFIED);
        startActivityForResult(intent, OPEN_ALBUM); // 打开相册
    }

    private void takePhoto() {
        // The folder is created on first use; the file name carries the current time in
        // milliseconds so each capture gets its own name.
        File fujicaFile = new File(Environment.getExternalStorageDirectory(), "Parkco");
        if (!fujicaFile.exists()) {
            fujicaFile.mkdir();
        }

        mPictureFile = new File(fujicaFile, "Img" + System.currentTimeMillis() + ".jpg");

        try {
            // Any file with the same name is deleted and recreated empty. Exceptions are only
            // logged, so the camera still starts.
            if (mPictureFile.exists()) {
                mPictureFile.delete();
            }
            mPictureFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPictureUri = GetPathFromUri.getUriForFile(this, mPictureFile);

        // 跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On API 24 and later the Intent carries URI grant flags so the camera app can use the
        // content Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // EXTRA_OUTPUT tells the camera to write into mPictureUri, which onActivityResult reads
        // back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPictureUri);
        startActivityForResult(intent, OPEN_CAMERA);
    }
}
