/*
 * Tests the settings screen reached from the mine tab. It checks the version label, the two web
 * pages opened in AboutActivity, the clear-cache dialog and the log-out dialog. Clearing the cache
 * must delete a file under the cache directory but keep the stored user name and phone. Logging
 * out must empty the phone, the name and the image address, set the "blt" flag to false, start
 * login and finish the screen. assertPage is shared by both page checks and builds AboutActivity
 * from the intent that was started.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrovan.fujiparking.AppTest;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.door.SpUtil;
import com.jalrovan.fujiparking.ui.activity.user.LoginActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.SPUtils;
import com.jalrovan.fujiparking.widget.HeaderBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SystemSettingActivityTest extends AppTest {

    @Test
    public void versionPagesAndClearCacheFromTheMineTab() throws Exception {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 is the tab holding the my_rl_system row.
        selectTab(main, 2);
        click(main.findViewById(R.id.my_rl_system));
        SystemSettingActivity settings = open(SystemSettingActivity.class, waitForStarted(SystemSettingActivity.class));
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.setting_version_name)).getText().toString());

        click(settings.findViewById(R.id.setting_about_us));
        assertPage("关于我们", "file:///android_asset/company.html");
        click(settings.findViewById(R.id.setting_privacy_policy));
        assertPage("隐私策略", "file:///android_asset/PrivacyAgreement.html");

        SPUtils.put("UserName", "张三");
        // A file created in the cache directory before the dialog acts as the witness: it must
        // survive a cancel and be gone after a confirm.
        File cached = new File(settings.getCacheDir(), "image");
        assertTrue(cached.createNewFile());
        click(settings.findViewById(R.id.setting_clear_cache));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("清除缓存", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.btn_cancel));
        // Cancel must leave the cache alone, so deletion can only come from btn_confirm.
        assertTrue(cached.exists());
        click(settings.findViewById(R.id.setting_clear_cache));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // The latest dialog is now the second clear-cache dialog, which confirm has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(cached.exists());
        assertEquals("张三", SPUtils.get("UserName", "")); // the profile and the login stay
        assertEquals(PHONE, PropertiesUtils.getValue(USER_FILE, "KEY_USERS_PHONE", ""));
    }

    @Test
    public void logOutClearsTheUserAndOpensLoginOnlyWhenLoggedIn() {
        loggedIn();
        SPUtils.put("UserName", "张三");
        SPUtils.put("ImgUrl", "http://img.service.example/a");
        // The flag is stored as true. The later read uses true as its default, so getting false
        // can only mean log-out wrote false, not that the key was removed.
        new SpUtil(app()).setValue("blt", true);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings.findViewById(R.id.setting_exit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.btn_confirm));
        waitForStarted(LoginActivity.class);
        // Confirming both starts LoginActivity and finishes the settings screen.
        assertTrue(settings.isFinishing());
        assertEquals("", PropertiesUtils.getValue(USER_FILE, "KEY_USERS_PHONE", ""));
        assertEquals("", SPUtils.get("UserName", ""));
        assertEquals("", SPUtils.get("ImgUrl", ""));
        assertFalse(new SpUtil(app()).getValue("blt", true));

        // After log-out no phone is stored, so exit on a new screen opens no dialog; the latest
        // dialog is still the earlier one, same instance.
        SystemSettingActivity again = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(again.findViewById(R.id.setting_exit));
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** The web page the app started: AboutActivity with its title over the given address. */
    static AboutActivity assertPage(String title, String url) {
        AboutActivity page = open(AboutActivity.class, waitForStarted(AboutActivity.class));
        HeaderBar header = page.findViewById(R.id.pay_headbar);
        // The header must be shown as well as titled, since each page sets its own title on it.
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(title, header.getTitleView().getText().toString());
        // The WebView's last loaded URL proves which asset page was loaded, not just which title
        // was set.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        return page;
    }
}
