/*
 * Sets a new password for the phone number passed in the launching intent. onViewClicked, reached
 * from the submit button that SettingPwdActivity_ViewBinding wires up, holds the whole flow. It
 * checks the two trimmed entries in turn, then sends the MD5Encoder.md5 form of the confirmed
 * entry to the ModifyNoByPassword endpoint through HttpFujica. A progress dialog shown before the
 * request is dismissed in both callbacks, and a successful reply closes the screen.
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
import com.jalrovan.fujiparking.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**设置新密码
 * */
public class SettingPwdActivity extends BaseActivity {

    /**
     * These three views are null until ButterKnife.bind in onCreate assigns them, and the
     * binding's unbind sets them back to null.
     */
    EditText etUserpassword;
    EditText etUserrepassword;
    Button settingBtnSubmit;
    private String phone;
    private String passWord;
    private String rePassWord;
    @Override
    protected void clearData() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingpwd);
        ButterKnife.bind(this);
        // phone stays null when there is no intent, or when the intent has no "username" extra,
        // and is then passed to the request as is.
        Intent  intent =getIntent();
        if (intent !=null){
            phone = intent.getStringExtra("username");
        }
    }
    /**
     * Checks run in order and only the first failure shows a toast. For example, "abcdefg" with
     * confirmation "abc" fails the six-character length test, "abc" with "abcdef" fails the match
     * test, and "abc123" with "abc123" passes and is sent.
     */
    public void onViewClicked() {
        //保存密码
        passWord =etUserpassword.getText().toString().trim();
        rePassWord = etUserrepassword.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)){
        ToastUtil.showToast(SettingPwdActivity.this,"新密码不能为空!");
        }
        else if (TextUtils.isEmpty(rePassWord)){
            ToastUtil.showToast(SettingPwdActivity.this,"新密码不能为空!");
        }else if (rePassWord.length()<6){
            ToastUtil.showToast(SettingPwdActivity.this,"密码最少为6位数字与字母组合");
        }else if (!passWord.equals(rePassWord)){
            ToastUtil.showToast(SettingPwdActivity.this,"两次设置的新密码不一致");
        }else if (!TextUtils.isEmpty(rePassWord)){
            showDialog("");
            // The callbacks dismiss the dialog opened just above. A transport error is handed to
            // exceptionBusiness as the exception's text.
            HttpFujica.ModifyNoByPassword("https://api.parking.example/v2/Api/Subscriber/ModifyNoByPassword", phone, MD5Encoder.md5(rePassWord), new HttpFujica.StringCallBack() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissDialog();
                    exceptionBusiness(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    dismissDialog();
                    try {
                        JSONObject  jsonObject =  new JSONObject(response);
                        // getBoolean throws JSONException when IsSuccess is missing or not
                        // boolean. The reply's MessageContent is shown only on an explicit false.
                        if (jsonObject.getBoolean("IsSuccess")) {
                            ToastUtil.showToast(SettingPwdActivity.this, "设置密码成功");
                            finish();
                        } else {
                            ToastUtil.showToast(SettingPwdActivity.this,jsonObject.getString("MessageContent"));
                        }
                    } catch (JSONException e) {
                        // On a malformed reply, only the stack trace is logged and the screen
                        // stays open for another attempt.
                        dismissDialog();
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
