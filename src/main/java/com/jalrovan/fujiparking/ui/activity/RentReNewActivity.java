/*
 * Inflates activity_rent_renew, then runs ButterKnife binding, which needs that layout in place;
 * clearData has nothing to reset.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;

public class RentReNewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_renew);
        ButterKnife.bind(this);
    }

    @Override
    protected void clearData() {

    }
}
