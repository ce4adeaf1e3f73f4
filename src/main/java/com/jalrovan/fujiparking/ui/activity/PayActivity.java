/*
 * Inflates activity_pay and does nothing more, since initView and clearData are empty and all
 * content comes from the layout.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.os.Bundle;

import com.jalrovan.fujiparking.R;

public class PayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initView();
    }

    private void initView() {
    }

    @Override
    protected void clearData() {

    }
}
