/*
 * Lets the user verify a car. The car comes from the "Certification" intent extra, the user types
 * frame and engine numbers, and picks a licence image through the parent's gallery or camera flow.
 * Submitting checks the fields, fetches an upload token for the stored phone, uploads the image
 * with the Qiniu upload manager, and builds the image URL from the returned key. It then posts all
 * values to the certification endpoint. A progress dialog opens before the token request and is
 * closed by the error paths or by the final response.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.AllCarBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CarVerifiedActivity extends ParsingPicturesActivity {

    @BindView(R.id.verified_pictures)
    ImageView verifiedPictures;
    @BindView(R.id.verified_Photo_btn)
    ImageView verifiedPhotoBtn;
    @BindView(R.id.verified_carno)
    TextView verifiedCarno;
    @BindView(R.id.verified_frameno)
    EditText verifiedFrameno;
    @BindView(R.id.verified_engineno)
    EditText verifiedEngineno;
    @BindView(R.id.verified_submit)
    TextView verifiedSubmit;

    /**
     * 待认证车辆
     */
    private AllCarBean.ResultBean car;

    private String phone;
    private Intent intent;

    /**
     * Filled in order: frameNo and engineNo by checkCertificationParam, upToken by the token
     * response, and ImgUrl after the upload. updateCertification reads all of them.
     */
    private String frameNo, engineNo,upToken,ImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_verified);
        ButterKnife.bind(this);
        inits();
    }

    private void inits() {
        intent = this.getIntent();
        // Read from a properties file on external storage. An empty result sends the user to login
        // at submit time.
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        if (intent != null) {
            car = (AllCarBean.ResultBean) intent.getSerializableExtra("Certification");
            LogUtil.d(TAG, "车辆认证..list" + car.toString());
            verifiedCarno.setText(car.getCarNo());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With no picked bitmap, mPicturePath is cleared. Otherwise the bitmap is shown and the
        // first picture path is toasted.
        if (mBitmap == null) {
            mPicturePath = null;
            return;
        }
        verifiedPictures.setImageBitmap(mBitmap);
        ToastUtil.showToast(this, "mFirstPicturePath=" + mFirstPicturePath);

    }

    @OnClick({R.id.verified_Photo_btn, R.id.verified_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verified_Photo_btn:
                showTypeDialog();
                break;
            case R.id.verified_submit:
                if (!checkCertificationParam()) {
                    return;
                }
                getQiNiuUploadToken();
                break;
        }
    }

    /**
     * The gallery and camera choices each run the parent's permission check and then close the
     * dialog.
     */
    private void showTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView tvGallery = dialogView.findViewById(R.id.tv_select_gallery);
        TextView tvCamera = dialogView.findViewById(R.id.tv_select_camera);
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyStoragePermissions();
                dialog.dismiss();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyCameraPermissions();
                dialog.dismiss();
            }
        });
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * Returns false at the first check that fails and toasts its prompt, in this order: both
     * numbers empty, frame number, engine number, image path. Example: frame "123" with an empty
     * engine field gives the engine-number prompt. The image is checked only when both numbers are
     * filled. Trimming means input of only whitespace counts as empty.
     */
    public boolean checkCertificationParam() {
        frameNo = verifiedFrameno.getText().toString().trim();
        engineNo = verifiedEngineno.getText().toString().trim();
        if (TextUtils.isEmpty(frameNo) && TextUtils.isEmpty(engineNo)) {
            ToastUtil.showToast(this, "请填写信息后认证!");
            return false;
        } else if (TextUtils.isEmpty(frameNo)) {
            ToastUtil.showToast(this, "请填写车架号!");
            return false;
        } else if (TextUtils.isEmpty(engineNo)) {
            ToastUtil.showToast(this, "请填写发动机号!");
            return false;
        } else if (TextUtils.isEmpty(mFirstPicturePath)) {
            ToastUtil.showToast(this, "请选择行驶证图片!");
            return false;
        }
        return true;
    }

    /**
     * 获取七牛云上传图片的token
     */
    private void getQiNiuUploadToken() {
        // With no phone, no token is requested: the login screen opens and no dialog is shown.
        if (TextUtils.isEmpty(phone)) {
            startActivity(LoginActivity.class);
            return;
        } else {
            showDialog("上传中...");
            HttpFujica.getQiNiuUploadToken("https://api.carpark.example/v2/Api/App/GetQiNiuUploadToken", phone, new HttpFujica.StringCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissDialog();
                }
                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject object = new JSONObject(response);
                        boolean IsSuccess = object.getBoolean("IsSuccess");
                        if (IsSuccess) {
                            // Result holds the token that is passed to the upload.
                            upToken = object.getString("Result");
                            LogUtil.i(TAG, "upToken received");
                            // Uploads the file at mFirstPicturePath. The key in the callback's
                            // response is used to build the stored image URL.
                            FujiApplication.getUploadManager().put(mFirstPicturePath, null, upToken, new UpCompletionHandler() {
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    if (info.isOK()) {
                                        LogUtil.i("qiniu", "Upload Success");
                                        LogUtil.i("qiniu", "res===："+res);
                                        try {

                                            // The public URL is the image host plus the uploaded
                                            // key. It is saved under ImgUrl in SPUtils and in the
                                            // field before updateCertification sends it.
                                            String upLoadKey = "http://img.carpark.example/" + res.getString("key");
                                            LogUtil.i("qiniu", "upLoadKey===："+upLoadKey);
                                            SPUtils.put("ImgUrl", upLoadKey);
                                            ImgUrl = upLoadKey;
                                            updateCertification();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        LogUtil.i("qiniu", "Upload Fail");
                                        dismissDialog();
                                        ToastUtil.showToast(CarVerifiedActivity.this, "图片上传失败!");
                                    }
                                    LogUtil.i("qiniu", key + ", " + info + ", " + res);
                                }
                            }, null);
                        } else {
                            // When IsSuccess is false, the server's MessageContent is shown and
                            // the dialog closes.
                            dismissDialog();
                            ToastUtil.showToast(CarVerifiedActivity.this, object.getString("MessageContent"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 修改当前车辆认证状态
     */
    private void updateCertification() {
        // Sends the car id, phone, frame number, engine number and image URL. The dialog is closed
        // on both the error and the response path.
        HttpFujica.upDateVehicleCertificationState("https://api.carpark.example/v2/Api/App/UpdateVehicleCertificationState", car.getId(), phone, frameNo, engineNo, ImgUrl, new HttpFujica.StringCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                exceptionBusiness(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    // Shows a fixed success text, or the server's MessageContent when IsSuccess is
                    // false.
                    ToastUtil.showToast(CarVerifiedActivity.this, object.getBoolean("IsSuccess") ? "认证已上传!" : object.getString("MessageContent"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void clearData() {

    }
}
