/*
 * Bottom-anchored, full-width payment dialog where the user picks one of three payment options and
 * submits. Clicks reach onViewClicked through the ButterKnife binding set up in onCreate. Choosing
 * a row shows only that row's check icon and stores a code in payType, which the submit button
 * reports in a toast.
 */
package com.jalrovan.fujiparking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.utils.ToastUtil;

public class PayDialog extends Dialog {

    ImageView payIvCancel;
    TextView payTvPrice;
    TextView payTvBalance;
    ImageView payIvBalance;
    RelativeLayout payRlBalance;
    ImageView payIvAlibaba;
    RelativeLayout payRlAlibaba;
    ImageView payIvWeixin;
    RelativeLayout payRlWeixin;
    Button payBtnSubmit;
    LinearLayout llPay;
    private Context mContext;
    private Window dialogWindow;
    private WindowManager.LayoutParams lp;
    private float mPosY, mCurPosY;
    /**
     * Payment code: 1 for the balance row, 2 for the alibaba row, 3 for the weixin row; it starts
     * at 1, matching the balance row.
     */
    private int payType = 1;

    public PayDialog(Context context) {
        super(context, R.style.map_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        // Binding must come after setContentView so the views exist in the window.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        dialogWindow = this.getWindow();
        //设置window显示位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Gravity BOTTOM plus MATCH_PARENT width makes the window a full-width strip at the
        // bottom; y shifts it 20 pixels from that anchor.
        lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9.0f;
        dialogWindow.setAttributes(lp);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_iv_cancel:
                dismiss();
                break;
            // Each row case shows its own check icon and hides the other two, so exactly one icon
            // is visible after any row tap.
            case R.id.pay_rl_balance:
                payIvBalance.setVisibility(View.VISIBLE);
                payIvAlibaba.setVisibility(View.GONE);
                payIvWeixin.setVisibility(View.GONE);
                payType = 1;
                break;
            case R.id.pay_rl_alibaba:
                payIvAlibaba.setVisibility(View.VISIBLE);
                payIvBalance.setVisibility(View.GONE);
                payIvWeixin.setVisibility(View.GONE);
                payType = 2;
                break;
            case R.id.pay_rl_weixin:
                payIvAlibaba.setVisibility(View.GONE);
                payIvBalance.setVisibility(View.GONE);
                payIvWeixin.setVisibility(View.VISIBLE);
                payType = 3;
                break;
            // Submit leaves the dialog open; for example, after tapping the weixin row, the toast
            // text ends in 3.
            case R.id.pay_btn_submit:
                ToastUtil.showToast(getContext(),"使用第几种方式付款"+payType);
                break;
        }
    }

}
