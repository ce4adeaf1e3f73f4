/*
 * Base for the app's activities. Each one gets its own door_config SpUtil, is registered with
 * ActivityTaskManager on create and removed on destroy, and shares one lazily built progress
 * dialog. Subclasses implement clearData, which runs first in onDestroy. Permission results are
 * forwarded to PermissionsUtil.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jalrovan.fujiparking.ui.activity.door.SpUtil;
import com.jalrovan.fujiparking.utils.ActivityTaskManager;
import com.jalrovan.fujiparking.utils.AppUtils;
import com.jalrovan.fujiparking.utils.permission.PermissionsUtil;

/**
 * Activity基类。onCreate 不设置布局（InputTipsActivity 在 super.onCreate 之前 setContentView）。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Uses the runtime class, so each subclass gets its own name.
     */
    protected String TAG = this.getClass().getSimpleName();

    /**
     * Null until BaseActivity.onCreate has run, so a subclass that reads it earlier gets null.
     */
    protected SpUtil spUtil;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spUtil = new SpUtil(this);
        ActivityTaskManager.getInstance().addActivity(this);
    }

    /**
     * 显示加载框，重复调用只更新文字
     */
    public void showDialog(String msg) {
        if (mProgressDialog == null) {
            // Built once and then reused. A tap outside does not dismiss it, but the back key
            // still cancels it.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void exceptionBusiness(String strMsg) {
        AppUtils.exceptionBusiness(this, strMsg);
    }

    /**
     * 可在非主线程调用（启动页的Timer）
     */
    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets PermissionsUtil deliver results for requests made through it from any
        // subclass.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // clearData runs while the subclass's fields are still in place. Dismissing the dialog
        // before super.onDestroy keeps its window from outliving the activity.
        clearData();
        dismissDialog();
        ActivityTaskManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 清除数据
     */
    protected abstract void clearData();
}
