/*
 * Drives the login screen end to end under Robolectric, using the test server and helpers the base
 * class provides. The first test reaches login from the third tab of the main screen and submits
 * the known phone and password. It then checks what the app keeps: the phone in the user
 * properties file, the name and a non-empty token in shared preferences, and no password. The
 * second test feeds three bad inputs in turn to one screen, checks each refusal toast and checks
 * that no phone was stored.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.os.Environment;
import android.widget.EditText;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginActivityTest extends AppTest {

    @Test
    public void loginFromTheMineTabStoresTheUserAndOpensTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 is the tab whose car management row, with no user stored, leads to login.
        selectTab(main, 2);
        main.findViewById(R.id.my_rl_carmanage).performClick();
        // The Intent the main screen started is handed to open, so the login screen is built with
        // the extras the app gave it.
        LoginActivity login = open(LoginActivity.class, waitForStarted(LoginActivity.class));

        type(login, PHONE, PASSWORD);
        login.findViewById(R.id.login_tv_sumbit).performClick();
        waitForToast("登录成功");
        waitForStarted(MainActivity.class);
        assertEquals(PHONE, PropertiesUtils.getValue(USER_FILE, "KEY_USERS_PHONE", ""));
        // 手机号不落在其他应用可读写的外部存储上
        assertFalse(new File(Environment.getExternalStorageDirectory(), "fujica/kkk.pro").exists());
        assertEquals("张三", SPUtils.get("UserName", ""));
        assertFalse(((String) SPUtils.get("Token", "")).isEmpty());
        assertEquals("", SPUtils.get("Password", "")); // no plain password kept
    }

    @Test
    public void wrongOrMissingInputIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each input fails a different check: a wrong password, a phone too short for the format,
        // and an empty password.
        type(login, PHONE, "654321");
        login.findViewById(R.id.login_tv_sumbit).performClick();
        waitForToast("手机号或密码错误");
        type(login, "1381234", PASSWORD);
        login.findViewById(R.id.login_tv_sumbit).performClick();
        waitForToast("手机号格式不正确");
        type(login, PHONE, "");
        login.findViewById(R.id.login_tv_sumbit).performClick();
        waitForToast("请输入帐号密码后登录!");
        // None of the three refusals stores a phone.
        assertEquals("", PropertiesUtils.getValue(USER_FILE, "KEY_USERS_PHONE", ""));
    }

    private static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_et_name)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
    }
}
