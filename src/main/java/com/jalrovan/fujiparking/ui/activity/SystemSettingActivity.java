/*
 * Settings screen that shows the app version and stores the switch state as the boolean preference
 * "blt", asking the application to update after each change. It also routes taps on its rows:
 * password change, two local asset pages shown in AboutActivity, a cache-clearing dialog and an
 * exit dialog. ButterKnife must bind after setContentView so the fields exist before onCreate uses
 * them.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.ui.activity.user.ModifyPwdCodeActivity;
import com.jalrovan.fujiparking.utils.AppUtils;
import com.jalrovan.fujiparking.utils.FileCacheUtil;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.widget.MsgDialog;

public class SystemSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
    Switch switchOpenDoor;
    TextView settingChangePassword;
    TextView settingAboutUs;
    TextView settingClearCache;
    TextView settingVersionName;
    TextView settingExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        ButterKnife.bind(this);
        settingVersionName.setText(AppUtils.getVerName(this));
        initBleView();
        // The listener is attached after initBleView sets the stored state, so restoring the
        // switch neither writes the preference back nor calls updateBlt.
        switchOpenDoor.setOnCheckedChangeListener(this);
    }


    @Override
    protected void clearData() {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.e(TAG, "onCheckedChanged: "+isChecked );
        spUtil.setValue("blt",isChecked);
        // Runs only after the new value has been stored with spUtil.
        FujiApplication.getInstance().updateBlt();
    }

    private void initBleView() {
        boolean value = spUtil.getValue("blt", false);
        switchOpenDoor.setChecked(value);
    }

    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the privacy-policy row has no field here and
        // reaches this method only through its bound click listener.
        switch (view.getId()) {
            case R.id.setting_change_password:
                startActivity(new Intent(this, ModifyPwdCodeActivity.class));
                break;
            case R.id.setting_privacy_policy:
                Intent intent = new Intent(this, AboutActivity.class);
                // Both asset pages pass the same three extras, url, title and IsHeader, with
                // IsHeader set to 0.
                intent.putExtra("url", "file:///android_asset/PrivacyAgreement.html");
                intent.putExtra("title", "隐私策略");
                intent.putExtra("IsHeader", 0);
                startActivity(intent);
                break;
            case R.id.setting_about_us:
                Intent intent2 = new Intent(this, AboutActivity.class);
                intent2.putExtra("url", "file:///android_asset/company.html");
                intent2.putExtra("title", "关于我们");
                intent2.putExtra("IsHeader", 0);
                startActivity(intent2);
                break;
            case R.id.setting_clear_cache:
                // MsgDialog is built with 0 here and with 1 for exit; how it acts on that value is
                // decided inside MsgDialog.
                new MsgDialog(this, 0).show();
                break;
            case R.id.setting_exit:
                String goPhone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
                // An empty phone, including the passed default, shows no dialog, so the exit tap
                // then does nothing.
                if (!TextUtils.isEmpty(goPhone)) {
                    MsgDialog msgDialog = new MsgDialog(this, 1);
                    msgDialog.show();
                }
                break;
        }
    }


    /**
     * Clears the internal cache with the application context rather than this activity.
     */
    public void clearCache() {
        FileCacheUtil.cleanInternalCache(getApplicationContext());
    }
}
