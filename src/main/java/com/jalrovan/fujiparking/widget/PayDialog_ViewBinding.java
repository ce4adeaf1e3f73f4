/*
 * Binds PayDialog's eleven view fields and sends clicks from five of them to the dialog's
 * onViewClicked: the cancel icon, the three payment rows and the submit button. The other views
 * are bound without listeners, such as the price and balance texts, the check icons and llPay.
 * References to the five clickable views are kept so unbind can detach their listeners after
 * clearing every field of the dialog.
 */
package com.jalrovan.fujiparking.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class PayDialog_ViewBinding implements Unbinder {
    private PayDialog target;

    private View viewPayIvCancel;
    private View viewPayRlBalance;
    private View viewPayRlAlibaba;
    private View viewPayRlWeixin;
    private View viewPayBtnSubmit;

    /**
     * Roots the lookups at the decor view of the dialog's window; calling it before the content
     * view is set makes the required lookups throw.
     */
    public PayDialog_ViewBinding(PayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayDialog_ViewBinding(final PayDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView then throws if the view is not
        // the declared type, naming the field from the description string.
        view = Utils.findRequiredView(source, R.id.pay_iv_cancel, "field 'payIvCancel' and method 'onViewClicked'");
        target.payIvCancel = Utils.castView(view, R.id.pay_iv_cancel, "field 'payIvCancel'", ImageView.class);
        viewPayIvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.payTvPrice = Utils.findRequiredViewAsType(source, R.id.pay_tv_price, "field 'payTvPrice'", TextView.class);
        target.payTvBalance = Utils.findRequiredViewAsType(source, R.id.pay_tv_balance, "field 'payTvBalance'", TextView.class);
        // The check icons get no listener because onViewClicked only toggles their visibility.
        target.payIvBalance = Utils.findRequiredViewAsType(source, R.id.pay_iv_balance, "field 'payIvBalance'", ImageView.class);
        // The listener sits on the row layout, and onViewClicked switches on the row's id, not the
        // icon's.
        view = Utils.findRequiredView(source, R.id.pay_rl_balance, "field 'payRlBalance' and method 'onViewClicked'");
        target.payRlBalance = Utils.castView(view, R.id.pay_rl_balance, "field 'payRlBalance'", RelativeLayout.class);
        viewPayRlBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.payIvAlibaba = Utils.findRequiredViewAsType(source, R.id.pay_iv_alibaba, "field 'payIvAlibaba'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.pay_rl_alibaba, "field 'payRlAlibaba' and method 'onViewClicked'");
        target.payRlAlibaba = Utils.castView(view, R.id.pay_rl_alibaba, "field 'payRlAlibaba'", RelativeLayout.class);
        viewPayRlAlibaba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.payIvWeixin = Utils.findRequiredViewAsType(source, R.id.pay_iv_weixin, "field 'payIvWeixin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.pay_rl_weixin, "field 'payRlWeixin' and method 'onViewClicked'");
        target.payRlWeixin = Utils.castView(view, R.id.pay_rl_weixin, "field 'payRlWeixin'", RelativeLayout.class);
        viewPayRlWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_btn_submit, "field 'payBtnSubmit' and method 'onViewClicked'");
        target.payBtnSubmit = Utils.castView(view, R.id.pay_btn_submit, "field 'payBtnSubmit'", Button.class);
        viewPayBtnSubmit = view;
        // Submit goes through the same debounced listener, so a rapid double tap yields a single
        // toast.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PayDialog target = this.target;
        // Throws on a second call, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payIvCancel = null;
        target.payTvPrice = null;
        target.payTvBalance = null;
        target.payIvBalance = null;
        target.payRlBalance = null;
        target.payIvAlibaba = null;
        target.payRlAlibaba = null;
        target.payIvWeixin = null;
        target.payRlWeixin = null;
        target.payBtnSubmit = null;
        target.llPay = null;

        // Only the five views that were given listeners need them removed; the rest were plain
        // field assignments.
        viewPayIvCancel.setOnClickListener(null);
        viewPayIvCancel = null;
        viewPayRlBalance.setOnClickListener(null);
        viewPayRlBalance = null;
        viewPayRlAlibaba.setOnClickListener(null);
        viewPayRlAlibaba = null;
        viewPayRlWeixin.setOnClickListener(null);
        viewPayRlWeixin = null;
        viewPayBtnSubmit.setOnClickListener(null);
        viewPayBtnSubmit = null;
    }
}
