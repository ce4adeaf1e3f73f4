/*
 * Binds ParkingPayCarNoActivity's carNoView, btnSiri and rentTvSubmit fields to views found by id,
 * giving each a debounced click listener that calls onViewClicked. unbind nulls the three fields
 * and removes the listeners through the saved views. It throws if called a second time.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.fujica.car_location.widget.CarNoView;

import com.jalrovan.fujiparking.R;

public class ParkingPayCarNoActivity_ViewBinding implements Unbinder {
  private ParkingPayCarNoActivity target;

  private View carNoClick;
  private View siriClick;
  private View submitClick;

  /**
   * Uses the window's decor view as the source, so the content view must be set first.
   */
  public ParkingPayCarNoActivity_ViewBinding(ParkingPayCarNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkingPayCarNoActivity_ViewBinding(final ParkingPayCarNoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here with the quoted field description.
    view = Utils.findRequiredView(source, R.id.car_no_view, "field 'carNoView' and method 'onViewClicked'");
    target.carNoView = Utils.castView(view, R.id.car_no_view, "field 'carNoView'", CarNoView.class);
    carNoClick = view;
    // All three listeners forward to the same onViewClicked, which switches on the view id; rapid
    // repeat clicks are dropped before that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_siri, "field 'btnSiri' and method 'onViewClicked'");
    target.btnSiri = Utils.castView(view, R.id.btn_siri, "field 'btnSiri'", ImageView.class);
    siriClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_tv_submit, "field 'rentTvSubmit' and method 'onViewClicked'");
    target.rentTvSubmit = Utils.castView(view, R.id.rent_tv_submit, "field 'rentTvSubmit'", TextView.class);
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParkingPayCarNoActivity target = this.target;
    // target is nulled just below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNoView = null;
    target.btnSiri = null;
    target.rentTvSubmit = null;

    // Uses the views saved during binding, since the target's fields are already null at this
    // point.
    carNoClick.setOnClickListener(null);
    carNoClick = null;
    siriClick.setOnClickListener(null);
    siriClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
  }
}
