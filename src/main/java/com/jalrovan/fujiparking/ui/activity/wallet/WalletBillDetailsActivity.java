/*
 * Opens a screen that, after BaseActivity's onCreate, calls initView, whose body is empty.
 */
package com.jalrovan.fujiparking.ui.activity.wallet;

import android.os.Bundle;

import com.jalrovan.fujiparking.ui.activity.BaseActivity;

//钱包账单详情
public class WalletBillDetailsActivity extends BaseActivity {
    @Override
    protected void clearData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

    }
}
