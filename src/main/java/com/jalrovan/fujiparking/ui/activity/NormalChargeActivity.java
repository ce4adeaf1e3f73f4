/*
 * Shows the charge details of one parking record received as the "parkinfo" extra, parsing its
 * JSON parameter according to the record's data type. For types 1 and 3 it fills the car number,
 * entry time and elapsed time computed once against the current time; type 3 also fills the fee,
 * lot name and entry photo. A timer view is started at creation and stopped in onDestroy. Clicks
 * toggle three detail sections, open the coupon list, start a QR scan whose result text is shown
 * as a toast, or open the pay dialog.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.app.FujiApplication;
import com.jalrovan.fujiparking.bean.MonthCarJsonParamBean;
import com.jalrovan.fujiparking.bean.ParkingBean;
import com.jalrovan.fujiparking.bean.TempCarJsonParamBean;
import com.jalrovan.fujiparking.ui.activity.coupon.CouponActivity;
import com.jalrovan.fujiparking.utils.DateUtil;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.widget.HeaderBar;
import com.jalrovan.fujiparking.widget.PayDialog;
import com.jalrovan.fujiparking.widget.TimerTextView;

import java.math.BigDecimal;

public class NormalChargeActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult for the scan, and matched again in
     * onActivityResult.
     */
    private static final int CODE_QRCODE = 20002;

    @BindView(R.id.normal_tv_expanding)
    TextView normalTvExpanding;
    @BindView(R.id.normal_tv_coupon)
    TextView normalTvCoupon;
    @BindView(R.id.normal_tv_coupon_qrcode)
    TextView normalTvCouponQrcode;
    @BindView(R.id.btn_coupon)
    LinearLayout btnCoupon;
    @BindView(R.id.normal_ll)
    LinearLayout normalLl;
    @BindView(R.id.normal_ll2)
    LinearLayout normalLl2;
    @BindView(R.id.normal_ll3)
    LinearLayout normalLl3;
    @BindView(R.id.pay_headbar)
    HeaderBar payHeadbar;
    @BindView(R.id.ll_item_coupon)
    LinearLayout llItemCoupon;
    @BindView(R.id.coupon_indx)
    TextView couponIndx;
    @BindView(R.id.coupon_detail)
    TextView couponDetail;
    @BindView(R.id.coupon_delete)
    ImageView couponDelete;
    @BindView(R.id.coupon_indx1)
    TextView couponIndx1;
    @BindView(R.id.coupon_detail1)
    TextView couponDetail1;
    @BindView(R.id.coupon_delete1)
    ImageView couponDelete1;
    @BindView(R.id.normal_btn_coupon_submit)
    Button normalBtnCouponSubmit;
    @BindView(R.id.normal_parking_name)
    TextView normalParkingName;
    @BindView(R.id.normal_parking_price)
    TextView normalParkingPrice;
    @BindView(R.id.normal_car_type)
    TextView normalCarType;
    @BindView(R.id.normal_carno)
    TextView normalCarno;
    @BindView(R.id.normal_in_time)
    TextView normalInTime;
    @BindView(R.id.normal_parking_time)
    TextView normalParkingTime;
    @BindView(R.id.normal_in_phoho)
    ImageView normalInPhoho;
    @BindView(R.id.normal_parking_coupon_price)
    TextView normalParkingCouponPrice;
    @BindView(R.id.coupon_indx2)
    TextView couponIndx2;
    @BindView(R.id.coupon_detail2)
    TextView couponDetail2;
    @BindView(R.id.coupon_delete2)
    TextView couponDelete2;

    @BindView(R.id.normal_over_time)
    TextView normalOverTime;
    @BindView(R.id.rl_normal_over_time)
    RelativeLayout rlNormalOverTime;
    @BindView(R.id.timertextview)
    TimerTextView timertextview;
    /**
     * Indexed by dataType - 1, so type 1 shows the first label and type 3 the third.
     */
    private String[] cardType = {"月租车", "储值车", "临时车"};
    private ParkingBean parkingBean;
    private int dataType;
    private String endTime;
    private String starTime;
    private String parkinTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_charge);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            parkingBean = (ParkingBean) intent.getSerializableExtra("parkinfo");
            // Without a bean nothing is filled and the timer is not started, so the layout's
            // defaults stay visible.
            if (parkingBean != null) {
                LogUtil.d(TAG, "ParkingBean====ParkingBean====" + parkingBean.toString());

                dataType = parkingBean.getDataType();
                normalCarType.setText(cardType[dataType - 1]);
                // Type 2 sets nothing beyond the car-type label, and type 1 fills no fee, lot name
                // or photo.
                switch (dataType) {
                    case 1:
                        MonthCarJsonParamBean monthCarJsonParamBean = FujiApplication.mGson.fromJson(parkingBean.getJsonParam(), MonthCarJsonParamBean.class);
                        normalCarno.setText(monthCarJsonParamBean.getCarNo());
                        starTime = monthCarJsonParamBean.getBeginTime();
                        normalInTime.setText(starTime);

                        //结束停车时间
                        endTime = DateUtil.getMillon(System.currentTimeMillis());
                        // The elapsed time is taken between the entry time and the moment the
                        // screen is built; it is not refreshed afterwards.
                        parkinTime = DateUtil.getTimeDifference(starTime, endTime);
                        normalParkingTime.setText(parkinTime);

                        break;
                    case 2:

                        break;
                    case 3:
                        String jsonParam = parkingBean.getJsonParam();
                        TempCarJsonParamBean tempCarJsonParamBean = FujiApplication.mGson.fromJson(jsonParam, TempCarJsonParamBean.class);
                        normalCarno.setText(tempCarJsonParamBean.getCarNo());
                        starTime = tempCarJsonParamBean.getBeginTime();
                        normalInTime.setText(starTime);

                        //结束停车时间
                        endTime = DateUtil.getMillon(System.currentTimeMillis());
                        parkinTime = DateUtil.getTimeDifference(starTime, endTime);
                        normalParkingTime.setText(parkinTime);

                        tempCarJsonParamBean.getParkingFee();
                        normalParkingPrice.setText("￥ " + tempCarJsonParamBean.getParkingFee());

                        normalParkingName.setText(tempCarJsonParamBean.getParkingName());
                        // With an empty or missing URL no load is made and the image view keeps
                        // whatever the layout gives it.
                        if (!TextUtils.isEmpty(tempCarJsonParamBean.getImageUrl())) {

                            Glide.with(this)
                                    .load(tempCarJsonParamBean.getImageUrl())
                                    .into(normalInPhoho);
                        }

                        break;

                    default:
                        break;
                }
                // Draws this price with a line through it.
                normalParkingCouponPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                long[] times = {0, 0, 2, 30};
                // The four-value array and the 2 are handed to the timer view as they are; the
                // start below happens only if it is not already running.
                timertextview.setTimes(times,2);
                if (!timertextview.isRun()) {
                    timertextview.beginRun();
                }
            }
        }
    }


    /**
     * 将数值按scale指定的小数位数四舍五入，v1为null时按0处理。
     *
     * @param v1    需要舍入的数值
     * @param scale 表示需要精确到小数点以后几位。
     * @return 舍入后的结果
     */

    public double roundOne(Double v1, int scale) {
        // A scale of 0 is allowed and rounds to a whole number.
        if (scale < 0) {

            throw new IllegalArgumentException("The scale must be a positive integer or zero");

        }
        BigDecimal b1;
        if (v1 == null) {
            b1 = new BigDecimal("0.0");
        } else {
            // Going through Double.toString keeps the short decimal text, so 2.345 becomes exactly
            // 2.345 rather than the binary expansion just below it.
            b1 = new BigDecimal(Double.toString(v1));
        }
        BigDecimal b2 = new BigDecimal("1");

        // Dividing by one only applies the scale with half-up rounding: roundOne(2.345, 2) gives
        // 2.35, and roundOne(null, 1) gives 0.0.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();

    }


    @Override
    protected void clearData() {

    }

    @OnClick({R.id.normal_tv_expanding, R.id.normal_tv_coupon, R.id.normal_tv_coupon_qrcode, R.id.normal_btn_coupon_submit, R.id.normal_in_phoho})
    public void onViewClicked(View view) {
        // Clicks on the entry photo also arrive here but match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.normal_tv_expanding:

                // The view's selected state is the only record of whether the sections are open;
                // each tap flips it and sets all three sections to match.
                normalTvExpanding.setSelected(!normalTvExpanding.isSelected());
                if (normalTvExpanding.isSelected()) {
                    normalLl.setVisibility(View.VISIBLE);
                    normalLl2.setVisibility(View.VISIBLE);
                    normalLl3.setVisibility(View.VISIBLE);
                } else {
                    normalLl.setVisibility(View.GONE);
                    normalLl2.setVisibility(View.GONE);
                    normalLl3.setVisibility(View.GONE);
                }

                break;
            case R.id.normal_tv_coupon:
                // Started without a request code, so any choice made there does not come back to
                // this screen.
                startActivity(new Intent(this, CouponActivity.class));
                break;
            case R.id.normal_tv_coupon_qrcode:
                startActivityForResult(new Intent(this, QRCodeActivity.class), CODE_QRCODE);

                break;
            case R.id.normal_btn_coupon_submit:
                PayDialog payDialog = new PayDialog(this);
                payDialog.show();
                break;
        }
    }

    /**
     * Only a successful result for the scan request is used; any other request code or result code
     * is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_QRCODE:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtil.showToast(this, data.getStringExtra("data"));

                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer view started in initView when the activity is destroyed.
        if (timertextview != null) {
            timertextview.stopRun();
        }
    }
}
