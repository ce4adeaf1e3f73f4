/*
 * Collects a feedback text and up to four pictures, then sends them in a chain of calls. Tapping a
 * slot records its index in mSelector and opens a gallery/camera chooser; when the picker returns,
 * onResume moves the parent's mBitmap into that slot and stores a file path in mUploadCountList.
 * Submitting calls upload(), which picks the lowest-index slot that has a path and is not yet
 * uploaded, fetches a Qiniu token, uploads the file, appends the returned URL to mUploadUrl and
 * calls upload() again. When no such slot is left, it posts the phone, the text and the split URL
 * array to the feedback endpoint.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.UploadCountBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.utils.picture.Transformation;
import com.jalrovan.fujiparking.widget.HeaderBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text changes are watched directly by the activity, which implements TextWatcher, to keep the
 * character counter current; image picking and permission checks come from
 * ParsingPicturesActivity.
 */
public class FeedbackActivity extends ParsingPicturesActivity implements TextWatcher {
    @BindView(R.id.header_bar)
    HeaderBar headerBar;
    @BindView(R.id.feedback_feedback_et_content)
    EditText feedbackFeedbackEtContent;
    @BindView(R.id.feedback_feedback_tv_number)
    TextView feedbackFeedbackTvNumber;
    @BindView(R.id.feedback_btn_submit)
    TextView feedbackBtnSubmit;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_picture2)
    ImageView ivPicture2;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.iv_picture3)
    ImageView ivPicture3;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;
    @BindView(R.id.rl_picture)
    RelativeLayout rlPicture;
    @BindView(R.id.rl_picture2)
    RelativeLayout rlPicture2;
    @BindView(R.id.rl_picture3)
    RelativeLayout rlPicture3;
    @BindView(R.id.iv_picture4)
    ImageView ivPicture4;
    @BindView(R.id.iv_delete4)
    ImageView ivDelete4;
    @BindView(R.id.rl_picture4)
    RelativeLayout rlPicture4;
    /**
     * Read once in onCreate; an empty value makes uploadPicture open the login screen instead of
     * uploading.
     */
    private String phone;
    private Bitmap mSecondBitmap;

    private Bitmap mFirstBitmap;

    /**
     * Index 0 to 3 of the slot tapped last; toggleDisplay reads it when the activity resumes after
     * picking.
     */
    private int mSelector;

    private Bitmap mThirdBitmap;
    private Bitmap mFourBitmap;
    /**
     * Stays null until at least one picture URL exists, so a feedback without pictures passes null
     * to addFeedBack.
     */
    private String[] result;
    private String upToken;
    /**
     * Comma-joined picture URLs in upload order, e.g. after two uploads it holds "urlA,urlB".
     */
    private String mUploadUrl;
    /**
     * One entry per slot, with the index matching mSelector; each entry holds the file path and
     * whether it is uploaded yet.
     */
    private ArrayList<UploadCountBean> mUploadCountList = new ArrayList<>();

    // Storage Permissions
    protected static String[] PERMISSIONS_CAMERA_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        // Falls back to an empty string when the key is absent.
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");

        // Pre-filling four empty entries keeps every get(0) to get(3) call below in range.
        for (int i = 0; i < 4; i++) {
            mUploadCountList.add(new UploadCountBean(null, false));
        }

        feedbackFeedbackEtContent.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counter shown as length over 200, e.g. 37 characters display "37/200".
        feedbackFeedbackTvNumber.setText(s.length() + "/200");
    }

    /**
     * Builds the gallery/camera chooser; each option runs the parent's permission check for that
     * source and then closes the dialog.
     */
    private void showTypeDialog() {
        //加载dialog布局
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView tv_gallery = dialogView.findViewById(R.id.tv_select_gallery);
        TextView tv_camera = dialogView.findViewById(R.id.tv_select_camera);
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyStoragePermissions();
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCameraPermissions();
                dialog.dismiss();
            }
        });
        dialog.setView(dialogView);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null mBitmap means nothing was picked on return, so the stale path is dropped.
        if (mBitmap == null){
            mPicturePath = null;
        }else {
            toggleDisplay();
            mBitmap = null; //已放入格子，取消选图后回来不再放进别的格子
        }
    }

    /**
     * Copies mBitmap into the bitmap field for slot mSelector, shows that slot's delete icon and
     * records mFirstPicturePath as its upload path; a selector outside 0 to 3 changes nothing.
     */
    private void toggleDisplay() {
        switch (mSelector) {
            case 0:
                mUploadCountList.get(0).setPath(mFirstPicturePath);
                if (ivDelete.getVisibility() == View.GONE) {
                    ivDelete.setVisibility(View.VISIBLE);
                }
                mFirstBitmap = mBitmap;
                ivPicture.setImageBitmap(mFirstBitmap); //set imageview bitmap
                ivPicture.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 1:
                mUploadCountList.get(1).setPath(mFirstPicturePath);
                if (ivDelete2.getVisibility() == View.GONE) {
                    ivDelete2.setVisibility(View.VISIBLE);
                }
                mSecondBitmap = mBitmap;
                ivPicture2.setImageBitmap(mSecondBitmap);
                ivPicture2.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 2:
                mUploadCountList.get(2).setPath(mFirstPicturePath);
                if (ivDelete3.getVisibility() == View.GONE) {
                    ivDelete3.setVisibility(View.VISIBLE);
                }
                mThirdBitmap = mBitmap;
                ivPicture3.setImageBitmap(mThirdBitmap);
                ivPicture3.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 3:
                mUploadCountList.get(3).setPath(mFirstPicturePath);
                if (ivDelete4.getVisibility() == View.GONE) {
                    ivDelete4.setVisibility(View.VISIBLE);
                }
                mFourBitmap = mBitmap;
                ivPicture4.setImageBitmap(mFourBitmap);
                ivPicture4.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
    }

    @Override
    protected void clearData() {

    }

    @OnClick({R.id.feedback_btn_submit,
            R.id.iv_picture,
            R.id.rl_picture,
            R.id.iv_delete,
            R.id.iv_picture2,
            R.id.rl_picture2,
            R.id.iv_delete2,
            R.id.iv_picture3,
            R.id.rl_picture3,
            R.id.iv_delete3,
            R.id.iv_picture4,
            R.id.rl_picture4,
            R.id.iv_delete4})
    public void onViewClicked(View view) {
        // Slot or picture taps set mSelector and open the chooser; delete taps clear the slot's
        // path, recycle its bitmap, restore the placeholder and hide the delete icon. The isUpload
        // flag and any URL already added to mUploadUrl are left as they are.
        switch (view.getId()) {
            case R.id.feedback_btn_submit:
                // Empty text only shows a toast; no picture upload or request starts.
                if (TextUtils.isEmpty(feedbackFeedbackEtContent.getText().toString())) {
                    ToastUtil.showToast(this, "请输入问题描述!");
                } else {
                    upload();
                }
                break;
            case R.id.iv_picture:
            case R.id.rl_picture:
                mSelector = 0;
                showTypeDialog();
                break;
            case R.id.iv_delete:
                mUploadCountList.get(0).setPath(null);
                Transformation.recycleBitmap(mFirstBitmap);
                ivPicture.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.upload_pictures));
                ivDelete.setVisibility(View.GONE);
                break;
            case R.id.iv_delete2:
                mUploadCountList.get(1).setPath(null);
                Transformation.recycleBitmap(mSecondBitmap);
                ivPicture2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.upload_pictures));
                ivDelete2.setVisibility(View.GONE);
                break;
            case R.id.iv_picture2:
            case R.id.rl_picture2:
                mSelector = 1;
                showTypeDialog();
                break;
            case R.id.iv_delete3:
                mUploadCountList.get(2).setPath(null);
                Transformation.recycleBitmap(mThirdBitmap);
                ivPicture3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.upload_pictures));
                ivDelete3.setVisibility(View.GONE);
                break;
            case R.id.iv_picture3:
            case R.id.rl_picture3:
                mSelector = 2;
                showTypeDialog();
                break;
            case R.id.iv_delete4:
                mUploadCountList.get(3).setPath(null);
                Transformation.recycleBitmap(mFourBitmap);
                ivPicture4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.upload_pictures));
                ivDelete4.setVisibility(View.GONE);
                break;
            case R.id.iv_picture4:
            case R.id.rl_picture4:
                mSelector = 3;
                showTypeDialog();
                break;
        }

    }

    /**
     * Each call handles at most one picture and is called again from the upload callback. Example:
     * slots 0 and 2 filled gives upload slot 0, upload slot 2, then a call that finds no pending
     * slot and posts the feedback with two URLs.
     */
    private void upload() {
        if (!TextUtils.isEmpty(mUploadCountList.get(0).getPath()) && !mUploadCountList.get(0).isUpload()) {
            uploadPicture(mUploadCountList.get(0).getPath(), 0);
        } else if (!TextUtils.isEmpty(mUploadCountList.get(1).getPath()) && !mUploadCountList.get(1).isUpload()) {
            uploadPicture(mUploadCountList.get(1).getPath(), 1);
        } else if (!TextUtils.isEmpty(mUploadCountList.get(2).getPath()) && !mUploadCountList.get(2).isUpload()) {
            uploadPicture(mUploadCountList.get(2).getPath(), 2);
        } else if (!TextUtils.isEmpty(mUploadCountList.get(3).getPath()) && !mUploadCountList.get(3).isUpload()) {
            uploadPicture(mUploadCountList.get(3).getPath(), 3);
        } else {
            // With no uploaded picture, result keeps its previous value, which starts as null.
            if (!TextUtils.isEmpty(mUploadUrl)) {
                result = mUploadUrl.split(",");
                LogUtil.i("result", Arrays.toString(result));
            }

            // The loading dialog opened by uploadPicture stays up through the whole chain and is
            // closed in one of these callbacks.
            HttpFujica.addFeedBack("https://api.parking.example/v2/Api/App/AddFeedBack", phone, feedbackFeedbackEtContent.getText().toString(), result, new HttpFujica.StringCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The exception text goes to exceptionBusiness from the parent.
                    dismissDialog();
                    LogUtil.i("addFeedBack", "addFeedBack上传失败");
                    exceptionBusiness(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.i("addFeedBack", "addFeedBack上传成功");
                    dismissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // On success the screen closes; otherwise the server's MessageContent is
                        // shown and the form stays for another try. Malformed JSON is only
                        // printed.
                        if (jsonObject.getBoolean("IsSuccess")) {
                            ToastUtil.showToast(FeedbackActivity.this, "反馈成功！");
                            finish();
                        } else {
                            ToastUtil.showToast(FeedbackActivity.this, jsonObject.getString("MessageContent"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Uploads one slot's file. Without a stored phone it opens LoginActivity and stops the chain;
     * otherwise it shows the loading dialog and requests a fresh token from the server for this
     * picture.
     */
    private void uploadPicture(final String path, final int index) {
        if (TextUtils.isEmpty(phone)) {
            startActivity(LoginActivity.class);
        } else {
            showDialog("加载中");
            HttpFujica.getQiNiuUploadToken("https://api.parking.example/v2/Api/App/GetQiNiuUploadToken", phone, new HttpFujica.StringCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissDialog();
                            exceptionBusiness(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A false IsSuccess drops to the else branch, which closes the
                                // dialog and shows the server message.
                                if (jsonObject.getBoolean("IsSuccess")) {
                                    upToken = jsonObject.getString("Result");
                                    LogUtil.i(TAG, "upToken received");

                                    // No object key is passed, so the stored name is read back
                                    // from the key field of the response.
                                    FujiApplication.getUploadManager().put(path, null, upToken, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            if (info.isOK()) {
                                                LogUtil.i("qiniu", "Upload Success");
                                                LogUtil.i("qiniu", "res===：" + res);

                                                try {
                                                    // The public picture URL is the image host plus the
                                                    // returned key.
                                                    String upLoadKey = "http://img.parking.example/" + res.getString("key");
                                                    LogUtil.i("qiniu", "upLoadKey===：" + upLoadKey);
                                                    // Marked uploaded before the next upload() call so
                                                    // that call moves on to the following slot.
                                                    mUploadCountList.get(index).setUpload(true);

                                                    if (TextUtils.isEmpty(mUploadUrl)) {
                                                        mUploadUrl = upLoadKey;
                                                    } else {
                                                        mUploadUrl = mUploadUrl + "," + upLoadKey;
                                                    }

                                                    // Continues the chain with the next pending slot, or
                                                    // the feedback post when none is left.
                                                    upload();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // A failed upload ends the chain; earlier slots keep
                                                // their uploaded flag and URL, so pressing submit
                                                // again resumes at this slot.
                                                LogUtil.i("qiniu", "Upload Fail");
                                                dismissDialog();
                                                ToastUtil.showToast(FeedbackActivity.this, "图片上传失败！");
                                            }
                                            LogUtil.i("qiniu", key + ", " + info + ", " + res);
                                        }
                                    }, null);
                                } else {
                                    dismissDialog();
                                    ToastUtil.showToast(FeedbackActivity.this, jsonObject.getString("MessageContent"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Needs outHeight and outWidth already filled, as getSmallBitmap does with a bounds-only
     * decode. Example: 3000 high by 4000 wide with a 600 by 800 target gives ratios 5 and 5, so 5;
     * 1000 by 3000 with 500 by 500 gives 2 and 6, so the smaller, 2. An image within the target in
     * both directions returns 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Decodes twice: the first pass with inJustDecodeBounds only fills the size fields without
     * allocating pixels, the second decodes with the computed subsampling, which the decoder may
     * round down to a power of two.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to external storage, returning without writing
     * when the storage state is not MEDIA_MOUNTED.
     */
    private void setPicToView(Bitmap mBitmap) {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            //  检测sd是否可用
            return;
        }
        FileOutputStream stream = null;
        String path = Environment.getExternalStorageDirectory() + "/fujica";
        File file = new File(path);
        // The mkdirs result is not checked; an existing directory is not an error.
        file.mkdirs();// 创建文件夹fujica

        String fileName = Environment.getExternalStorageDirectory() + "upload.jpg";

        try {
            stream = new FileOutputStream(fileName);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Flushing and closing in finally releases the file handle even when compress throws.
            try {
                // 关闭流
                if (stream != null) {
                    stream.flush();
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
