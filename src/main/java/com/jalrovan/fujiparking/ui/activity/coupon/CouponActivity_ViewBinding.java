/*
 * Connects CouponActivity's annotated fields to the views in its layout and routes clicks on the
 * three title-bar views to its onViewClicked. The constructor looks up each view by id and fails
 * through Utils if one is missing or has the wrong type. It keeps references to the clickable
 * views so that unbind can detach their listeners. unbind clears both the activity's fields and
 * those references, and it may run only once.
 */
package com.jalrovan.fujiparking.ui.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CouponActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on these views.
   */
  private View ivTitlebarLeftView;
  private View tvTitlebarTitleView;
  private View ivTitlebarRightView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches from the activity's decor view, so the layout must already be set, as
    // CouponActivity does with setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onViewClicked'");
    target.ivTitlebarLeft = Utils.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'", ImageView.class);
    ivTitlebarLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Each of the three
    // listeners forwards the clicked view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle' and method 'onViewClicked'");
    target.tvTitlebarTitle = Utils.castView(view, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'", TextView.class);
    tvTitlebarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight' and method 'onViewClicked'");
    // Cast to TextView to match the field's declared type; a view of any other type under this id
    // makes the cast fail.
    target.ivTitlebarRight = Utils.castView(view, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", TextView.class);
    ivTitlebarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are found and cast in one step.
    target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recyclerView, "field 'couponRecyclerView'", RecyclerView.class);
    target.couponSwpManageOvRefresh = Utils.findRequiredViewAsType(source, R.id.coupon_swp_manageOvRefresh, "field 'couponSwpManageOvRefresh'", SwipeRefreshLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarLeft = null;
    target.tvTitlebarTitle = null;
    target.ivTitlebarRight = null;
    target.couponRecyclerView = null;
    target.couponSwpManageOvRefresh = null;
    target.llCoupon = null;

    // Listeners are removed so that the views no longer hold the anonymous listeners, which
    // reference the activity.
    ivTitlebarLeftView.setOnClickListener(null);
    ivTitlebarLeftView = null;
    tvTitlebarTitleView.setOnClickListener(null);
    tvTitlebarTitleView = null;
    ivTitlebarRightView.setOnClickListener(null);
    ivTitlebarRightView = null;
  }
}
