/*
 * Wires ParkingDetailsActivity's view fields to views found by id in a source view. Clicks on the
 * collection and nav views go to onViewClicked through debounced listeners. unbind reverses this
 * by nulling the fields and detaching both listeners, and it may run only once per binding.
 */
package com.jalrovan.fujiparking.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrovan.fujiparking.R;

public class ParkingDetailsActivity_ViewBinding implements Unbinder {
  private ParkingDetailsActivity target;

  private View collectionClick;
  private View navClick;

  /**
   * Uses the activity window's decor view as the source, so the layout must already be set.
   */
  public ParkingDetailsActivity_ViewBinding(ParkingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkingDetailsActivity_ViewBinding(final ParkingDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type.
    target.parkingDetailsPhoto = Utils.findRequiredViewAsType(source, R.id.parking_details_photo, "field 'parkingDetailsPhoto'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.parking_details_collection, "field 'parkingDetailsCollection' and method 'onViewClicked'");
    target.parkingDetailsCollection = Utils.castView(view, R.id.parking_details_collection, "field 'parkingDetailsCollection'", ImageView.class);
    // The clickable views are kept so unbind can detach their listeners after the target reference
    // is dropped.
    collectionClick = view;
    // The debouncing listener drops a click that follows another too closely, then passes the view
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parkingDetailsRange = Utils.findRequiredViewAsType(source, R.id.parking_details_range, "field 'parkingDetailsRange'", TextView.class);
    target.parkingDetailsAddress = Utils.findRequiredViewAsType(source, R.id.parking_details_address, "field 'parkingDetailsAddress'", TextView.class);
    target.parkingDetailsOnlinePay = Utils.findRequiredViewAsType(source, R.id.parking_details_online_pay, "field 'parkingDetailsOnlinePay'", TextView.class);
    target.parkingDetailsPay = Utils.findRequiredViewAsType(source, R.id.parking_details_pay, "field 'parkingDetailsPay'", TextView.class);
    target.parkingDetailsLock = Utils.findRequiredViewAsType(source, R.id.parking_details_lock, "field 'parkingDetailsLock'", TextView.class);
    target.parkingDetailsOrder = Utils.findRequiredViewAsType(source, R.id.parking_details_order, "field 'parkingDetailsOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.parking_details_nav, "field 'parkingDetailsNav' and method 'onViewClicked'");
    target.parkingDetailsNav = Utils.castView(view, R.id.parking_details_nav, "field 'parkingDetailsNav'", RadioButton.class);
    navClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parkingDetailsChargRemark = Utils.findRequiredViewAsType(source, R.id.parking_details_chargeremark, "field 'parkingDetailsChargRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    ParkingDetailsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkingDetailsPhoto = null;
    target.parkingDetailsCollection = null;
    target.parkingDetailsRange = null;
    target.parkingDetailsAddress = null;
    target.parkingDetailsOnlinePay = null;
    target.parkingDetailsPay = null;
    target.parkingDetailsLock = null;
    target.parkingDetailsOrder = null;
    target.parkingDetailsNav = null;
    target.parkingDetailsChargRemark = null;

    // Listeners are removed through the views saved at bind time, after the target's fields are
    // nulled.
    collectionClick.setOnClickListener(null);
    collectionClick = null;
    navClick.setOnClickListener(null);
    navClick = null;
  }
}
