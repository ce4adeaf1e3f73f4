/*
 * Shows one of two payment-lookup fragments in goto_pay_container and switches between them when
 * either tab label is tapped. Each fragment is created and added the first time its tab is chosen,
 * and after that is only hidden and shown, so its inputs survive tab switches. mCurrent tracks the
 * visible index and starts at -1, meaning none.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.fragment.ParkingCarNoFragment;
import com.jalrovan.fujiparking.ui.fragment.ParkingNumberFragment;

/**
 * 停车缴费入口：按车牌、按卡号两种查询方式，两个标签切换显示对应的fragment。
 */
public class GotoPayActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTabCarNo;
    private TextView mTabNumber;
    private Fragment[] mFragments = new Fragment[2];
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_pay);
        mTabCarNo = findViewById(R.id.goto_pay_tab_carno);
        mTabNumber = findViewById(R.id.goto_pay_tab_number);
        mTabCarNo.setOnClickListener(this);
        mTabNumber.setOnClickListener(this);
        select(0);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the number tab selects index 0.
        select(v.getId() == R.id.goto_pay_tab_number ? 1 : 0);
    }

    private void select(int index) {
        // Tapping the current tab again does nothing, so the same fragment is never added twice.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: the first select(0) finds mCurrent at -1, so nothing is hidden and the
        // car-number fragment is added. A tap on the number tab then hides index 0 and adds index
        // 1. Returning to car number hides 1 and shows the existing 0.
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
        }
        if (mFragments[index] == null) {
            mFragments[index] = index == 0 ? new ParkingCarNoFragment() : new ParkingNumberFragment();
            transaction.add(R.id.goto_pay_container, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commit();
        mCurrent = index;
        // The selected tab's text is orange and the other's grey.
        mTabCarNo.setTextColor(index == 0 ? 0xffff9749 : 0xff999999);
        mTabNumber.setTextColor(index == 1 ? 0xffff9749 : 0xff999999);
    }

    @Override
    protected void clearData() {

    }
}
