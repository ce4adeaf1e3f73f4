/*
 * Tests registration. The first test goes from login to register, requests an SMS code for a new
 * number, and checks that the button turns into a seconds countdown that cannot be tapped. It
 * reads the four-character code from the properties file under KEY_REGISTER_CODE and registers
 * with it. It then lets the countdown run out and logs in with the new account on the login screen
 * still underneath. The second test walks each refusal in the order the screen checks them, and
 * the third covers the password visibility toggle and the agreement page; tap and type are
 * package-visible so the other user tests reuse them.
 */
package com.jalrovan.fujiparking.ui.activity.user;

import android.app.Activity;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.AboutActivity;
import com.jalrovan.fujiparking.ui.activity.MainActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.widget.HeaderBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {
    /**
     * A number the server has not registered yet, so both the code request and the registration
     * succeed.
     */
    private static final String NEW_PHONE = "13900001111";

    @Test
    public void registerWithTheSmsCodeFromTheLoginScreenThenLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 2);
        tap(main, R.id.my_edit);
        LoginActivity login = open(LoginActivity.class, waitForStarted(LoginActivity.class));
        tap(login, R.id.login_tv_register);
        RegisterActivity register = open(RegisterActivity.class, waitForStarted(RegisterActivity.class));

        type(register, R.id.register_et_username, NEW_PHONE);
        tap(register, R.id.register_tv_code);
        waitForToast("验证码发送成功");
        TextView codeButton = register.findViewById(R.id.register_tv_code);
        // While the countdown runs, the label is digits followed by 秒 and the button is not
        // clickable.
        assertTrue(codeButton.getText().toString().matches("\\d+ 秒"));
        assertFalse(codeButton.isClickable());
        String sms = PropertiesUtils.getValue(USER_FILE, "KEY_REGISTER_CODE", "");
        assertEquals(4, sms.length());

        type(register, R.id.register_et_password, "abc123");
        tap(register, R.id.register_checkbox_agreement);
        type(register, R.id.register_et_code, sms);
        tap(register, R.id.register_btn_submit);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // Running the main looper 61 seconds ends the countdown, which resets the label even
        // though the screen has already finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", codeButton.getText().toString());

        // The login screen opened earlier is still alive, so the new account is tried there.
        type(login, R.id.login_et_name, NEW_PHONE);
        type(login, R.id.login_et_password, "abc123");
        tap(login, R.id.login_tv_sumbit);
        waitForToast("登录成功");
    }

    @Test
    public void badPhonePasswordAgreementOrCodeIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The code request checks an empty phone, then a seven-digit phone, then a number already
        // registered; only the last needs the server, hence the wait.
        tap(register, R.id.register_tv_code);
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_et_username, "1381234");
        tap(register, R.id.register_tv_code);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_et_username, PHONE);
        tap(register, R.id.register_tv_code);
        waitForToast("该手机号已注册");

        // The submit checks run in a fixed order: phone empty, phone format, password length,
        // agreement, code empty, code length; each step corrects only the field that failed so the
        // next check is reached.
        type(register, R.id.register_et_username, "");
        submitAndExpect(register, "手机号不能为空");
        // Eleven digits but starting with 2, so the format check fails.
        type(register, R.id.register_et_username, "23900001111");
        submitAndExpect(register, "请输入正确的手机号");
        type(register, R.id.register_et_username, NEW_PHONE);
        type(register, R.id.register_et_password, "abc12");
        submitAndExpect(register, "密码至少6位以上");
        type(register, R.id.register_et_password, "abc123");
        submitAndExpect(register, "请先阅读用户协议！");
        tap(register, R.id.register_checkbox_agreement);
        submitAndExpect(register, "请填写验证码");
        // Three characters are refused as too short for a code.
        type(register, R.id.register_et_code, "123");
        submitAndExpect(register, "请输入验证码！");

        // a code other than the one the SMS brought is refused and frees the screen
        tap(register, R.id.register_tv_code);
        waitForToast("验证码发送成功");
        String sms = PropertiesUtils.getValue(USER_FILE, "KEY_REGISTER_CODE", "");
        // Picks a code sure to differ from the one sent: 0000, or 1111 when 0000 is the real code.
        type(register, R.id.register_et_code, sms.equals("0000") ? "1111" : "0000");
        tap(register, R.id.register_btn_submit);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the number in the field at submit is the one sent: the server refuses the code for another number
        type(register, R.id.register_et_username, "13900002222");
        type(register, R.id.register_et_code, sms);
        // The toast is reset because the expected text matches the previous refusal, and
        // waitForToast must see a new one.
        ShadowToast.reset();
        tap(register, R.id.register_btn_submit);
        waitForToast("验证码不正确");
        type(register, R.id.register_et_username, NEW_PHONE);
        // Back on the number the code was sent to, the same code registers.
        tap(register, R.id.register_btn_submit);
        waitForToast("注册成功");
    }

    @Test
    public void passwordToggleAndTheAgreementPageWithItsTitle() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText password = register.findViewById(R.id.register_et_password);
        // register_btn_code is the password visibility toggle, not the SMS button: the first tap
        // shows the password and the second hides it again.
        tap(register, R.id.register_btn_code);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(register, R.id.register_btn_code);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        tap(register, R.id.register_tv_agreement);
        AboutActivity agreement = open(AboutActivity.class, waitForStarted(AboutActivity.class));
        HeaderBar header = agreement.findViewById(R.id.pay_headbar);
        assertEquals("爱泊客用户协议", header.getTitleView().getText().toString());
        // The agreement opens AboutActivity with the header title set and its web view loading the
        // user agreement page.
        assertEquals("http://203.0.113.10/app/help/user.html", shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static void submitAndExpect(RegisterActivity register, String message) {
        tap(register, R.id.register_btn_submit);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Looks the view up by id and taps it through the base class's click.
     */
    static void tap(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
