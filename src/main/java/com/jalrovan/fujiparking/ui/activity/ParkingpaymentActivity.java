/*
 * Shows the parking payment layout only; clearData has nothing to release.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.os.Bundle;

import com.jalrovan.fujiparking.R;

public class ParkingpaymentActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_payment);

    }
    @Override
    protected void clearData() {

    }
}
