/*
 * Visitor application screen that only sets its layout and keeps no data.
 */
package com.jalrovan.fujiparking.ui.activity.systemwindow;

import android.os.Bundle;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;

/**
 * 访客申请：只显示标题页。
 */
public class FujicaVisitorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fujica_visitor);
    }

    @Override
    protected void clearData() {

    }
}
