/*
 * Static helpers for reporting network errors, reading the version name, sharing the app, rounding
 * decimals and making a 19-digit random number.
 */
package com.jalrovan.fujiparking.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.widget.MsgDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class AppUtils {

    private static final String TAG = "AppUtils";

    /**
     * 网络请求失败：在界面上弹出网络异常对话框，没有界面时提示
     */
    public static void exceptionBusiness(Context context, String strMsg) {
        LogUtil.e(TAG, strMsg);
        // A dialog needs a live activity window; an application context or a finishing activity
        // gets a toast instead.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new MsgDialog(context, 2).show();
        } else {
            ToastUtil.showToast(context, "网络连接异常，请切换网络试试~");
        }
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty string rather than an exception.
            return "";
        }
    }

    /**
     * 分享APP下载页
     */
    public static void showShare() {
        // Uses the application instance, so sharing works without passing in an activity.
        FujiApplication context = FujiApplication.getInstance();
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(context.getString(R.string.share));
        oks.setText("好东西要与朋友分享！找车位原来这么简单！\n");
        oks.setUrl("http://download.example/html/download.html");
        oks.show(context);
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(double value, int scale) {
        // valueOf goes through the double's shortest decimal text, so 2.675 with scale 2 gives
        // 2.68. HALF_UP rounds a trailing 5 away from zero, so -2.5 with scale 0 gives -3.0.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 19位数字的唯一编号（无牌车的卡号）
     */
    public static String getGuidTo19String() {
        // Masking with Long.MAX_VALUE clears the sign bit, giving a value from 0 to
        // 9223372036854775807, which has at most 19 digits. %019d left-pads with zeros, so 42
        // becomes seventeen zeros followed by 42.
        return String.format("%019d", UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
    }
}
