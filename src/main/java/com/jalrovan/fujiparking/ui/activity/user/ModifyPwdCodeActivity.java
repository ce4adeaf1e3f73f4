/*
 * First step of the password change: shows the stored phone number, requests an SMS code, and
 * checks the entered code before opening ModifyPwdActivity with that code as an Intent extra.
 * Tapping the code label validates the phone, starts a 60-second countdown that makes the label
 * unclickable, and sends the request. On success, the returned Result is saved to the properties
 * file under KEY_MODIFY_CODE. Tapping submit validates the phone and a 4-character code, compares
 * it with the saved value, and then asks the server to confirm the phone and code pair. Both paths
 * share the progress dialog, the properties file and the field bindings.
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

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.RegexUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 修改密码验证码
 */
public class ModifyPwdCodeActivity extends BaseActivity {
    /**
     * 获取验证码
     */
    TextView forgetTvCode;
    /**
     * 提交
     */
    Button forgetBtnSubmit;
    /**
     * 显示手机
     */
    TextView forgetEtName;
    /**
     * 接收输入的验证码
     */
    EditText forgetEtCode;
    private Intent intent;
    /**
     * 手机号
     */
    private String phone;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypwdcode);
        ButterKnife.bind(this);
        intent = getIntent();
        // The phone is shown only when a non-empty value is stored; otherwise the view keeps the
        // layout's text.
        if (!TextUtils.isEmpty(PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", ""))) {
            forgetEtName.setText(PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", ""));
        }

    }

    /**
     * 显示控件的点击事件
     *
     * @param view
     */
    public void onViewClicked(View view) {
        // Both clickable views are routed here by the binding, so the branch is chosen by the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.forget_btn_submit:
                String name = forgetEtName.getText().toString().trim();
                String forgetEtCode1 = forgetEtCode.getText().toString().trim();
                // checkRegisterParam shows its own toast on failure, so this branch simply
                // returns.
                boolean valid = checkRegisterParam(forgetEtCode1);
                if (!valid) {
                    return;
                }
                showDialog("");
                // The entered code must equal the one saved when the send request succeeded. A
                // mismatch closes the dialog and shows a toast without any network call.
                String code = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_MODIFY_CODE", "");
                if (forgetEtCode1.equals(code)) {
                    // The dialog stays open here; the callbacks in getVerificationCodeIsTrue
                    // dismiss it.
                    getVerificationCodeIsTrue(name, forgetEtCode1);
                } else {
                    dismissDialog();
                    ToastUtil.showToast(this, "验证码不正确");
                }
                break;
            case R.id.forget_tv_code:
                // The displayed text is the number sent in the code request.
                phone = forgetEtName.getText().toString().trim();
                if (!TextUtils.isEmpty(forgetEtName.getText())) {
                    if (RegexUtils.checkMobile(forgetEtName.getText().toString())) {
                        // The countdown starts before the request and whatever its outcome, so the
                        // label stays locked for 60 seconds even if sending fails.
                        timer.start();
                        showDialog("");
                        HttpFujica.getCode("https://api.service.example/v2/Api/Subscriber/SendAppVerificationCode", phone, 4, new HttpFujica.StringCallBack() {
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
                                    boolean isSuccess = jsonObject.getBoolean("IsSuccess");
                                    if (isSuccess) {
                                        ToastUtil.showToast(ModifyPwdCodeActivity.this, "验证码发送成功");
                                        // Overwrites any previously saved code; the submit branch
                                        // compares against this value.
                                        PropertiesUtils.putValue("/storage/emulated/0/fujica/kkk.pro", "KEY_MODIFY_CODE", jsonObject.getString("Result"));
                                    } else {
                                        String msg = jsonObject.getString("MessageContent");
                                        ToastUtil.showToast(ModifyPwdCodeActivity.this, msg);
                                        return;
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
        }
    }

    /**
     * Sends the displayed phone and the entered code for server-side confirmation. On success, it
     * hands the code to ModifyPwdActivity, which includes it in the password-change request.
     */
    private void getVerificationCodeIsTrue(final String phone, final String verificationCode) {
        HttpFujica.verificationCodeJudege("https://api.service.example/v2/Api/Subscriber/VerificationCodeJudege", phone, verificationCode, new HttpFujica.StringCallBack() {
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
                    boolean isSuccess = jsonObject.getBoolean("IsSuccess");//请求是否成功
                    if (isSuccess) {
                        Intent intent1 = new Intent(ModifyPwdCodeActivity.this, ModifyPwdActivity.class);
                        intent1.putExtra("verificationCode", verificationCode);
                        // Removing this screen means Back from the next screen does not return
                        // here; startActivity still runs after finish.
                        finish();
                        startActivity(intent1);
                    } else {
                        String msg = jsonObject.getString("MessageContent");
                        ToastUtil.showToast(ModifyPwdCodeActivity.this, msg);
                        return;

                    }
                } catch (JSONException e) {
                    dismissDialog();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Runs 60000 ms with a tick every 1000 ms. The label shows whole seconds by integer division,
     * so 45300 ms remaining displays "45 秒". The null checks keep ticks harmless once the views
     * are unbound.
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (forgetTvCode != null) {
                forgetTvCode.setClickable(false);
                forgetTvCode.setText(millisUntilFinished / 1000 + " 秒");

            }

        }

        @Override
        public void onFinish() {
            if (forgetTvCode != null) {
                // Re-enables the label so a new code can be requested.
                forgetTvCode.setClickable(true);
                forgetTvCode.setText("重新获取");

            }
        }
    };

    /**
     * Returns true only for a valid phone and a code of exactly 4 characters. An empty code and a
     * wrong length get different toasts; for example, "123" fails the length check.
     */
    public boolean checkRegisterParam(String code) {
        boolean isCorrect = verifyPhone();
        if (!isCorrect) {
            return false;
        }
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
     * Checks the displayed phone for emptiness and then against RegexUtils.checkMobile, showing a
     * toast and returning false on the first failure.
     */
    private boolean verifyPhone() {
        if (TextUtils.isEmpty(forgetEtName.getText().toString())) {
            ToastUtil.showToast(this, "手机号不能为空");
            return false;
        }
        if (!RegexUtils.checkMobile(forgetEtName.getText().toString())) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return false;
        }
        return true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks after the activity is destroyed, so the countdown no
        // longer touches its views.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    @Override
    protected void clearData() {

    }


}
