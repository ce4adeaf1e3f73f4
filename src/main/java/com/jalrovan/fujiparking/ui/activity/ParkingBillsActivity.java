/*
 * Shows the parking bills layout; initView and clearData do nothing, so the screen has no data or
 * behaviour beyond that layout.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.os.Bundle;

import com.jalrovan.fujiparking.R;

public class ParkingBillsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_bills);
        initView();
    }

    private void initView() {

    }

    @Override
    protected void clearData() {

    }
}
