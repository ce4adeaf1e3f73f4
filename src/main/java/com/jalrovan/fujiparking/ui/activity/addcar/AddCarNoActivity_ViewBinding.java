/*
 * Binds the plate-entry screen's three views into AddCarNoActivity fields and sends each view's
 * clicks to onViewClicked, which dispatches on the view id. The clickable views are also kept here
 * so unbind can remove their listeners and clear the activity fields exactly once.
 */
package com.jalrovan.fujiparking.ui.activity.addcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.fujica.car_location.widget.CarNoView;

import com.jalrovan.fujiparking.R;

public class AddCarNoActivity_ViewBinding implements Unbinder {
  private AddCarNoActivity target;

  private View carNoViewClick;
  private View btnSiriClick;
  private View rentTvSubmitClick;

  @UiThread
  public AddCarNoActivity_ViewBinding(AddCarNoActivity target) {
    // The decor view is the lookup root, so setContentView must come before this constructor, as
    // it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarNoActivity_ViewBinding(final AddCarNoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and castView also fails when
    // the view is not of the named type.
    view = Utils.findRequiredView(source, R.id.car_no_view, "field 'carNoView' and method 'onViewClicked'");
    target.carNoView = Utils.castView(view, R.id.car_no_view, "field 'carNoView'", CarNoView.class);
    carNoViewClick = view;
    // The debounced listener drops repeat taps that arrive in quick succession, which keeps one
    // tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_siri, "field 'btnSiri' and method 'onViewClicked'");
    target.btnSiri = Utils.castView(view, R.id.btn_siri, "field 'btnSiri'", ImageView.class);
    btnSiriClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rent_tv_submit, "field 'rentTvSubmit' and method 'onViewClicked'");
    target.rentTvSubmit = Utils.castView(view, R.id.rent_tv_submit, "field 'rentTvSubmit'", TextView.class);
    rentTvSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarNoActivity target = this.target;
    // Setting target to null before anything else makes a second unbind fail fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNoView = null;
    target.btnSiri = null;
    target.rentTvSubmit = null;

    carNoViewClick.setOnClickListener(null);
    carNoViewClick = null;
    btnSiriClick.setOnClickListener(null);
    btnSiriClick = null;
    rentTvSubmitClick.setOnClickListener(null);
    rentTvSubmitClick = null;
  }
}
