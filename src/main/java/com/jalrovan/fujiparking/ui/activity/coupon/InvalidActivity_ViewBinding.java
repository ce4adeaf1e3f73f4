/*
 * Looks up InvalidActivity's four annotated views in its layout by id and assigns them to its
 * fields, and unbind clears them again. No click listeners are installed here, so there is nothing
 * else to detach.
 */
package com.jalrovan.fujiparking.ui.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;
import com.jalrovan.fujiparking.widget.HeaderBar;

public class InvalidActivity_ViewBinding implements Unbinder {
  private InvalidActivity target;

  @UiThread
  public InvalidActivity_ViewBinding(InvalidActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvalidActivity_ViewBinding(InvalidActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; for example,
    // pay_headbar must be a HeaderBar.
    target.invalidRecyclerView = Utils.findRequiredViewAsType(source, R.id.invalid_recyclerView, "field 'invalidRecyclerView'", RecyclerView.class);
    target.payHeadbar = Utils.findRequiredViewAsType(source, R.id.pay_headbar, "field 'payHeadbar'", HeaderBar.class);
    target.llInvalid = Utils.findRequiredViewAsType(source, R.id.ll_invalid, "field 'llInvalid'", LinearLayout.class);
    target.invalidSwpManageOvRefresh = Utils.findRequiredViewAsType(source, R.id.invalid_swp_manageOvRefresh, "field 'invalidSwpManageOvRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invalidRecyclerView = null;
    target.payHeadbar = null;
    target.llInvalid = null;
    target.invalidSwpManageOvRefresh = null;
  }
}
