/*
 * Connects NormalChargeActivity's annotated fields to views found by id under a root view,
 * checking that each one exists and has the field's type. Five of those views also get a
 * debouncing click listener that forwards the clicked view to onViewClicked, and those five are
 * kept here so the listeners can be removed later. unbind clears every bound field on the activity
 * and detaches the five listeners, and it can succeed only once.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.jalrovan.fujiparking.widget.HeaderBar;
import com.jalrovan.fujiparking.widget.TimerTextView;

public class NormalChargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private NormalChargeActivity target;

  /**
   * Kept only to detach their click listeners in unbind, because the activity's fields are cleared
   * first.
   */
  private View normalTvExpandingView;
  private View normalTvCouponView;
  private View normalTvCouponQrcodeView;
  private View normalBtnCouponSubmitView;
  private View normalInPhohoView;

  @UiThread
  public NormalChargeActivity_ViewBinding(NormalChargeActivity target) {
    // With only the activity given, its window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalChargeActivity_ViewBinding(final NormalChargeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at binding time if the id is absent, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.normal_tv_expanding, "field 'normalTvExpanding' and method 'onViewClicked'");
    // Checks the found view against the field's declared type before assigning it.
    target.normalTvExpanding = Utils.castView(view, R.id.normal_tv_expanding, "field 'normalTvExpanding'", TextView.class);
    normalTvExpandingView = view;
    // Repeated quick taps are debounced before reaching onViewClicked, which receives the tapped
    // view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_tv_coupon, "field 'normalTvCoupon' and method 'onViewClicked'");
    target.normalTvCoupon = Utils.castView(view, R.id.normal_tv_coupon, "field 'normalTvCoupon'", TextView.class);
    normalTvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_tv_coupon_qrcode, "field 'normalTvCouponQrcode' and method 'onViewClicked'");
    target.normalTvCouponQrcode = Utils.castView(view, R.id.normal_tv_coupon_qrcode, "field 'normalTvCouponQrcode'", TextView.class);
    normalTvCouponQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and typed in one call, and no reference is kept here
    // since unbind only has to null the field.
    target.btnCoupon = Utils.findRequiredViewAsType(source, R.id.btn_coupon, "field 'btnCoupon'", LinearLayout.class);
    target.normalLl = Utils.findRequiredViewAsType(source, R.id.normal_ll, "field 'normalLl'", LinearLayout.class);
    target.normalLl2 = Utils.findRequiredViewAsType(source, R.id.normal_ll2, "field 'normalLl2'", LinearLayout.class);
    target.normalLl3 = Utils.findRequiredViewAsType(source, R.id.normal_ll3, "field 'normalLl3'", LinearLayout.class);
    target.payHeadbar = Utils.findRequiredViewAsType(source, R.id.pay_headbar, "field 'payHeadbar'", HeaderBar.class);
    target.llItemCoupon = Utils.findRequiredViewAsType(source, R.id.ll_item_coupon, "field 'llItemCoupon'", LinearLayout.class);
    target.couponIndx = Utils.findRequiredViewAsType(source, R.id.coupon_indx, "field 'couponIndx'", TextView.class);
    target.couponDetail = Utils.findRequiredViewAsType(source, R.id.coupon_detail, "field 'couponDetail'", TextView.class);
    target.couponDelete = Utils.findRequiredViewAsType(source, R.id.coupon_delete, "field 'couponDelete'", ImageView.class);
    target.couponIndx1 = Utils.findRequiredViewAsType(source, R.id.coupon_indx1, "field 'couponIndx1'", TextView.class);
    target.couponDetail1 = Utils.findRequiredViewAsType(source, R.id.coupon_detail1, "field 'couponDetail1'", TextView.class);
    target.couponDelete1 = Utils.findRequiredViewAsType(source, R.id.coupon_delete1, "field 'couponDelete1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.normal_btn_coupon_submit, "field 'normalBtnCouponSubmit' and method 'onViewClicked'");
    target.normalBtnCouponSubmit = Utils.castView(view, R.id.normal_btn_coupon_submit, "field 'normalBtnCouponSubmit'", Button.class);
    normalBtnCouponSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalParkingName = Utils.findRequiredViewAsType(source, R.id.normal_parking_name, "field 'normalParkingName'", TextView.class);
    target.normalParkingPrice = Utils.findRequiredViewAsType(source, R.id.normal_parking_price, "field 'normalParkingPrice'", TextView.class);
    target.normalCarType = Utils.findRequiredViewAsType(source, R.id.normal_car_type, "field 'normalCarType'", TextView.class);
    target.normalCarno = Utils.findRequiredViewAsType(source, R.id.normal_carno, "field 'normalCarno'", TextView.class);
    target.normalInTime = Utils.findRequiredViewAsType(source, R.id.normal_in_time, "field 'normalInTime'", TextView.class);
    target.normalParkingTime = Utils.findRequiredViewAsType(source, R.id.normal_parking_time, "field 'normalParkingTime'", TextView.class);
    // The entry photo is wired to onViewClicked like the four clickable views above.
    view = Utils.findRequiredView(source, R.id.normal_in_phoho, "field 'normalInPhoho' and method 'onViewClicked'");
    target.normalInPhoho = Utils.castView(view, R.id.normal_in_phoho, "field 'normalInPhoho'", ImageView.class);
    normalInPhohoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normalParkingCouponPrice = Utils.findRequiredViewAsType(source, R.id.normal_parking_coupon_price, "field 'normalParkingCouponPrice'", TextView.class);
    target.couponIndx2 = Utils.findRequiredViewAsType(source, R.id.coupon_indx2, "field 'couponIndx2'", TextView.class);
    target.couponDetail2 = Utils.findRequiredViewAsType(source, R.id.coupon_detail2, "field 'couponDetail2'", TextView.class);
    // This delete control is bound as a TextView, unlike the two earlier delete controls bound as
    // ImageView, to match the field types.
    target.couponDelete2 = Utils.findRequiredViewAsType(source, R.id.coupon_delete2, "field 'couponDelete2'", TextView.class);
    target.normalOverTime = Utils.findRequiredViewAsType(source, R.id.normal_over_time, "field 'normalOverTime'", TextView.class);
    target.rlNormalOverTime = Utils.findRequiredViewAsType(source, R.id.rl_normal_over_time, "field 'rlNormalOverTime'", RelativeLayout.class);
    // The timer view bound here is the one NormalChargeActivity starts in initView and stops in
    // onDestroy.
    target.timertextview = Utils.findRequiredViewAsType(source, R.id.timertextview, "field 'timertextview'", TimerTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalChargeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance no longer refers to the activity once unbinding
    // begins.
    this.target = null;

    target.normalTvExpanding = null;
    target.normalTvCoupon = null;
    target.normalTvCouponQrcode = null;
    target.btnCoupon = null;
    target.normalLl = null;
    target.normalLl2 = null;
    target.normalLl3 = null;
    target.payHeadbar = null;
    target.llItemCoupon = null;
    target.couponIndx = null;
    target.couponDetail = null;
    target.couponDelete = null;
    target.couponIndx1 = null;
    target.couponDetail1 = null;
    target.couponDelete1 = null;
    target.normalBtnCouponSubmit = null;
    target.normalParkingName = null;
    target.normalParkingPrice = null;
    target.normalCarType = null;
    target.normalCarno = null;
    target.normalInTime = null;
    target.normalParkingTime = null;
    target.normalInPhoho = null;
    target.normalParkingCouponPrice = null;
    target.couponIndx2 = null;
    target.couponDetail2 = null;
    target.couponDelete2 = null;
    target.normalOverTime = null;
    target.rlNormalOverTime = null;
    target.timertextview = null;

    // Each listener is removed from the stored view, and the reference is dropped right after it.
    normalTvExpandingView.setOnClickListener(null);
    normalTvExpandingView = null;
    normalTvCouponView.setOnClickListener(null);
    normalTvCouponView = null;
    normalTvCouponQrcodeView.setOnClickListener(null);
    normalTvCouponQrcodeView = null;
    normalBtnCouponSubmitView.setOnClickListener(null);
    normalBtnCouponSubmitView = null;
    normalInPhohoView.setOnClickListener(null);
    normalInPhohoView = null;
  }
}
