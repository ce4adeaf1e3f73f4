/*
 * Lets the user enter a plate number in a CarNoView and check it on submit. After an item is
 * dismissed, the selection moves to the next position. Submit shows one toast: an empty-input
 * prompt, a format error from RegexUtils.checkCarNO, or the entered text itself.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.fujica.car_location.widget.CarNoView;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.utils.RegexUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;

/**
 * 无感支付界面  ---输入车牌号
 */

public class ParkingPayCarNoActivity extends BaseActivity {

    CarNoView carNoView;
    ImageView btnSiri;
    TextView rentTvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_pay);
        ButterKnife.bind(this);
        carNoView.setOnItemDismissListener(new CarNoView.OnItemDismissListener() {
            @Override
            public void onItemDismiss(int position) {
                // Advances only below 7: dismissing position 6 selects 7, while dismissing 7
                // leaves the selection as it is.
                if (position < 7) {
                    carNoView.selectPosition(position + 1);
                }
            }
        });

    }

    /**
     * Clicks on carNoView and btnSiri also arrive here but match no case, so only the submit
     * button acts.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rent_tv_submit:
                if (TextUtils.isEmpty(carNoView.getText())) {
                    ToastUtil.showToast(ParkingPayCarNoActivity.this, "请输入车牌号码");
                    return;
                }
                // Runs only after the empty check, so the regex is never given empty text.
                if (!RegexUtils.checkCarNO(carNoView.getText().toString())) {
                    ToastUtil.showToast(ParkingPayCarNoActivity.this, "车牌号码格式不正确");
                    return;
                }
                ToastUtil.showToast(ParkingPayCarNoActivity.this, carNoView.getText());

                break;
        }
    }

    @Override
    protected void clearData() {

    }
}
