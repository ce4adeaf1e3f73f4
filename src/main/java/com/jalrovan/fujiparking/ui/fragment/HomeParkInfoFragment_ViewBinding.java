/*
 * Binds the views of HomeParkInfoFragment's layout to its fields and routes six clickable views
 * through debounced listeners to the fragment's one onViewClicked method. Thirteen views become
 * fragment fields. Three of the clickable ones are bound for clicks only and get no fragment
 * field, so the private ClickView fields here are the only references to them. unbind clears the
 * fragment fields, then detaches all six listeners, and may run only once.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class HomeParkInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as released.
   */
  private HomeParkInfoFragment target;

  /**
   * Each ClickView field keeps a clickable view so unbind can reach it after the fragment's fields
   * are cleared. For the three click-only views, this is the only reference.
   */
  private View addTvCarClickView;

  private View timeOvertimeTvSumbitClickView;

  private View fragMonthLockClickView;

  private View fragMonthTvRenewClickView;

  private View unlicensedCarTvSumbitClickView;

  private View fragTimeOvertimeLockClickView;

  /**
   * Views are resolved in the order written. A missing id or a wrong type throws at that point,
   * and the fields assigned before it stay in place on the fragment.
   */
  public HomeParkInfoFragment_ViewBinding(final HomeParkInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_tv_car, "field 'addTvCar' and method 'onViewClicked'");
    target.addTvCar = Utils.castView(view, R.id.add_tv_car, "field 'addTvCar'", TextView.class);
    addTvCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four TextViews are display-only: each is found and cast in one call and gets no
    // listener.
    target.fragTimeOvertimeCarno = Utils.findRequiredViewAsType(source, R.id.frag_time_overtime_carno, "field 'fragTimeOvertimeCarno'", TextView.class);
    target.fragTimeOvertimeParkingname = Utils.findRequiredViewAsType(source, R.id.frag_time_overtime_parkingname, "field 'fragTimeOvertimeParkingname'", TextView.class);
    target.fragTimeOvertimePrice = Utils.findRequiredViewAsType(source, R.id.frag_time_overtime_price, "field 'fragTimeOvertimePrice'", TextView.class);
    target.fragTimeOvertimeTime = Utils.findRequiredViewAsType(source, R.id.frag_time_overtime_time, "field 'fragTimeOvertimeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_overtime_tv_sumbit, "field 'timeOvertimeTvSumbit' and method 'onViewClicked'");
    target.timeOvertimeTvSumbit = Utils.castView(view, R.id.time_overtime_tv_sumbit, "field 'timeOvertimeTvSumbit'", TextView.class);
    timeOvertimeTvSumbitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragMonthCarno = Utils.findRequiredViewAsType(source, R.id.frag_month_carno, "field 'fragMonthCarno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_month_lock, "field 'fragMonthLock' and method 'onViewClicked'");
    target.fragMonthLock = Utils.castView(view, R.id.frag_month_lock, "field 'fragMonthLock'", TextView.class);
    fragMonthLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragMonthTvTime = Utils.findRequiredViewAsType(source, R.id.frag_month_tv_time, "field 'fragMonthTvTime'", TextView.class);
    target.fragUnlicensedCarno = Utils.findRequiredViewAsType(source, R.id.frag_unlicensed_carno, "field 'fragUnlicensedCarno'", TextView.class);
    target.fragUnlicensedParkingname = Utils.findRequiredViewAsType(source, R.id.frag_unlicensed_parkingname, "field 'fragUnlicensedParkingname'", TextView.class);
    target.fragUnlicensedPrice = Utils.findRequiredViewAsType(source, R.id.frag_unlicensed_price, "field 'fragUnlicensedPrice'", TextView.class);
    target.fragUnlicensedParkingTime = Utils.findRequiredViewAsType(source, R.id.frag_unlicensed_parking_time, "field 'fragUnlicensedParkingTime'", TextView.class);
    // Only a method is bound here, so the description names no field and the view is never cast.
    // The fragment reaches it only as the p0 passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.frag_month_tv_renew, "method 'onViewClicked'");
    fragMonthTvRenewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlicensed_car_tv_sumbit, "method 'onViewClicked'");
    unlicensedCarTvSumbitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the two before it, this view exists only to deliver clicks. onViewClicked has to tell
    // it apart from the other five sources using p0.
    view = Utils.findRequiredView(source, R.id.frag_time_overtime_lock, "method 'onViewClicked'");
    fragTimeOvertimeLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Single-use release of the binding; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    HomeParkInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the resets means a repeated unbind fails at the null check instead of
    // dereferencing the ClickView fields nulled below.
    this.target = null;

    // Only the thirteen fragment fields assigned in the constructor are reset. The three
    // click-only views never had one.
    target.addTvCar = null;
    target.fragTimeOvertimeCarno = null;
    target.fragTimeOvertimeParkingname = null;
    target.fragTimeOvertimePrice = null;
    target.fragTimeOvertimeTime = null;
    target.timeOvertimeTvSumbit = null;
    target.fragMonthCarno = null;
    target.fragMonthLock = null;
    target.fragMonthTvTime = null;
    target.fragUnlicensedCarno = null;
    target.fragUnlicensedParkingname = null;
    target.fragUnlicensedPrice = null;
    target.fragUnlicensedParkingTime = null;

    // The listeners capture target, so removing them keeps the detached views from holding on to
    // the fragment.
    addTvCarClickView.setOnClickListener(null);
    addTvCarClickView = null;
    timeOvertimeTvSumbitClickView.setOnClickListener(null);
    timeOvertimeTvSumbitClickView = null;
    fragMonthLockClickView.setOnClickListener(null);
    fragMonthLockClickView = null;
    fragMonthTvRenewClickView.setOnClickListener(null);
    fragMonthTvRenewClickView = null;
    unlicensedCarTvSumbitClickView.setOnClickListener(null);
    unlicensedCarTvSumbitClickView = null;
    fragTimeOvertimeLockClickView.setOnClickListener(null);
    fragTimeOvertimeLockClickView = null;
  }
}
