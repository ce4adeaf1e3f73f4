/*
 * Shows a stored-value card's balance and car number from the serialized "SavingsCar" extra and
 * takes a recharge amount. Picking a radio button copies its label into the amount field through
 * setPrice. Submit reads that field, so a typed amount wins over the last pick, and opens
 * PayDialog when the field is not empty. showDialog builds a full-width dialog from dialog_pay and
 * is not called in this class.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.bean.CardBean;
import com.jalrovan.fujiparking.utils.LogUtil;
import com.jalrovan.fujiparking.utils.ToastUtil;
import com.jalrovan.fujiparking.widget.PayDialog;

public class SvaingsRechargeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.savings_balance)
    TextView savingsBalance;
    @BindView(R.id.savings_carno)
    TextView savingsCarno;
    @BindView(R.id.savings_recharge_radiogroup)
    RadioGroup savingsRechargeRadiogroup;
    @BindView(R.id.savings_recharge_et_price)
    EditText savingsRechargeEtPrice;
    @BindView(R.id.savings_recharge_tv_submit)
    TextView savingsRechargeTvSubmit;
    private CardBean.ResultBean savingCar;
    private Intent intent;
    private RadioButton radioButton;
    private String price;
    private Dialog setHeadDialog;
    private View mDialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_savings_recharge);
        ButterKnife.bind(this);

        intent = getIntent();
        if (intent != null) {
            // Callers must supply "SavingsCar", because its balance and car number are read right
            // away with no null check.
            savingCar = (CardBean.ResultBean) intent.getSerializableExtra("SavingsCar");
            savingsBalance.setText("￥" + savingCar.getBalance());
            savingsCarno.setText(savingCar.getCarNo());
        }
        // The listener is set after binding, so the first setPrice runs only when the user checks
        // a button.
        savingsRechargeRadiogroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setPrice();
    }

    public void setPrice() {
        // The checked button is found by its id; this runs from onCheckedChanged, so a button has
        // just been checked.
        radioButton = findViewById(savingsRechargeRadiogroup.getCheckedRadioButtonId());
        //显示价格
        price = radioButton.getText().toString();

        LogUtil.d("SvaingsRechargeActivity", "price1~~~~~~~~~~~~=====" + price);
        ToastUtil.showToast(SvaingsRechargeActivity.this, price);
        savingsRechargeEtPrice.setText(price);
    }


    @OnClick(R.id.savings_recharge_tv_submit)
    public void onViewClicked() {
        // Only emptiness is checked; any non-empty text in the field goes on to the payment
        // dialog.
        if (!TextUtils.isEmpty(savingsRechargeEtPrice.getText())) {

            price = savingsRechargeEtPrice.getText().toString();
            ToastUtil.showToast(SvaingsRechargeActivity.this, "充值金额为!" + price);

            //显示支付方式
            PayDialog mDialog = new PayDialog(this);
            mDialog.show();
        } else {

            ToastUtil.showToast(this, "充值金额不能为空!");
        }
    }

    public void showDialog() {
        // The dialog is shown before its window content and size are set, and its width is then
        // set to the full display width.
        setHeadDialog = new AlertDialog.Builder(this).create();
        setHeadDialog.show();
        //获取布局
        mDialogView = View.inflate(getApplicationContext(), R.layout.dialog_pay, null);
        // 将自定义的布局文件设置给dialog
        setHeadDialog.getWindow().setContentView(mDialogView);

        // 设置dialog的宽度为当前手机屏幕的宽度
        //获取当前Activity所在的窗体
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams pa = setHeadDialog.getWindow().getAttributes();
        pa.width = d.getWidth();
        setHeadDialog.getWindow().setAttributes(pa);
    }


    @Override
    protected void clearData() {

    }
}
