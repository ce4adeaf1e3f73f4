/*
 * Handles sign-in and the links around it. Submit requires both fields to be non-empty and the
 * phone to pass the mobile check. It then sends the phone with an MD5 hash of the password and
 * parses the reply into a UserBean with the shared Gson instance. On success it stores the phone
 * in a properties file, stores token, name, image, sex and register time through SPUtils, and
 * removes any "Password" entry. It then sets the push alias to the phone, closes this screen and
 * opens MainActivity. Other taps close the screen, open the forgot-password or register screens,
 * or toggle password visibility.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.UserBean;
import com.jalrovan.fujiparking.net.HttpFujica;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.utils.ActivityTaskManager;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.MD5Encoder;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.RegexUtils;
import com.jalrovan.fujiparking.utils.SPUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

import okhttp3.Call;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_iv_back)
    ImageView loginIvBack;
    @BindView(R.id.login_et_name)
    EditText loginEtName;
    @BindView(R.id.login_et_password)
    EditText loginEtPassword;
    @BindView(R.id.login_iv_code)
    ImageView loginIvCode;
    @BindView(R.id.login_tv_forget)
    TextView loginTvForget;
    @BindView(R.id.login_tv_register)
    TextView loginTvRegister;
    @BindView(R.id.login_tv_sumbit)
    TextView loginTvSumbit;

    /**
     * false means the password field is masked; each eye tap flips it along with the icon and the
     * transformation method.
     */
    private boolean isShowPWD = false;
    private String alias;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OR-ing the flag into the existing attributes adds a translucent status bar without
        // clearing other window flags, and it is set before the layout is inflated.
        getWindow().getAttributes().flags |=
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

    }

    @Override
    protected void clearData() {

    }


    //返回、忘记密码、注册、提交登陆、显示密码
    @OnClick({R.id.login_iv_back, R.id.login_tv_forget, R.id.login_tv_register, R.id.login_tv_sumbit, R.id.login_iv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_iv_back:
                ActivityTaskManager.getInstance().finishActivity(this);
                break;
            case R.id.login_tv_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.login_tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_tv_sumbit:
                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                String phone = loginEtName.getText().toString().trim();
                String passWord = loginEtPassword.getText().toString().trim();
                //必须填写账号密码
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(passWord)) {
                    //如果填写了账号，就判断手机号
                    if (RegexUtils.checkMobile(phone)) {
                        showDialog("");
                        // Only the MD5 hash of the password leaves the device in this request; the
                        // phone is sent as typed after trimming.
                        HttpFujica.login("https://api.mops.fujica.com.cn/v2/Api/Subscriber/AppNewLogin", phone,
                                MD5Encoder.md5(passWord), new HttpFujica.StringCallBack() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        dismissDialog();
                                        exceptionBusiness(e.toString());
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // The dialog is closed before parsing, so it is gone
                                        // whatever the reply contains.
                                        dismissDialog();
                                        UserBean mSlaveBean = FujiApplication.mGson.fromJson(response, UserBean.class);
                                        // A null bean, such as from an empty body, skips both
                                        // branches and shows no message.
                                        if (mSlaveBean != null) {
                                            if (mSlaveBean.isIsSuccess()) {
                                                // The success branch reads every field from
                                                // getResult(), so it relies on a result object being
                                                // present whenever IsSuccess is true.
                                                PropertiesUtils.putValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", mSlaveBean.getResult().getPhone());
                                                //保存token值
                                                SPUtils.put("Token", mSlaveBean.getResult().getToken());
                                                //保存UserName
                                                SPUtils.put("UserName", mSlaveBean.getResult().getUserName());
                                                //保存头像图片
                                                SPUtils.put("ImgUrl", mSlaveBean.getResult().getImgUrl());
                                                //保存用户性别
                                                SPUtils.put("usersex", mSlaveBean.getResult().getSex());
                                                //不保存明文密码（清除旧版本存下的）
                                                SPUtils.remove("Password");
                                                // Written after the old Password key is removed, so
                                                // saving the profile never leaves that entry behind.
                                                SPUtils.put("RegisterTime", mSlaveBean.getResult().getRegisterTime());
                                                LogUtil.d(TAG, "getSex" + mSlaveBean.getResult().getSex());
                                                // Logs each stored value next to the returned one,
                                                // reading back with defaults 0 and "未设置" to show
                                                // whether the write took effect.
                                                LogUtil.d(TAG, "SP===getSex" + SPUtils.get("usersex", 0));
                                                LogUtil.d(TAG, "getUserName" + mSlaveBean.getResult().getUserName());
                                                LogUtil.d(TAG, "SP==getUserName" + SPUtils.get("UserName", "未设置"));
                                                //设置别名,别名为账号
                                                alias = mSlaveBean.getResult().getPhone();
                                                // The alias is set only when the returned phone is
                                                // non-empty; the int argument is passed to JPush as
                                                // given.
                                                if (!TextUtils.isEmpty(alias)) {
                                                    JPushInterface.setAlias(LoginActivity.this, 111, alias);
                                                    LogUtil.d(TAG, "设置别名成功");
                                                }
                                                ToastUtil.showToast(LoginActivity.this, "登录成功");
                                                // Closes the login screen through the task manager
                                                // before opening MainActivity, so going back from
                                                // the main screen does not return here.
                                                ActivityTaskManager.getInstance().finishActivity(LoginActivity.this);
                                                startActivity(MainActivity.class);

                                            } else {
                                                String messageContent = mSlaveBean.getMessageContent();
                                                ToastUtil.showToast(LoginActivity.this, messageContent);
                                            }
                                        }

                                    }
                                });
                    } else {
                        ToastUtil.showToast(this, "手机号格式不正确");
                    }
                } else {
                    ToastUtil.showToast(this, "请输入帐号密码后登录!");
                }
                break;
            case R.id.login_iv_code:
                // Both branches flip isShowPWD and swap the icon. HideReturnsTransformationMethod
                // shows the text, and PasswordTransformationMethod masks it again.
                if (!isShowPWD) {
                    loginIvCode.setImageDrawable(getDrawable(R.drawable.logineye_selected));
                    isShowPWD = !isShowPWD;
                    loginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.
                            getInstance());
                } else {
                    isShowPWD = !isShowPWD;
                    loginIvCode.setImageDrawable(getDrawable(R.drawable.logineye_unselected));
                    loginEtPassword.setTransformationMethod(PasswordTransformationMethod.
                            getInstance());

                }
                break;

        }
    }
}
