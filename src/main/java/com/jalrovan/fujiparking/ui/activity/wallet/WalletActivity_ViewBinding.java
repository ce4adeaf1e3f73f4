/*
 * Wires WalletActivity to its layout. Fourteen views are found and cast into the activity's
 * fields. Ten of them get debounced click listeners that forward the clicked View to
 * onViewClicked(View), which branches on the view id: back, bill details, the three payment
 * frames, submit and the four amount presets. The three check images and the amount input are only
 * stored. Each clickable view is also kept in a binding field, so unbind, which may run only once,
 * can null the activity's fields and still detach every listener.
 */
package com.jalrovan.fujiparking.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

/**
 * target stays non-null from construction until unbind, and unbind uses that as a one-shot guard.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * The ten view fields each keep one clickable view for unbind, because the activity's own
   * references are nulled before the listeners are removed.
   */
  private View view2131296996;

  private View view2131297002;

  private View view2131296993;

  private View view2131296995;

  private View view2131296994;

  private View view2131296997;

  private View view2131296998;

  private View view2131297000;

  private View view2131297001;

  private View view2131296999;

  /**
   * Searches the window's decor view, so it must run after setContentView, as WalletActivity does
   * by calling ButterKnife.bind after it.
   */
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type throws IllegalStateException naming the quoted field.
   * Binding stops there, leaving the fields assigned so far set and later ones null.
   */
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wallet_iv_back, "field 'walletIvBack' and method 'onViewClicked'");
    target.walletIvBack = Utils.castView(view, R.id.wallet_iv_back, "field 'walletIvBack'", ImageView.class);
    view2131296996 = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread after the previous one, so a double tap on submit opens one PayDialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tv_bills_details, "field 'walletTvBillsDetails' and method 'onViewClicked'");
    target.walletTvBillsDetails = Utils.castView(view, R.id.wallet_tv_bills_details, "field 'walletTvBillsDetails'", TextView.class);
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each check image is bound without a listener. The payment-frame branches of onViewClicked
    // switch these images between VISIBLE and GONE, so they must be bound even though they take no
    // clicks.
    target.walletAlibabPay = Utils.findRequiredViewAsType(source, R.id.wallet_alibab_pay, "field 'walletAlibabPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallet_fl_alibaba, "field 'walletFlAlibaba' and method 'onViewClicked'");
    target.walletFlAlibaba = Utils.castView(view, R.id.wallet_fl_alibaba, "field 'walletFlAlibaba'", FrameLayout.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.walletWeixinPay = Utils.findRequiredViewAsType(source, R.id.wallet_weixin_pay, "field 'walletWeixinPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallet_fl_weixin, "field 'walletFlWeixin' and method 'onViewClicked'");
    target.walletFlWeixin = Utils.castView(view, R.id.wallet_fl_weixin, "field 'walletFlWeixin'", FrameLayout.class);
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.walletUnionPay = Utils.findRequiredViewAsType(source, R.id.wallet_union_pay, "field 'walletUnionPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallet_fl_union, "field 'walletFlUnion' and method 'onViewClicked'");
    target.walletFlUnion = Utils.castView(view, R.id.wallet_fl_union, "field 'walletFlUnion'", FrameLayout.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_submit, "field 'walletSubmit' and method 'onViewClicked'");
    target.walletSubmit = Utils.castView(view, R.id.wallet_submit, "field 'walletSubmit'", TextView.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four presets call the same handler, which tells them apart by id and writes 100, 200,
    // 500 or 1000 into walletEtPrice.
    view = Utils.findRequiredView(source, R.id.wallet_tv_100, "field 'walletTv100' and method 'onViewClicked'");
    target.walletTv100 = Utils.castView(view, R.id.wallet_tv_100, "field 'walletTv100'", TextView.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tv_200, "field 'walletTv200' and method 'onViewClicked'");
    target.walletTv200 = Utils.castView(view, R.id.wallet_tv_200, "field 'walletTv200'", TextView.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tv_500, "field 'walletTv500' and method 'onViewClicked'");
    target.walletTv500 = Utils.castView(view, R.id.wallet_tv_500, "field 'walletTv500'", TextView.class);
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tv_1000, "field 'walletTv1000' and method 'onViewClicked'");
    target.walletTv1000 = Utils.castView(view, R.id.wallet_tv_1000, "field 'walletTv1000'", TextView.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount input gets no listener. It receives preset amounts or typed text and is read on
    // submit.
    target.walletEtPrice = Utils.findRequiredViewAsType(source, R.id.wallet_et_price, "field 'walletEtPrice'", EditText.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // Throws on a second call because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletIvBack = null;
    target.walletTvBillsDetails = null;
    target.walletAlibabPay = null;
    target.walletFlAlibaba = null;
    target.walletWeixinPay = null;
    target.walletFlWeixin = null;
    target.walletUnionPay = null;
    target.walletFlUnion = null;
    target.walletSubmit = null;
    target.walletTv100 = null;
    target.walletTv200 = null;
    target.walletTv500 = null;
    target.walletTv1000 = null;
    target.walletEtPrice = null;

    // Each listener is removed through its kept view, because the matching activity fields were
    // just set to null.
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
  }
}
