/*
 * Tests password recovery. From the My tab, the login screen leads to the forgotten-password
 * screen, where a phone number gets an SMS code. The code is read back from USER_FILE under
 * KEY_FORGET_CODE, and a correct code hands the username on to SettingPwdActivity. There a new
 * password is set, and the test then logs in with it on the login screen that is still open. The
 * second test checks each refusal toast and that neither screen finishes.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.jalrovan.fujiparking.ui.activity.user.RegisterActivityTest.tap;
import static com.jalrovan.fujiparking.ui.activity.user.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPwdActivityTest extends AppTest {

    @Test
    public void forgottenPasswordIsSetAgainWithTheSmsCodeAndLogsIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 2);
        tap(main, R.id.my_edit);
        LoginActivity login = open(LoginActivity.class, waitForStarted(LoginActivity.class));
        tap(login, R.id.login_tv_forget);
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, waitForStarted(ForgetPwdActivity.class));

        type(forget, R.id.forget_et_name, PHONE);
        tap(forget, R.id.forget_tv_code);
        waitForToast("验证码发送成功");
        // The code the server sent is read from the properties file, so the test needs no fixed
        // code.
        type(forget, R.id.forget_et_code, PropertiesUtils.getValue(USER_FILE, "KEY_FORGET_CODE", ""));
        tap(forget, R.id.forget_btn_submit);
        SettingPwdActivity setting = open(SettingPwdActivity.class, waitForStarted(SettingPwdActivity.class));
        // The recovery screen must close as the setting screen opens, leaving only login behind
        // it.
        assertTrue(forget.isFinishing());
        assertEquals(PHONE, setting.getIntent().getStringExtra("username"));

        type(setting, R.id.et_userpassword, "654321");
        type(setting, R.id.et_userrepassword, "654321");
        tap(setting, R.id.setting_btn_submit);
        waitForToast("设置密码成功");
        assertTrue(setting.isFinishing());

        type(login, R.id.login_et_name, PHONE);
        type(login, R.id.login_et_password, "654321");
        // This icon switches the password field to visible text, shown by its
        // HideReturnsTransformationMethod.
        tap(login, R.id.login_iv_code);
        assertTrue(login.<EditText>findViewById(R.id.login_et_password).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(login, R.id.login_tv_sumbit);
        waitForToast("登录成功");
    }

    @Test
    public void unknownPhoneCodeMismatchAndBadNewPasswordsAreRefused() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.forget_et_name, "13900001111");
        tap(forget, R.id.forget_tv_code);
        waitForToast("该手机号未注册");
        type(forget, R.id.forget_et_name, PHONE);
        tap(forget, R.id.forget_tv_code);
        waitForToast("验证码发送成功");
        String sms = PropertiesUtils.getValue(USER_FILE, "KEY_FORGET_CODE", "");
        // A two-character code is refused before any check against the phone.
        type(forget, R.id.forget_et_code, "12");
        tap(forget, R.id.forget_btn_submit);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        // Picks a code that surely differs from the real one: "1111" if the real code is "0000",
        // else "0000".
        type(forget, R.id.forget_et_code, sms.equals("0000") ? "1111" : "0000");
        tap(forget, R.id.forget_btn_submit);
        assertEquals("手机或验证码不正确", ShadowToast.getTextOfLatestToast());
        // The right code paired with a different phone number is refused just the same.
        type(forget, R.id.forget_et_name, "13812345679");
        type(forget, R.id.forget_et_code, sms);
        tap(forget, R.id.forget_btn_submit);
        assertEquals("手机或验证码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());

        // Built without a username extra, since only the field checks are exercised here.
        SettingPwdActivity setting = Robolectric.buildActivity(SettingPwdActivity.class).setup().get();
        tap(setting, R.id.setting_btn_submit);
        assertEquals("新密码不能为空!", ShadowToast.getTextOfLatestToast());
        // Five characters fall below the six-character minimum.
        type(setting, R.id.et_userpassword, "65432");
        type(setting, R.id.et_userrepassword, "65432");
        tap(setting, R.id.setting_btn_submit);
        assertEquals("密码最少为6位数字与字母组合", ShadowToast.getTextOfLatestToast());
        // Only the repeat field changes, so the two entries now differ.
        type(setting, R.id.et_userrepassword, "654321");
        tap(setting, R.id.setting_btn_submit);
        assertEquals("两次设置的新密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
    }
}
