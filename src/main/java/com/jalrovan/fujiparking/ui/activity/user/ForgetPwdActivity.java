/*
 * Runs a two-step password reset. Tapping the code view checks the mobile number, starts a
 * 60-second countdown on that view, and asks the server to send a verification code. On success it
 * writes the returned Result and the phone to a properties file. Tapping submit checks the inputs
 * and compares them with those saved values. Only on a match does it ask the server to confirm the
 * code; a confirmed code closes this screen and opens SettingPwdActivity with the phone as
 * "username". The code must therefore be requested first, because submit cannot pass the local
 * comparison until the send has succeeded.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.RegexUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * showDialog, dismissDialog, exceptionBusiness and TAG are inherited rather than defined here;
 * every network path pairs one showDialog with a dismissDialog in its callback.
 */
public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.forget_tv_code)
    TextView forgetTvCode;
    @BindView(R.id.forget_btn_submit)
    Button forgetBtnSubmit;
    @BindView(R.id.forget_et_name)
    EditText forgetEtName;
    @BindView(R.id.forget_et_code)
    EditText forgetEtCode;

    private Intent intent;
    /**
     * Overwritten with the trimmed number on each code request and read later by the send
     * callback, so the phone saved is the one from the most recent tap.
     */
    private String phone;
    /**
     * 倒计时60秒，一次1秒
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The null check skips updating the view whenever the bound field is null.
            if (forgetTvCode != null) {
                // Keeps the code view unclickable for the whole countdown, so a second request
                // cannot start while one is counting down.
                forgetTvCode.setClickable(false);
                // Shows whole seconds left; for example, 42500 ms remaining gives 42500 / 1000 =
                // 42, displayed as "42 秒".
                forgetTvCode.setText(millisUntilFinished / 1000 + " 秒");
            }

        }

        @Override
        public void onFinish() {
            if (forgetTvCode != null) {
                // Re-enables the view and shows a retry label once the 60 seconds have run out.
                forgetTvCode.setClickable(true);
                forgetTvCode.setText("重新获取");
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        ButterKnife.bind(this);
        intent = getIntent();
    }

    @Override
    protected void clearData() {

    }

    //获取验证码、提交
    @OnClick({R.id.forget_tv_code, R.id.forget_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_tv_code:
                // The trimmed copy is what gets sent and saved, while the two checks below look at
                // the raw field text.
                phone = forgetEtName.getText().toString().trim();
                //验证手机号
                if (!TextUtils.isEmpty(forgetEtName.getText())) {
                    if (RegexUtils.checkMobile(forgetEtName.getText().toString())) {
                        // The countdown starts before the request is made, so the view stays
                        // locked for 60 seconds even if sending fails.
                        timer.start();
                        showDialog("");
                        // Sends the phone and the literal 4, passed as given, to the code-sending
                        // endpoint; the results arrive in the callbacks below.
                        HttpFujica.getCode("https://api.mops.fujica.com.cn/v2/Api/Subscriber/SendAppVerificationCode", phone,
                                4, new HttpFujica.StringCallBack() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        dismissDialog();
                                        exceptionBusiness(e.toString());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        dismissDialog();
                                        JSONObject jsonObject;
                                        try {
                                            jsonObject = new JSONObject(response);
                                            // getBoolean throws if IsSuccess is missing; that
                                            // exception lands in the catch below, which prints the
                                            // trace and shows no message.
                                            if (jsonObject.getBoolean("IsSuccess")) {
                                                ToastUtil.showToast(ForgetPwdActivity.this, "验证码发送成功");
                                                // Both keys go into the same properties file that
                                                // the submit branch reads back for its comparison.
                                                PropertiesUtils.putValue("/storage/emulated/0/fujica/kkk.pro", "KEY_FORGET_CODE", jsonObject.getString("Result"));
                                                PropertiesUtils.putValue("/storage/emulated/0/fujica/kkk.pro", "KEY_FORGET_PHONE", phone);
                                                LogUtil.d(TAG, "KEY_REGISTER_CODE saved");
                                            } else {
                                                ToastUtil.showToast(ForgetPwdActivity.this, jsonObject.getString("MessageContent"));
                                            }
                                        } catch (JSONException e) {
                                            dismissDialog();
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
            case R.id.forget_btn_submit:
                // This local variable hides the field within this case, so submit uses the number
                // currently typed, not the one saved when the code was sent.
                String phone = forgetEtName.getText().toString().trim();
                String code = forgetEtCode.getText().toString().trim();
                LogUtil.d(TAG, "KEY_FORGET_PHONE=" + phone);
                // checkRegisterParam shows its own message, so returning here needs no further
                // feedback.
                if (!checkRegisterParam(code)) {
                    return;
                }
                showDialog("");
                // The stored values default to "" when absent; an empty code was already rejected
                // above, so no code can match before a send has succeeded.
                if (code.equals(PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_FORGET_CODE", "")) &&
                        phone.equals(PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_FORGET_PHONE", ""))) {
                    getVerificationCodeIsTrue(phone, code);
                } else {
                    // The mismatch path closes the dialog itself, because no network callback will
                    // do it.
                    dismissDialog();
                    ToastUtil.showToast(this, "手机或验证码不正确");
                }
                break;
        }
    }

    /**
     * 判断验证码是否正确
     */
    private void getVerificationCodeIsTrue(String phone, String code) {
        // Asks the server to confirm the phone and code. Every path through the callback closes
        // the dialog; only IsSuccess true moves on to setting a new password.
        HttpFujica.verificationCodeJudege("https://api.mops.fujica.com.cn/v2/Api/Subscriber/VerificationCodeJudege", phone,
                code, new HttpFujica.StringCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissDialog();
                        exceptionBusiness(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissDialog();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("IsSuccess")) {
                                Intent intent = new Intent(ForgetPwdActivity.this, SettingPwdActivity.class);
                                intent.putExtra("username", phone);
                                // finish() only schedules this screen's destruction, so the
                                // startActivity call below still runs and the new screen replaces
                                // this one in the back stack.
                                finish();
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(ForgetPwdActivity.this, jsonObject.getString("MessageContent"));
                            }
                        } catch (JSONException e) {
                            dismissDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * @param code 验证码
     */
    public boolean checkRegisterParam(String code) {

        // Checks the phone before the code; each failure shows one message and returns false. For
        // example, code "123" passes the empty check but fails the length-4 check.
        if (!verifyPhone()) return false;
        if (code.length() == 0) {
            ToastUtil.showToast(this, "请填写验证码");
            return false;
        }
        if (code.length() != 4) {
            ToastUtil.showToast(this, "请输入验证码！");
            return false;
        }
        return true;
    }

    /**
     * 验证手机号
     */
    private boolean verifyPhone() {
        // Works on the raw text, with no trim, and the order of checks means an empty field gets
        // the "empty" message rather than the format message.
        if (TextUtils.isEmpty(forgetEtName.getText().toString())) {

            ToastUtil.showToast(this, "手机号不能为空");
            return false;
        } else if (!RegexUtils.checkMobile(forgetEtName.getText().toString())) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks after the screen is gone; the null check keeps a repeated
        // call harmless because the field is cleared right after.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
