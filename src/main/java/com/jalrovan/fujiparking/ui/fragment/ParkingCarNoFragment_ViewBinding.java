/*
 * Connects ParkingCarNoFragment's view fields and tap handling to its inflated layout. It is built
 * by ButterKnife.bind in initViews and undone by unbind in onDestroyView. The constructor looks up
 * each required view by id, casts it into the fragment's field, and sends taps on the voice and
 * submit buttons to onViewClicked; unbind undoes all of this.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.fujica.car_location.widget.CarNoView;

import com.jalrovan.fujiparking.R;

public class ParkingCarNoFragment_ViewBinding implements Unbinder {
  private ParkingCarNoFragment target;

  /**
   * These are kept so that unbind can detach the listeners after the fragment's own fields are
   * cleared.
   */
  private View btnSiriView;
  private View btnSubmitView;

  public ParkingCarNoFragment_ViewBinding(final ParkingCarNoFragment target, View source) {
    this.target = target;

    View view;
    // The view is required: a missing car_no_view, or a view of the wrong type, throws, and the
    // error message uses the description string.
    target.carNoView = Utils.findRequiredViewAsType(source, R.id.car_no_view, "field 'carNoView'", CarNoView.class);
    view = Utils.findRequiredView(source, R.id.btn_siri, "field 'btnSiri' and method 'onViewClicked'");
    target.btnSiri = Utils.castView(view, R.id.btn_siri, "field 'btnSiri'", ImageView.class);
    btnSiriView = view;
    // The debouncing listener filters quick repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParkingCarNoFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails here instead
    // of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNoView = null;
    target.btnSiri = null;
    target.btnSubmit = null;

    // Clearing the listeners drops the anonymous listeners that hold the fragment, so the views no
    // longer reference it.
    btnSiriView.setOnClickListener(null);
    btnSiriView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
