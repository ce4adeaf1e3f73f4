/*
 * Connects ParkingNumberFragment's four view fields to its inflated layout. Taps on the parking
 * name, QR button and submit button go to onViewClicked through debounced listeners. The binding
 * is built by ButterKnife.bind in initViews, and unbind, called from onDestroyView, clears the
 * fields and detaches the listeners.
 */
package com.jalrovan.fujiparking.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class ParkingNumberFragment_ViewBinding implements Unbinder {
  private ParkingNumberFragment target;

  /**
   * One view is kept for each view that gets a tap listener, so unbind can detach it after the
   * fragment's fields are cleared.
   */
  private View tvParkingNameView;
  private View btnQrcodeView;
  private View btnSubmitView;

  public ParkingNumberFragment_ViewBinding(final ParkingNumberFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_parking_name, "field 'tvParkingName' and method 'onViewClicked'");
    target.tvParkingName = Utils.castView(view, R.id.tv_parking_name, "field 'tvParkingName'", TextView.class);
    tvParkingNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card-number input gets no tap listener, so it needs no view field of its own here.
    target.etParkingCode = Utils.findRequiredViewAsType(source, R.id.et_parking_code, "field 'etParkingCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "field 'btnQrcode' and method 'onViewClicked'");
    target.btnQrcode = Utils.castView(view, R.id.btn_qrcode, "field 'btnQrcode'", TextView.class);
    btnQrcodeView = view;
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
    ParkingNumberFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParkingName = null;
    target.etParkingCode = null;
    target.btnQrcode = null;
    target.btnSubmit = null;

    // Each of the three listeners is removed, so the views stop holding the fragment through them.
    tvParkingNameView.setOnClickListener(null);
    tvParkingNameView = null;
    btnQrcodeView.setOnClickListener(null);
    btnQrcodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
