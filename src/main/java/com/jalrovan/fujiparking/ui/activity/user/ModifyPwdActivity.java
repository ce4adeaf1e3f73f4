/*
 * Lets a signed-in user set a new password after a verification code has been accepted on the
 * previous screen. onCreate reads that code from the launching Intent and the phone number from a
 * properties file on external storage. The ButterKnife binding routes submit-button clicks to
 * onViewClicked, which validates both password fields and sends the phone, MD5 digests of the old
 * and new passwords, and the code to the server. On success it wipes the stored login data and
 * opens the login screen.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.utils.MD5Encoder;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 修改密码
 */
public class ModifyPwdActivity extends BaseActivity {
    /**
     * 旧密码
     */
    EditText etModifypassword;
    /**
     * 新密码
     */
    EditText etModifyrepassword;
    /**
     * 确定
     */
    Button settingBtnSubmit;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 旧密码
     */
    private String passWord;
    /**
     * 新密码
     */
    private String rePassWord;
    /**
     * 验证码
     */
    private String verificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypwd);
        // Must follow setContentView, because the binding looks up required views by id in the
        // inflated layout and throws if they are missing.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null if the extra is absent; it is passed on unchanged in the request.
            verificationCode = intent.getStringExtra("verificationCode");
        }
        // Falls back to an empty string when the key is not in the properties file.
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
    }

    @Override
    protected void clearData() {

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: old password
     * non-empty, new password non-empty, new password at least 6 characters after trimming. For
     * example, "abc12" (5 characters) is rejected before any request is sent.
     */
    public void onViewClicked() {
        passWord = etModifypassword.getText().toString().trim();
        rePassWord = etModifyrepassword.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            ToastUtil.showToast(this, "旧密码不能为空!");
            return;

        }
        if (TextUtils.isEmpty(rePassWord)) {
            ToastUtil.showToast(this, "新密码不能为空!");
            return;
        }
        if (rePassWord.length() < 6) {
            ToastUtil.showToast(this, "密码最少为6位数字与字母组合");
            return;
        }
        if (TextUtils.isEmpty(rePassWord)) {
            ToastUtil.showToast(this, "请再次输入新密码");
            return;
        }
        if (!TextUtils.isEmpty(rePassWord)) {
            // The progress dialog opens before the asynchronous call, and each callback branch
            // dismisses it first.
            showDialog("");
            // Both passwords are sent as MD5 digests of the trimmed input, with the phone and code
            // from onCreate.
            HttpFujica.ModifyPassword("https://api.service.example/v2/Api/Subscriber/ModifyPassword", phone, MD5Encoder.md5(passWord), MD5Encoder.md5(rePassWord), verificationCode, new HttpFujica.StringCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissDialog();
                    // Network failures are passed as a string to the shared error handling in
                    // BaseActivity.
                    exceptionBusiness(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    dismissDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getBoolean throws JSONException if IsSuccess is missing or not a
                        // boolean; the catch below only prints the stack trace, so the user sees
                        // no message.
                        boolean isSuccess = jsonObject.getBoolean("IsSuccess");//请求是否成功
                        if (isSuccess) {
                            ToastUtil.showToast(ModifyPwdActivity.this, "密码修改成功");
                            // finish only schedules the close, so the clean-up and the login
                            // launch after it still run in this callback.
                            finish();
                            // The stored phone, the removed keys and the cleared SharedPreferences
                            // together log the user out, so the next sign-in must use the new
                            // password.
                            PropertiesUtils.putValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
                            SPUtils.remove("UserName");
                            SPUtils.remove("ImgUrl");
                            SPUtils.clear();
                            startActivity(LoginActivity.class);
                        } else {
                            // The server's message is shown and the screen stays open, so the user
                            // can correct the input and retry.
                            String msg = jsonObject.getString("MessageContent");
                            ToastUtil.showToast(ModifyPwdActivity.this, msg);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


}
