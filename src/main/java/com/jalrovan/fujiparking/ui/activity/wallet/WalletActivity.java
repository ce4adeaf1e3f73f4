/*
 * Runs a wallet top-up screen where the user picks one of three payment methods, picks a preset
 * amount or types one, and submits. onViewClicked gets every click through the listeners
 * WalletActivity_ViewBinding attaches and keeps two pieces of state in step. payType records the
 * chosen method alongside the one visible check image, and the preset buttons set a highlighted
 * background and the text of walletEtPrice. Submit reads walletEtPrice, stops on an empty value
 * and otherwise shows a toast with the method and amount and opens a PayDialog. The bound views
 * exist only after ButterKnife.bind in onCreate.
 */
package com.jalrovan.fujiparking.ui.activity.wallet;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.ui.activity.BaseActivity;
import com.jalrovan.fujiparking.utils.PropertiesUtils;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.widget.PayDialog;

public class WalletActivity extends BaseActivity {

    /**
     * Every view field here is assigned by the binding class during onCreate and set to null by
     * its unbind.
     */
    ImageView walletIvBack;
    TextView walletTvBillsDetails;
    ImageView walletAlibabPay;
    FrameLayout walletFlAlibaba;
    ImageView walletWeixinPay;
    FrameLayout walletFlWeixin;
    ImageView walletUnionPay;
    FrameLayout walletFlUnion;
    TextView walletSubmit;
    TextView walletTv100;
    TextView walletTv200;
    TextView walletTv500;
    TextView walletTv1000;
    EditText walletEtPrice;
    /**
     * Set to 1 by the wallet_fl_alibaba branch, 2 by wallet_fl_weixin and 3 by wallet_fl_union.
     * Starting at 1 means a submit with no choice made reports method 1.
     */
    private int payType = 1;//默认是支付宝支付
    /**
     * Read once in onCreate from a properties file under KEY_USERS_PHONE, with "" passed as the
     * fallback.
     */
    private String phone;
    private String price;

    @Override
    protected void clearData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OR-ing adds translucent status to the window flags without clearing any flags already
        // set.
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;//透明状态栏
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        phone = PropertiesUtils.getValue("/storage/emulated/0/fujica/kkk.pro", "KEY_USERS_PHONE", "");
    }

    /**
     * Dispatches on the clicked view's id. An id with no matching case leaves the screen
     * unchanged.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wallet_iv_back:
                finish();
                break;
            // Each payment branch shows its own check image, hides the other two and sets payType
            // to match, so the visible image and payType agree after any method click.
            case R.id.wallet_fl_alibaba:
                walletAlibabPay.setVisibility(View.VISIBLE);
                walletWeixinPay.setVisibility(View.GONE);
                walletUnionPay.setVisibility(View.GONE);
                payType = 1;
                break;
            case R.id.wallet_fl_weixin:
                walletAlibabPay.setVisibility(View.GONE);
                walletWeixinPay.setVisibility(View.VISIBLE);
                walletUnionPay.setVisibility(View.GONE);
                payType = 2;
                break;
            case R.id.wallet_fl_union:
                walletAlibabPay.setVisibility(View.GONE);
                walletWeixinPay.setVisibility(View.GONE);
                walletUnionPay.setVisibility(View.VISIBLE);
                payType = 3;
                break;
            // The text is taken as typed, without trimming or a numeric parse. Only an empty field
            // stops the flow here.
            case R.id.wallet_submit:
                price = walletEtPrice.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.showToast(WalletActivity.this, "充值金额不能为空!");
                } else {
                    // For example, with payType 2 and "200" entered, the toast reads
                    // 使用第几种方式付款==第2种====充值金额为==200 before the PayDialog opens.
                    ToastUtil.showToast(WalletActivity.this, "使用第几种方式付款==第" + payType+"种"+"===="+
                            "充值金额为=="+ price);
                    PayDialog payDialog = new PayDialog(WalletActivity.this);
                    payDialog.show();
                }
                break;
            // Each preset branch gives its own button the pressed background, resets the other
            // three to normal and writes its amount into walletEtPrice. Tapping wallet_tv_500, for
            // example, highlights walletTv500 and puts "500" in the field, where it can still be
            // edited before submit.
            case R.id.wallet_tv_100:
                walletTv100.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_pressed));
                walletTv200.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_normal));
                walletTv500.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_normal));
                walletTv1000.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_normal));
                walletEtPrice.setText("100");
                break;
            case R.id.wallet_tv_200:
                walletTv200.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_pressed));
                walletTv100.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_normal));
                walletTv500.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_normal));
                walletTv1000.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_normal));
                walletEtPrice.setText("200");
                break;
            case R.id.wallet_tv_500:
                walletTv500.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_pressed));
                walletTv100.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_normal));
                walletTv200.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_normal));
                walletTv1000.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_normal));
                walletEtPrice.setText("500");
                break;
            case R.id.wallet_tv_1000:
                walletTv1000.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_pressed));
                walletTv100.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_normal));
                walletTv200.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_normal));
                walletTv500.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_wallet_roundrect_normal));
                walletEtPrice.setText("1000");
                break;
        }
    }
}
