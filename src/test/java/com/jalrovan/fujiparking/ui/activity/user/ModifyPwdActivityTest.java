/*
 * Covers changing the password through a verification code. A logged-in user goes from the mine
 * tab to settings and then to the code screen, which is prefilled with their phone. The user asks
 * for an SMS code, which the test reads back from the user properties file under KEY_MODIFY_CODE,
 * and submits it. The code travels on to the password screen as the verificationCode extra.
 * Changing the password signs the user out and opens login, where the new password works; the
 * second test walks the refusals in the order the two screens check them.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.content.Intent;
import android.widget.TextView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.ui.activity.SystemSettingActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalrovan.fujiparking.ui.activity.user.RegisterActivityTest.tap;
import static com.jalrovan.fujiparking.ui.activity.user.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModifyPwdActivityTest extends AppTest {

    @Test
    public void changePasswordFromSettingsLogsOutAndTheNewOneLogsIn() {
        loggedIn();
        // A name is stored so the test can see it cleared once the password changes.
        SPUtils.put("UserName", "张三");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 2);
        tap(main, R.id.my_rl_system);
        SystemSettingActivity settings = open(SystemSettingActivity.class, waitForStarted(SystemSettingActivity.class));
        tap(settings, R.id.setting_change_password);
        ModifyPwdCodeActivity codeScreen = open(ModifyPwdCodeActivity.class, waitForStarted(ModifyPwdCodeActivity.class));
        // The code screen fills its phone field from the stored login phone.
        assertEquals(PHONE, codeScreen.<TextView>findViewById(R.id.forget_et_name).getText().toString());

        tap(codeScreen, R.id.forget_tv_code);
        waitForToast("验证码发送成功");
        String sms = PropertiesUtils.getValue(USER_FILE, "KEY_MODIFY_CODE", "");
        type(codeScreen, R.id.forget_et_code, sms);
        tap(codeScreen, R.id.forget_btn_submit);
        Intent next = waitForStarted(ModifyPwdActivity.class);
        assertEquals(sms, next.getStringExtra("verificationCode"));
        ModifyPwdActivity modify = open(ModifyPwdActivity.class, next);

        // On this screen et_modifypassword takes the current password and et_modifyrepassword the
        // new one, as the order of refusals in the second test shows.
        type(modify, R.id.et_modifypassword, PASSWORD);
        type(modify, R.id.et_modifyrepassword, "654321");
        tap(modify, R.id.modify_btn_submit);
        waitForToast("密码修改成功");
        LoginActivity login = open(LoginActivity.class, waitForStarted(LoginActivity.class));
        // The password screen is finishing by the time login opens, and both the stored phone and
        // the user name are cleared.
        assertTrue(modify.isFinishing());
        assertEquals("", PropertiesUtils.getValue(USER_FILE, "KEY_USERS_PHONE", ""));
        assertEquals("", SPUtils.get("UserName", ""));

        type(login, R.id.login_et_name, PHONE);
        type(login, R.id.login_et_password, "654321");
        tap(login, R.id.login_tv_sumbit);
        waitForToast("登录成功");
    }

    @Test
    public void codeMismatchMissingOrShortPasswordsAndAWrongOldPasswordAreRefused() {
        loggedIn();
        ModifyPwdCodeActivity codeScreen = Robolectric.buildActivity(ModifyPwdCodeActivity.class).setup().get();
        // An empty code is refused at once, so the latest toast is read without waiting.
        tap(codeScreen, R.id.forget_btn_submit);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        tap(codeScreen, R.id.forget_tv_code);
        waitForToast("验证码发送成功");
        String sms = PropertiesUtils.getValue(USER_FILE, "KEY_MODIFY_CODE", "");
        // Picks a code sure to differ from the one sent: 0000, or 1111 when 0000 is the real code.
        type(codeScreen, R.id.forget_et_code, sms.equals("0000") ? "1111" : "0000");
        tap(codeScreen, R.id.forget_btn_submit);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // A wrong code must also close the dialog shown during the check, so the screen can be
        // used again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(codeScreen, R.id.forget_et_code, sms);
        tap(codeScreen, R.id.forget_btn_submit);
        ModifyPwdActivity modify = open(ModifyPwdActivity.class, waitForStarted(ModifyPwdActivity.class));

        tap(modify, R.id.modify_btn_submit);
        assertEquals("旧密码不能为空!", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_modifypassword, "654321");
        tap(modify, R.id.modify_btn_submit);
        assertEquals("新密码不能为空!", ShadowToast.getTextOfLatestToast());
        // abc12 has five characters, one short of the six the toast asks for.
        type(modify, R.id.et_modifyrepassword, "abc12");
        tap(modify, R.id.modify_btn_submit);
        assertEquals("密码最少为6位数字与字母组合", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_modifyrepassword, "abc123");
        tap(modify, R.id.modify_btn_submit);
        // abc123 passes the local checks, but the server rejects 654321 as the current password,
        // so the screen stays open and the stored phone is kept.
        waitForToast("原密码不正确");
        assertFalse(modify.isFinishing());
        assertEquals(PHONE, PropertiesUtils.getValue(USER_FILE, "KEY_USERS_PHONE", ""));
    }
}
