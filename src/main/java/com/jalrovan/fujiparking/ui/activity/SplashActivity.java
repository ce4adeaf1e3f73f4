/*
 * Chooses at launch between asking for privacy consent and going straight to MainActivity, based
 * on a flag kept in a properties file on external storage. A flag of "0", which is also the
 * default when the key is missing, shows a dialog that cannot be cancelled. Agreeing requests
 * storage and audio permissions; on a grant the flag is saved as "1", plugins are initialised and
 * MainActivity opens after one second. Declining exits the app. Any other flag value skips the
 * dialog and uses the same one-second timer.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.utils.ActivityTaskManager;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.utils.permission.PermissionListener;
import com.jalrovan.fujiparking.utils.permission.PermissionsUtil;
import com.jalrovan.fujiparking.widget.PrivacyDialog;
import com.jalrovan.fujiparking.widget.textClick;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements textClick.ItemOnClick {

    private static String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The comparison ignores case, and any value other than "0" counts as consent already
        // given.
        String values = PropertiesUtils.getValue("/storage/emulated/0/parkco/kkk.pro","KEY_PRIVAC_POLICY","0");
        if (values.equalsIgnoreCase("0")){
            showPrivacyDialog(this);
        }else {
            // TimerTask runs on a timer thread after a 1000 ms delay, then initialises plugins,
            // starts MainActivity and finishes this splash.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    FujiApplication.getInstance().initPlugs();
                    startActivity(MainActivity.class);
                    ActivityTaskManager.getInstance().finishActivity(SplashActivity.this);
                }
            },1000);
        }

    }

    /**
     * Requests without checking first. Consent is written only in the grant callback, so after a
     * denial the flag stays "0" and the dialog comes back at the next launch.
     */
    public void verifyStroragPermissions(){
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(String[] permissions) {
                    //成功后回调
                    Log.d(TAG,"   "+permissions.toString());
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            PropertiesUtils.putValue("/storage/emulated/0/parkco/kkk.pro","KEY_PRIVAC_POLICY","1");
                            FujiApplication.getInstance().initPlugs();
                            startActivity(MainActivity.class);
                            ActivityTaskManager.getInstance().finishActivity(SplashActivity.this);
                        }
                    },1000);
                }

                // After a denial the dialog is already gone and the splash stays open with only
                // this toast.
                @Override
                public void permissionDenied(String[] permissions) {
                    //失败后回调
                    ToastUtil.showToast(SplashActivity.this, "用户拒绝使用此权限！");
                }
            }, "读写 ", PERMISSIONS_STORAGE);
    }

    private void showPrivacyDialog(Context context) {
        String content = "请你务必审慎阅读、充分理解\"隐私政策\"各条款，包括但不限于:为了向你提供服务，我们需要收集你的设备信息、操作日志等个人信息。\n你可阅读《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接收我们的服务。";
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // The color and the click span share the fixed range 67 to 73, so any change to the
        // content text must move both offsets with it.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#62839A")), 67, 73, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // textClick passes clicks back to onItemClick on this activity.
        style.setSpan(new textClick("https://privacy.parkco.example/pages/PrivacyAgreement.html","隐私政策",this), 67, 73, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableStringBuilder styles = new SpannableStringBuilder("暂不使用并退出APP>>");
        // The exit text is 12 characters long, so the range 0 to 12 colors all of it.
        styles.setSpan(new ForegroundColorSpan(Color.parseColor("#62839A")), 0, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        PrivacyDialog privacyDialog = new PrivacyDialog(context,"隐私条款提示",style,"同意",styles);
        privacyDialog.show();
        // Cannot be cancelled, so the user has to agree or exit.
        privacyDialog.setCancelable(false);
        privacyDialog.setClickListener(new PrivacyDialog.ClickInterface() {
            @Override
            public void doCofirm() {
                privacyDialog.dismiss();
                verifyStroragPermissions();
            }

            @Override
            public void doCancel() {
                privacyDialog.dismiss();
                ActivityTaskManager.getInstance().appExit();
            }
        });
    }

    @Override
    protected void clearData() {

    }

    @Override
    public void onItemClick(String url,String header_title) {
        Intent it=new Intent(SplashActivity.this, AboutActivity.class);
        it.putExtra("url", "file:///android_asset/PrivacyAgreement.html");
        it.putExtra("title",   "隐私策略");
        it.putExtra("IsHeader", 0);
        startActivity(it);
    }
}
