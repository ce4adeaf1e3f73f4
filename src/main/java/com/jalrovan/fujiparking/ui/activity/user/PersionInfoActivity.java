/*
 * Shows and edits the user's profile: phone, registration time, nickname, sex and avatar, read
 * from SPUtils and from a properties file on external storage. Every edit goes through
 * HttpFujica.modifyInformation, which is always sent the phone, name, sex and image URL together,
 * so the fields not being changed are re-read from SPUtils and only the edited one comes from the
 * user. An avatar change runs in stages: the parent's photo picking leaves mBitmap and
 * mFirstPicturePath set, then onResume fetches an upload token, uploads the file with Qiniu,
 * stores the resulting URL and reports it to the server. The "modify" intent extra lets a caller
 * open straight into one of the three editors.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.ParsingPicturesActivity;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.widget.CircleImageView;
import com.jalrovan.fujiparking.widget.UpdateNameDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PersionInfoActivity extends ParsingPicturesActivity {

    /**
     * View fields filled by PersionInfoActivity_ViewBinding's constructor and set back to null by
     * its unbind.
     */
    CircleImageView userinfoIvPicture;
    LinearLayout userinfoLlPicture;
    TextView userinfoTvName;
    LinearLayout userinfoLlName;
    TextView userinfoTvSex;
    LinearLayout userinfoLlSex;
    TextView userinfoPhone;
    TextView userinfoRegisterTime;
    /**
     * Launch intent, kept only so onCreate can read the "modify" extra from it.
     */
    private Intent intent;
    /**
     * Label choosing which editor opens at start; values other than the three handled in onCreate
     * open nothing.
     */
    private String modify;
    /**
     * Account key sent with every modify and token request; read in onCreate and read again before
     * each token request.
     */
    private String phone;
    /**
     * Token returned by the token endpoint and passed to the single upload that follows it.
     */
    private String upToken;

    /**
     * Left empty: this screen resets nothing through this hook.
     */
    @Override
    protected void clearData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persion_info);
        ButterKnife.bind(this);
        // The phone has to be loaded before any editor opens below, because each modify request
        // sends it.
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        init();
        intent = getIntent();
        if (intent != null) {
            modify = intent.getStringExtra("modify");
            // The extra is compared with the labels for avatar, nickname and sex; a missing, empty
            // or other value just shows the profile.
            if (!TextUtils.isEmpty(modify) && modify.equals("头像")) {
                showTypeDialog();
            } else if (!TextUtils.isEmpty(modify) && modify.equals("昵称")) {
                showDialog();
            } else if (!TextUtils.isEmpty(modify) && modify.equals("性别")) {
                upDateSex();
            }
        }
    }

    private void init() {
        // The phone comes from the properties file and the rest from SPUtils; name and avatar are
        // applied only when non-empty, so otherwise the layout's own content stays.
        userinfoPhone.setText(PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", ""));
        userinfoRegisterTime.setText((String) SPUtils.get("RegisterTime", ""));
        if (!TextUtils.isEmpty((String) SPUtils.get("UserName", ""))) {
            userinfoTvName.setText((String) SPUtils.get("UserName", ""));
        }
        // Sex is stored as 0 for male and any other value for female; a missing key reads as 0, so
        // it shows male.
        if (((int) SPUtils.get("usersex", 0)) == 0){
            userinfoTvSex.setText("男");
        }else {
            userinfoTvSex.setText("女");
        }
        if (!TextUtils.isEmpty((String) SPUtils.get("ImgUrl", ""))) {
            Glide.with(this).load((String) SPUtils.get("ImgUrl", "")).into(userinfoIvPicture);
        }
    }

    /**
     * A non-null mBitmap from the parent means a photo was picked, so the upload chain starts;
     * with no bitmap nothing is uploaded and mPicturePath is set to null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mBitmap == null) {
            mPicturePath = null;
        } else {
            getQiNiuUploadToken();
        }
    }

    /**
     * Reloads the avatar from the ImgUrl preference, which getQiNiuUploadToken has already set to
     * the new URL before upDateImgUrl calls this.
     */
    private void toggleDisplay() {
        Glide.with(this).
                load((String) SPUtils.get("ImgUrl", "")).into(userinfoIvPicture);
    }

    private void showDialog() {
        new UpdateNameDialog(this).show();
    }

    /**
     * Sends the new nickname with the stored sex and image URL. The given dialog is closed on both
     * outcomes; the label and the UserName preference change only when IsSuccess is true, so a
     * refused change leaves the old name on screen and in storage.
     */
    public void upDateName(Dialog dialog, String name) {
        showDialog("加载中");
        HttpFujica.modifyInformation("https://api.service.example/v2/Api/Subscriber/ModifyInformation", phone, name,
                (int) SPUtils.get("usersex", 0), (String) SPUtils.get("ImgUrl", ""),
                new HttpFujica.StringCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        dismissDialog();
                        exceptionBusiness(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialog.dismiss();
                        dismissDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A false IsSuccess shows no toast and changes nothing locally.
                            if (jsonObject.getBoolean("IsSuccess")) {
                                ToastUtil.showToast(PersionInfoActivity.this, "修改成功");
                                userinfoTvName.setText(name);
                                SPUtils.put("UserName", name);
                            }
                        } catch (JSONException e) {
                            dismissDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Click target for the three profile rows, wired by PersionInfoActivity_ViewBinding; each row
     * opens the same editor as its matching intent extra.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userinfo_ll_picture:
                showTypeDialog();
                break;
            case R.id.userinfo_ll_name:
                showDialog();
                break;
            case R.id.userinfo_ll_sex:
                upDateSex();
                break;
        }
    }

    /**
     * The loading indicator appears before the chooser; cancelling the chooser dismisses it, while
     * picking an item goes on to upDateHttpSex.
     */
    public void upDateSex() {
        showDialog("加载中");
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        String[] select={"男","女"};
        builder.setItems(select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int checkId;
                // The item index maps straight to the stored sex code, 0 for male and 1 for
                // female, the same codes init and upDateHttpSex read.
                if(which == 0){
                    checkId = 0;
                }else{
                    checkId = 1;
                }
                upDateHttpSex(checkId);
            }
        });
        builder.setOnCancelListener(dialog -> dismissDialog());
        builder.show();
    }
    /**
     * Sends the chosen code with the stored name and image URL; on success the label and the
     * usersex preference change together, e.g. sex 1 shows female and stores 1.
     */
    public void upDateHttpSex(final int sex){

        showDialog("加载中");
        HttpFujica.modifyInformation("https://api.service.example/v2/Api/Subscriber/ModifyInformation", phone, (String) SPUtils.get("UserName", ""), sex,
                (String) SPUtils.get("ImgUrl", ""), new HttpFujica.StringCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        exceptionBusiness(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("IsSuccess")) {
                                ToastUtil.showToast(PersionInfoActivity.this, "修改成功");
                                userinfoTvSex.setText(sex == 0 ? "男":"女");
                                SPUtils.put("usersex",sex);
                            }
                        } catch (JSONException e) {
                            dismissDialog();
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Reports an uploaded image URL to the server, keeping the stored name and sex. Its callbacks
     * close the "uploading" dialog opened in getQiNiuUploadToken, which leaves that dialog open
     * after a successful upload for this step to close.
     */
    public void upDateImgUrl(final String url) {
        HttpFujica.modifyInformation("https://api.service.example/v2/Api/Subscriber/ModifyInformation", phone, (String) SPUtils.get("UserName", ""),
                (int) SPUtils.get("usersex", 0), url, new HttpFujica.StringCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        exceptionBusiness(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("IsSuccess")) {
                                // The redraw reads ImgUrl, which already holds the new URL, so the
                                // image changes only after the server accepts it.
                                toggleDisplay();
                                ToastUtil.showToast(PersionInfoActivity.this, "修改成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Offers gallery or camera; each choice closes this dialog and hands off to the parent's
     * storage or camera permission check. The picked image reaches this class later, through
     * mBitmap in onResume.
     */
    private void showTypeDialog() {
        final AlertDialog dialog1 = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView gallery = view.findViewById(R.id.tv_select_gallery);
        TextView camera = view.findViewById(R.id.tv_select_camera);
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyStoragePermissions();
                dialog1.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyCameraPermissions();
                dialog1.dismiss();
            }
        });
        dialog1.setView(view);
        dialog1.show();
    }

    /**
     * First step of the avatar upload. The phone is read again, and with no stored phone
     * LoginActivity is started instead of requesting a token.
     */
    private void getQiNiuUploadToken() {
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
        if (TextUtils.isEmpty(phone)) {
            startActivity(LoginActivity.class);
        } else {
            // This dialog stays up through both the token request and the upload; it is closed on
            // token failure, on a refused token, on upload failure, or by upDateImgUrl once the
            // URL is reported.
            showDialog("上传中...");
            HttpFujica.getQiNiuUploadToken("https://api.service.example/v2/Api/App/GetQiNiuUploadToken", phone,
                    new HttpFujica.StringCallBack() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getBoolean("IsSuccess")) {
                                    upToken = jsonObject.getString("Result");
                                    LogUtil.i(TAG, "upToken received");
                                    // Uploads the file at mFirstPicturePath without naming a key,
                                    // so the stored name comes back in the response's "key" field
                                    // and is used to build the URL.
                                    FujiApplication.getUploadManager().put(mFirstPicturePath, null, upToken, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info,
                                                             JSONObject res) {
                                            if (info.isOK()) {
                                                LogUtil.i("qiniu", "Upload Success");
                                                LogUtil.i("qiniu", "res===：" + res);
                                                try {
                                                    //七牛云返回的域名+key
                                                    String upLoadKey = "http://img.service.example/" + res.getString("key");
                                                    LogUtil.i("qiniu", "upLoadKey===：" + upLoadKey);
                                                    // The URL is saved before the server call, because
                                                    // toggleDisplay reads it from ImgUrl once the server
                                                    // accepts it.
                                                    SPUtils.put("ImgUrl", upLoadKey);
                                                    upDateImgUrl(upLoadKey);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                LogUtil.i("qiniu", "Upload Fail");
                                                dismissDialog();
                                                ToastUtil.showToast(PersionInfoActivity.this, "上传失败");
                                            }
                                            LogUtil.i("qiniu", key + ", " + info + ", " + res);
                                        }
                                    }, null);
                                } else {
                                    dismissDialog();
                                    // A refused token request shows the server's MessageContent.
                                    ToastUtil.showToast(PersionInfoActivity.this, jsonObject.getString("MessageContent"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
