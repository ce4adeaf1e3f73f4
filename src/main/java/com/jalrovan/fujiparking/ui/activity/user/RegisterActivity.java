/*
 * Registers a new account from a phone number, a password and a four-character code. Requesting a
 * code starts a 60-second countdown on the code label and, on success, saves the code returned by
 * the server in a properties file. Submitting validates the form, compares the typed code with
 * that saved value, and only on a match sends the phone, the MD5 of the password and the code to
 * the registration endpoint. The eye button toggles password visibility, and two links open
 * AboutActivity with a local or a remote page.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.AboutActivity;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.utils.MD5Encoder;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.RegexUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    /**
     * Left empty: this screen resets nothing through this hook.
     */
    @Override
    protected void clearData() {

    }

    EditText registerEtUsername;
    TextView registerTvCode;
    EditText registerEtCode;
    EditText registerEtPassword;
    ImageView registerBtnCode;
    /**
     * True while the password shows as plain text; flipped by the register_btn_code button.
     */
    private boolean isShowPWD = false;
    CheckBox registerCheckboxAgreement;
    Button registerBtnSubmit;
    TextView registerTvAgreement;
    /**
     * Counts down 60 s, ticking once a second, keeping the label unclickable meanwhile; integer
     * division drops the fraction, so a tick with 42,500 ms left shows "42 秒". The null checks
     * keep a tick from touching a view field that is null.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (registerTvCode != null) {
                registerTvCode.setClickable(false);
                registerTvCode.setText(millisUntilFinished / 1000 + " 秒");
            }
        }

        @Override
        public void onFinish() {
            if (registerTvCode != null) {
                registerTvCode.setClickable(true);
                registerTvCode.setText("重新获取");
            }
        }
    };
    /**
     * Phone used for the code request; submit reads the text field again instead of this value.
     */
    private String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_tv_yinsi:
                Intent intent = new Intent(this, AboutActivity.class);
                intent.putExtra("url", "file:///android_asset/PrivacyAgreement.html");
                intent.putExtra("title", "隐私策略");
                intent.putExtra("IsHeader", 0);
                startActivity(intent);
                break;

            case R.id.register_tv_agreement:
                Intent intent1 = new Intent(this, AboutActivity.class);
                intent1.putExtra("url", "http://203.0.113.10/app/help/user.html");
                intent1.putExtra("title", "爱泊客用户协议");
                intent1.putExtra("IsHeader", 0);
                startActivity(intent1);
                break;
            // The empty and format checks come first; the timer starts before the request is sent,
            // so the label counts down even if sending fails.
            case R.id.register_tv_code:
                phone = registerEtUsername.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (RegexUtils.checkMobile(registerEtUsername.getText().toString().trim())) {
                        //按钮开始读秒
                        timer.start();
                        showDialog("");
                        // 获取验证码
                        HttpFujica.getCode("https://api.service.example/v2/Api/Subscriber/SendAppVerificationCode", phone, 3, new HttpFujica.StringCallBack() {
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
                                        ToastUtil.showToast(RegisterActivity.this, "验证码发送成功");
                                        // The returned code is kept in the properties file, and
                                        // the submit path compares the typed code against it.
                                        PropertiesUtils.putValue("/storage/emulated/0/fujica/kkk.pro", "KEY_REGISTER_CODE", jsonObject.getString("Result"));
                                    } else {
                                        ToastUtil.showToast(RegisterActivity.this, jsonObject.getString("MessageContent"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        ToastUtil.showToast(this, "请输入正确的手机号！");
                    }
                } else {
                    ToastUtil.showToast(this, "手机号码不能为空！");
                }
                break;
            case R.id.register_btn_code:
                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it again; the icon follows the state.
                if (!isShowPWD) {
                    registerBtnCode.setImageDrawable(getDrawable(R.drawable.logineye_selected));
                    isShowPWD = true;
                    registerEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    isShowPWD = false;
                    registerBtnCode.setImageDrawable(getDrawable(R.drawable.logineye_unselected));
                    registerEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.register_btn_submit:
                String code = registerEtCode.getText().toString().trim();
                String pwd = registerEtPassword.getText().toString().trim();
                // checkRegisterParam shows its own toast on failure, so nothing more happens here
                // when it returns false.
                if (checkRegisterParam(code)) {
                    showDialog("");
                    // The typed code must equal the one saved after the last successful code
                    // request; otherwise the loading dialog is closed and a mismatch toast shown
                    // without contacting the server.
                    if (code.equals(PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_REGISTER_CODE", ""))) {
                        // 手机号取提交时填写的号码
                        HttpFujica.register("https://api.service.example/v2/Api/Subscriber/RegistPhone4NewApp", registerEtUsername.getText().toString().trim(), MD5Encoder.md5(pwd), code, new HttpFujica.StringCallBack() {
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
                                        ToastUtil.showToast(RegisterActivity.this, "注册成功");
                                        // Finishing returns to the previous screen once the server
                                        // confirms the registration.
                                        finish();
                                    } else {
                                        ToastUtil.showToast(RegisterActivity.this, jsonObject.getString("MessageContent"));
                                    }
                                } catch (JSONException e) {
                                    dismissDialog();
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        dismissDialog();
                        ToastUtil.showToast(this, "验证码不正确");
                    }
                }
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a single toast: phone, password
     * of at least 6 characters, agreement box, empty code, then a code whose length is not 4. For
     * example, a 5-character password fails with the length toast even if the code is also blank.
     */
    public boolean checkRegisterParam(String code) {
        if (!verifyPhone()) {
            return false;
        }
        if (registerEtPassword.getText().length() < 6) {
            ToastUtil.showToast(RegisterActivity.this, "密码至少6位以上");
            return false;
        } else if (!registerCheckboxAgreement.isChecked()) {
            ToastUtil.showToast(RegisterActivity.this, "请先阅读用户协议！");
            return false;
        } else if (code.length() == 0) {
            ToastUtil.showToast(RegisterActivity.this, "请填写验证码");
            return false;
        } else if (code.length() != 4) {
            ToastUtil.showToast(RegisterActivity.this, "请输入验证码！");
            return false;
        }
        return true;

    }

    /**
     * Shared by checkRegisterParam; empty text and a failed RegexUtils.checkMobile each get their
     * own toast.
     */
    private boolean verifyPhone() {
        if (TextUtils.isEmpty(registerEtUsername.getText().toString())) {
            ToastUtil.showToast(this, "手机号不能为空");
            return false;
        } else if (!RegexUtils.checkMobile(registerEtUsername.getText().toString())) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Cancelling stops further onTick and onFinish calls once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
